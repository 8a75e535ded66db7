/*
 * Declares the view and presenter halves of a model-view-presenter pair for an expert list. The
 * presenter takes load, paging, coupon and settings requests from the view. The view receives
 * experts, categories and coupons back and switches its loading, placeholder and coupon states.
 * The presenter is typed to this View through MvpPresenter.
 */
package com.pellatro.ui.readings;

import com.pellatro.core.socket.model.Category;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.HashMap;
import java.util.List;

public interface ReadingsContract {
    interface View extends MvpView {

        /**
         * ReadingsFragment starts this value at -1 until a category is stored.
         */
        int getCategory();
        void hideLoading();

        void hidePlaceholder();

        boolean isNeedCategory();

        void onCategoryClick(Category category);

        void onCouponAdded();

        void setCategories(List<Category> categories);

        void setCouponText(Coupon coupon);

        void setCoupons(List<Coupon> coupons);

        void setExperts(List<Expert> experts);

        /**
         * Takes an Android View visibility constant, which ReadingsFragment passes straight to its
         * coupon card.
         */
        void setLayoutCouponVisibility(int visibility);

        void showCoupon(Coupon coupon);

        void showLoading();

        void showNewStyle();

        void showPlaceholder();

        void startCallOrChat(Expert expert);
    }

    interface Presenter extends MvpPresenter<View>{
        void addCoupon(int couponId);

        void attachProfilePresenterView();

        void getCategories();

        void getCoupons();

        void getExperts(Integer category, int page, String searchString, Boolean favourite, int categoryId);

        void getProfileDetails(long expertId);

        /**
         * ReadingsFragment calls this just before loadExpertList when scrolling reaches the end;
         * setListPages(0) goes back to the first page.
         */
        void incrementPage();

        void loadExpertList(String searchString, Boolean favourite);

        void onDestroyView();

        void setChatAvailable(boolean chatAvailable);

        void setListPages(int pages);

        void setMapParams(HashMap<String, Object> map);

        void setShouldOpenCategoryScreen(boolean shouldOpenCategoryScreen);
    }
}
