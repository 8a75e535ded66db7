/*
 * Contract for the advisors screen. The presenter derives the mode, title, balance visibility and
 * tabs from intent data and lifecycle events. The view renders these and hosts the content
 * fragment.
 */
package com.pellatro.ui.advisors;

import com.pellatro.core.socket.model.Category;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

public interface AdvisorsContract {
    interface View extends MvpView {
        void registerOnSharedPreferenceChangeListener();

        void removeAllTabs();

        void setBalance(String balance);

        void setupTabs(Category category, List<Category> subcategories);

        void showFavoriteAdvisors();

        void showNewAdvisors();

        void showReadings(Category category);

        void showTabsCategories(boolean isShow);

        void showTextBalance(boolean isShow);

        void showTextTitle(String title);
    }

    interface Presenter extends MvpPresenter<View> {
        void onCreate();

        void onScreenResumed();

        void onTabSelected(int position);

        void setBalance();

        /**
         * The presenter checks isNew, then isFavorites, then category, so the first true or
         * non-null value wins.
         */
        void setupFromIntent(boolean isNew, boolean isFavorites, Category category);
    }
}
