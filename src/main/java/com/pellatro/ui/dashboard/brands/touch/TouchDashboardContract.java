/*
 * Ties TouchDashboardFragment, the View, to its presenter: the fragment forwards clicks, switch
 * flips and refreshes to the Presenter, and the Presenter answers through the View's show and
 * update methods.
 */
package com.pellatro.ui.dashboard.brands.touch;

import com.pellatro.core.socket.model.Expert;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

/**
 * The advisor's own dashboard for the Touch brand: profile, reviews, services, chat and call
 * prices, the random-call option and the online status.
 */
public interface TouchDashboardContract {

    interface View extends MvpView {
        void showProgress(boolean show);

        /**
         * TouchDashboardFragment passes the balance on to MainActivity rather than showing it
         * itself.
         */
        void showBalance(float balance);

        void showProfileDetails(Expert expert);

        /**
         * The number of reviews and the average rating of the profile.
         */
        void showReviews(int count, Float rating);

        void showServices(int count);

        /**
         * 1 online, 2 busy, 3 offline.
         */
        void updateExpertStatus(int status);

        /**
         * isHaveIt says whether the channel is switched on; TouchDashboardFragment shows a null
         * fee as 0.
         */
        void showCallsSettings(Float callFeePerMinute, boolean isHaveIt);

        void showChatsSettings(Float chatFeePerMinute, boolean isHaveIt);

        void setRandomCallsEnabled(boolean isEnabled);

        void showError(String message);

        void showExpertProfileActivity();

        void showReviewsActivity(long profileId);

        void showProductsActivity();
    }

    interface Presenter extends MvpPresenter<View> {
        void onProfileClick();

        /**
         * TouchDashboardFragment passes the advisor id both as a number and as text.
         */
        void onReviewsClick(long profileId, String expertId);

        void onServicesClick();

        void getBalance();

        void getProfile(long expertId);

        void getServices();

        /**
         * Sends the advisor's online status (1 online, 3 offline); source names the control that
         * asked for it, for analytics.
         */
        void setStatus(int status, String source);

        /**
         * The fragment sends the fee together with the on/off flag, so flipping a channel resends
         * its current price.
         */
        void setCallsSettings(Float callFeePerMinute, boolean isHaveIt, String source, long callCategoryId);

        void setChatsSettings(Float chatFeePerMinute, boolean isHaveIt, String source, long chatCategoryId);

        void setRandomCallSettings(boolean isRandomCallEnabled);
    }
}
