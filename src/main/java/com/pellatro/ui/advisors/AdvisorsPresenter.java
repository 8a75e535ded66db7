/*
 * Decides what the advisors screen shows: new advisors, favourites, or a category's readings with
 * one tab per subcategory, and whether the toolbar shows the balance. Data comes from
 * AdvisorsSource. setupFromIntent builds the category list that onTabSelected later indexes by tab
 * position.
 */
package com.pellatro.ui.advisors;

import com.pellatro.core.socket.model.Category;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AdvisorsPresenter extends BasePresenter<AdvisorsContract.View> implements AdvisorsContract.Presenter {
    /**
     * Holds the parent first, then its subcategories, in tab order; it is set only when a category
     * has subcategories.
     */
    private List<Category> categories;
    private AdvisorsSource source;
    private UserRole userRole;

    AdvisorsPresenter(Object tag, AdvisorsSource source) {
        setRequestTag(tag);
        this.source = source;
    }

    @Override
    public void onCreate() {
        setBalance();

        // The role is read after setBalance, so the balance stays visible until onScreenResumed
        // applies the role check.
        userRole = source.getUserRole();
    }

    @Override
    public void onScreenResumed() {
        if (userRole == UserRole.USER) {
            getView().showTextBalance(true);
            getView().setBalance(source.getBalance());
            getView().registerOnSharedPreferenceChangeListener();
        } else {
            getView().showTextBalance(false);
        }
    }

    @Override
    public void onTabSelected(int tabPosition) {
        // Without a tab list, as in new or favourites mode, selections are ignored.
        if (categories != null
                && categories.size() > 0) {

            checkViewAttached();

            // Positions map one to one onto categories; e.g. position 0 is the parent and position
            // 2 is the second subcategory.
            Category selectedCategory = categories.get(tabPosition);

            getView().showTextTitle(selectedCategory.getName());
            getView().showReadings(selectedCategory);
        }
    }

    @Override
    public void setBalance() {
        checkViewAttached();

        getView().showTextBalance(true);

        getView().setBalance(source.getBalance());
    }

    @Override
    public void setupFromIntent(boolean isNew, boolean isFavorites, Category category) {
        checkViewAttached();

        // Clearing and hiding the tabs first keeps an earlier intent's tabs from remaining after a
        // mode change.
        getView().removeAllTabs();
        getView().showTabsCategories(false);
        if (isNew) {
            getView().showTextTitle(source.getNewAdvisorsTitle());
            getView().showNewAdvisors();
        } else if (isFavorites) {
            getView().showTextTitle(source.getFavoritesTitle());
            getView().showFavoriteAdvisors();
        } else if (category != null) {
            // Without subcategories the tabs stay hidden and only the category's own readings
            // show.
            if (category.getSublist() != null
                    && !category.getSublist().isEmpty()) {
                categories = new ArrayList<>();
                categories.add(category);
                categories.addAll(category.getSublist());

                getView().setupTabs(category, category.getSublist());
                getView().showTabsCategories(true);
            }
            getView().showTextTitle(category.getName());
            getView().showReadings(category);
        }
    }


}
