/*
 * Sends a completed in-app purchase to the REST service so it is credited to the user's balance,
 * then reports the result to one optional listener. addBalance looks up the price from the
 * purchase SKU, builds the request and enqueues it with a cancelable callback. On a response it
 * either records analytics and saves the purchase flag and new balance in shared preferences, or
 * logs an error event; the listener gets the error code and balance in both cases. On a network
 * failure it logs the raw purchase JSON and hands the purchase back through onAddBalanceError.
 */
package com.pellatro.ui.balance;

import android.os.Bundle;

import com.pellatro.ZodiacApplication;
import com.pellatro.database.PurchaseTable;
import com.pellatro.model.AddBalanceRequest;
import com.pellatro.model.AddBalanceResponse;
import com.pellatro.model.BaseResponse;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.BalanceEventTracker;
import com.pellatro.util.analytics.FabricUtil;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.billing.SkuUtils;

public class AddBalanceManager {

    private static final String logTag = "AddBalanceManager";

    private AddBalanceManagerListener listener;

    /**
     * Tag handed to each CancelableCallback; because it is the class object rather than the
     * instance, every manager passes the same tag.
     */
    private Object ownerTag = AddBalanceManager.class;

    public void addBalance(final PurchaseTable purchase) {

        final float price = SkuUtils.getPrice(purchase.getSku());
        final AddBalanceRequest addBalanceRequest = AddBalanceRequest.buildRequest(price, purchase);

        ZodiacApplication.get().getRestService().addBalance(addBalanceRequest)
                .enqueue(new CancelableCallback<BaseResponse<AddBalanceResponse>>(ownerTag) {

            @Override
            public void onResponse(final BaseResponse<AddBalanceResponse> response) {

                // Every error code except 14 takes the success path, so any other code still
                // updates the stored balance.
                if (response.getErrorCode() != 14) {
                    float balance = response.getBalance();
                    BalanceEventTracker.addBalanceEvent(price, purchase.getOrderId());
                    // The purchase flag is read before it is set below, so the active-user event
                    // fires only on the first successful purchase.
                    if (!SharedPreferenceHelper.getPurchaseMade(ZodiacApplication.get())) {
                        Analytics.getInstance().trackEvent(Events.activeUser());
                    }
                    SharedPreferenceHelper.setPurchaseMade(ZodiacApplication.get(), true);
                    SharedPreferenceHelper.setBalance(ZodiacApplication.get(), balance);
                } else {
                    String tag = logTag;
                    BalanceEventTracker.addBalanceErrorEvent(purchase.getOriginalJson());
                }
                if (listener != null) {

                    // Called after either branch with the raw error code, so the listener must
                    // check the code itself before trusting the balance.
                    listener.onBalanceAdded(response.getErrorCode(), response.getBalance(), purchase.getOrderId());
                }
            }

            @Override
            public void onError(Throwable e) {
                Bundle bundle = new Bundle();
                bundle.putString("Purchase Data", purchase.getOriginalJson());
                FabricUtil.logEvent("In-app Billing Error", bundle);
                if (listener != null) {
                    listener.onAddBalanceError(purchase);
                }
            }
        });
    }

    public void setListener(AddBalanceManagerListener listener) {
        this.listener = listener;
    }

    public interface AddBalanceManagerListener {
        void onBalanceAdded(int errorCode, float balance, String orderId);
        void onAddBalanceError(PurchaseTable purchase);
    }

}
