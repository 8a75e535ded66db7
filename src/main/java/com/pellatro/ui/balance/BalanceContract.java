/*
 * Declares both halves of the balance screen without any behaviour. The presenter receives
 * lifecycle moments, billing results and taps, and it answers through view methods that show
 * loading, texts, credit items, popups and errors, or close the screen. Any new method on either
 * interface must be added to every implementer.
 */
package com.pellatro.ui.balance;

import android.text.Spannable;

import com.android.billingclient.api.Purchase;
import com.pellatro.model.AddCreditItem;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

/**
 * MVP contract of the balance screen.
 */
public interface BalanceContract {

    /**
     * View side of the balance screen, driven by the presenter.
     */
    interface BalanceView extends MvpView {

        void setBalanceTabTitle(String title);

        void setupStopButton(String text);

        void setViewMessage(String text);

        /**
         * Overload for messages that carry styling spans.
         */
        void setViewMessage(Spannable spannable);

        void setAddCreditItems(List<AddCreditItem> items);

        void onSetupPriceRecycler(boolean showAnimation);

        void showExpertInfoScreen(long expertId);

        void enableBuyButtons();

        void showLoading();

        void hideLoading();

        void showPopup(String text);

        void showMyBalanceText(String value);

        void showViewNote(boolean show);

        void onTopUpAllowed(String expertName);

        void onCancelPopup();

        /**
         * Analytics events are named by plain strings.
         */
        void sendEvent(String eventName);

        void showBalanceError(String errorMessage);

        void closeAddFoundsActivity();

        /**
         * Its signature matches Activity.onBackPressed, so an activity implementing this view
         * satisfies it with the platform method.
         */
        void onBackPressed();

        void closeScreenWithOkResult();

        void closeScreen();

        void showPaymentsHistory();
    }

    /**
     * Presenter of the balance screen, attached to a BalanceView.
     */
    interface Presenter extends MvpPresenter<BalanceView> {

        void onViewCreated();

        /**
         * The success flag arrives as a String, not a boolean.
         */
        void onConsumeFinished(String isSuccess);

        void onBalancePrefChanged();

        /**
         * Takes a Purchase from the Google Play Billing library, which ties the presenter to that
         * library's type.
         */
        void onPurchaseUpdated(Purchase purchase);

        void onHistoryClick();

        void onResumed();

        void stopChatClicked();

        void checkTopUpLimit(int pos);

        void errorAddBalance(String seid, String channelId, String messageId);
    }
}
