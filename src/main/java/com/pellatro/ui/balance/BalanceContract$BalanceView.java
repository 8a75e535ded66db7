package com.pellatro.ui.balance;

import android.text.Spannable;

import com.pellatro.model.AddCreditItem;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

/**
 * View side of the balance screen, driven by the presenter.
 */
public interface BalanceContract$BalanceView extends MvpView {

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

    void onBackPressed();

    void closeScreenWithOkResult();

    void closeScreen();

    void showPaymentsHistory();
}
