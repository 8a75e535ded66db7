/*
 * Loads one user's profile from the REST service by ID. It shows the view's loading state while
 * the asynchronous call runs, then shows the user or the error message, and stores the result
 * through the history DAO.
 */
package com.pellatro.presentation.history;

import com.pellatro.database.history.HistoryDao;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.history.ProfileDetailsRequest;
import com.pellatro.model.history.User;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

public class ProfileDetailsPresenter extends BasePresenter<ProfileDetailsContract.View> implements ProfileDetailsContract.Presenter {
    public ProfileDetailsPresenter(Object tag){

        setRequestTag(tag);
    }

    @Override
    public void getProfileDetails(long profileID) {
        checkViewAttached();
        getView().showLoading();
        // The callback is tagged with the request tag set in the constructor, the same key that
        // CancelableCallback.cancel takes.
        getRestService().profileDetails(new ProfileDetailsRequest(profileID)).enqueue(new CancelableCallback<BaseResponse<User>>(getRequestTag()) {
            @Override
            public void onError(Throwable t) {

                getView().hideLoading();
                getView().showError(t.getMessage());
            }

            @Override
            public void onResponse(BaseResponse<User> response) {
                getView().hideLoading();
                if (response.getResult() != null)
                    getView().showProfileDetails(response.getResult());
                // This runs on every successful response; the null check above guards only the
                // view update.
                new HistoryDao().saveUser(response.getResult());
            }
        });
    }
}
