/*
 * Sends one request per getBalance call. A good answer is written to the preferences first and
 * then shown. A refused or empty answer and a network error both go to showBalanceError.
 */
package com.pellatro.presentation.balance;

import com.pellatro.ZodiacApplication;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.MyBalanceRequest;
import com.pellatro.model.balance.BalanceResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.util.SharedPreferenceHelper;

/**
 * Reads the balance from the server, keeps it in the preferences (screens listening to the
 * balance preference update too) and hands it to the view.
 */
public class GetBalancePresenter extends BasePresenter<GetBalanceContract.View> implements GetBalanceContract.Presenter {

    public GetBalancePresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void getBalance() {
        getRestService().getBalance(new MyBalanceRequest())
                .enqueue(new CancelableCallback<BaseResponse<BalanceResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<BalanceResponse> response) {
                        BalanceResponse result = response.getResult();
                        // A true status with a null result is treated as an error and shows
                        // whatever error text the response holds.
                        if (!response.getStatus() || result == null) {
                            if (isViewAttached()) getView().showBalanceError(response.getErrorMsg());
                            return;
                        }
                        // The preference write does not depend on isViewAttached, unlike the two
                        // view calls around it.
                        SharedPreferenceHelper.setBalance(ZodiacApplication.get(), result.getBalance());
                        if (isViewAttached()) getView().showBalance(result.getBalance());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Passes the throwable's message straight through, which may be null.
                        if (isViewAttached()) getView().showBalanceError(t.getMessage());
                    }
                });
    }
}
