package com.pellatro.ui.balance;

import com.android.billingclient.api.Purchase;
import com.pellatro.presentation.base.MvpPresenter;

/**
 * Presenter of the balance screen, attached to a BalanceView.
 */
public interface BalanceContract$Presenter extends MvpPresenter<BalanceContract$BalanceView> {

    void onViewCreated();

    /**
     * The success flag arrives as a String, not a boolean.
     */
    void onConsumeFinished(String isSuccess);

    void onBalancePrefChanged();

    void onPurchaseUpdated(Purchase purchase);

    void onHistoryClick();

    void onResumed();

    void stopChatClicked();

    void checkTopUpLimit(int pos);

    void errorAddBalance(String seid, String channelId, String messageId);
}
