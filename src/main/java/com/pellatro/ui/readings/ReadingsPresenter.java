/*
 * Coordinates the readings screen by combining four sub-presenters (profile, expert list, category
 * and coupon), each of which has this class attached as its view, and relaying their results to
 * the ReadingsContract view. Expert lists load in pages of six, with the offset taken from the
 * page counter. Extra request parameters go with the next experts request and are cleared when it
 * returns or fails. For brand id 1 before the app is marked as opened, the first load waits until
 * the "dashboard_state" preference is written. onDestroyView unregisters that wait and detaches
 * every sub-presenter.
 */
package com.pellatro.ui.readings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pellatro.core.socket.model.Category;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.ExpertProfileResponse;
import com.pellatro.presentation.base.BasePresenter;
import com.pellatro.presentation.category.CategoryContract;
import com.pellatro.presentation.category.CategoryPresenter;
import com.pellatro.presentation.expert.ExpertListContract;
import com.pellatro.presentation.expert.ExpertListPresenter;
import com.pellatro.presentation.expert.ProfileContract;
import com.pellatro.presentation.expert.ProfilePresenter;
import com.pellatro.ui.coupon.list.CouponContract;
import com.pellatro.ui.coupon.list.CouponPresenter;
import com.pellatro.ui.coupon.list.CouponsFragment;
import com.pellatro.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadingsPresenter extends BasePresenter<ReadingsContract.View> implements ReadingsContract.Presenter, CouponContract.View,
        CategoryContract.View, ProfileContract.View, ExpertListContract.View {
    /**
     * Used only for SharedPreferenceHelper lookups and for the shared preferences that the
     * deferred load listens to.
     */
    private Context context;
    /**
     * Zero-based page index, multiplied by 6 in loadExpertsPage to get the request offset;
     * showExperts also uses it to tell the first page from later ones.
     */
    private int page = 0;
    private CouponContract.Presenter couponPresenter;
    private CategoryContract.Presenter categoryPresenter;
    private ExpertListContract.Presenter expertListPresenter;
    private ProfileContract.Presenter profilePresenter;

    /**
     * Extra parameters sent with the next experts request; showExperts and showError clear them,
     * so each value set by setMapParams applies to a single response.
     */
    private HashMap<String, Object> mapParams = new HashMap<>();
    /**
     * One-shot flag that showCategories reads and resets.
     */
    private boolean shouldOpenCategoryScreen;
    /**
     * Kept in a field so the lambda can unregister itself and onDestroyView can unregister it too.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Every sub-presenter gets this object as its view; the coupon presenter is built with
     * CouponsFragment and the others with ReadingsFragment.
     */
    ReadingsPresenter(Object requestTag, Context context) {
        setRequestTag(requestTag);
        profilePresenter = new ProfilePresenter(ReadingsFragment.class);
        profilePresenter.attachView(this);
        expertListPresenter = new ExpertListPresenter(ReadingsFragment.class);
        expertListPresenter.attachView(this);
        categoryPresenter = new CategoryPresenter(ReadingsFragment.class);
        categoryPresenter.attachView(this);
        couponPresenter = new CouponPresenter(CouponsFragment.class);
        couponPresenter.attachView(this);

        this.context = context;
    }

    /**
     * Searches only the top level and each category's direct sublist, returning the first id match
     * or null; for example, id 7 inside the sublist of top-level 3 is found after 3 itself fails
     * to match.
     */
    private Category findCategoryById(List<Category> categories, int categoryId) {
        for (Category category : categories) {
            if (category.getId() == categoryId) {
                return category;
            } else if (category.getSublist() != null) {
                for (Category subCategory : category.getSublist()) {
                    if (subCategory.getId() == categoryId) {
                        return subCategory;
                    }
                }
            }
        }

        return null;
    }

    private void loadExpertsPage(String search, Boolean isAllExperts) {
        handleDashboardState();
        int mLimit = 6;
        // Offset is page times 6: page 0 gives 0 and page 3 gives 18.
        int nextPage = page > 0 ? page * mLimit : 0;
        // The search string goes into the sortBy slot and isAllExperts into the onlyOnline slot of
        // getExperts.
        getExperts(mLimit, getView().getCategory(), search, isAllExperts, nextPage);
    }

    private void handleDashboardState() {
        // Runs only when the brand id is 1 and the stored state is 0b10. Resetting the state to
        // 0b00 stops the block from running again until the state is set once more; it also turns
        // on chat for the expert list and switches the view to the new style.
        if (1 == SharedPreferenceHelper.getBrandId(context) && SharedPreferenceHelper.getDashboardState(context) == 0b10) {
            SharedPreferenceHelper.setDashboardState(context, 0b00);
            expertListPresenter.setChatAvailable(true);
            getView().showNewStyle();
        }
    }

    @Override
    public void addCoupon(int couponId) {
        couponPresenter.addCoupon(couponId);
    }

    @Override
    public void attachProfilePresenterView() {
        profilePresenter.attachView(this);
    }

    @Override
    public void getCategories() {
        categoryPresenter.getCategories();
    }

    @Override
    public void getCoupons() {
        couponPresenter.getCoupons();
    }

    @Override
    public void getExperts(Integer limit, int categoryId, String sortBy, Boolean onlyOnline, int offset) {
        // The expert list presenter gets a fixed limit of 6, matching the offset step in
        // loadExpertsPage, along with the current mapParams.
        expertListPresenter.getExperts(6, categoryId, mapParams, sortBy, onlyOnline, offset);
    }

    @Override
    public void getProfileDetails(long userID) {
        // Profile details are requested with an empty parameter map.
        profilePresenter.getProfileDetails(userID, new HashMap<>());
    }

    @Override
    public void hideLoading() {
        getView().hideLoading();
    }

    @Override
    public void incrementPage() {
        page ++;
    }

    @Override
    public void loadExpertList(String search, Boolean isAllExperts) {
        // For brand id 1 before the app is marked as opened, this shows loading and defers the
        // request until the "dashboard_state" preference changes; otherwise it loads at once.
        if (1 == SharedPreferenceHelper.getBrandId(context) && !SharedPreferenceHelper.isAppWasOpened(context)) {
            getView().showLoading();
            // wait until the dashboard state is stored before loading the list
            preferenceListener = (sharedPreferences, key) -> {
                // Other preference keys are ignored. The listener unregisters before loading, so a
                // later write to the same key doesn't start a second load.
                if (key.equals("dashboard_state")) {
                    getView().hideLoading();
                    SharedPreferenceHelper
                            .getSharedPreferences(context)
                            .unregisterOnSharedPreferenceChangeListener(preferenceListener);
                    loadExpertsPage(search, isAllExperts);
                }
            };
            // SharedPreferences does not strongly retain registered listeners, so the field
            // reference is what keeps this lambda alive until the key is written.
            SharedPreferenceHelper.getSharedPreferences(context).registerOnSharedPreferenceChangeListener(preferenceListener);
        } else
            loadExpertsPage(search, isAllExperts);
    }

    @Override
    public void onCouponAdded(int couponId) {
        getView().onCouponAdded();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first keeps a pending deferred load from firing after the view is torn
        // down.
        SharedPreferenceHelper.getSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(preferenceListener);
        profilePresenter.detachView();
        expertListPresenter.detachView();
        categoryPresenter.detachView();
        couponPresenter.detachView();
    }

    @Override
    public void setChatAvailable(boolean chatAvailable) {
        expertListPresenter.setChatAvailable(chatAvailable);
    }

    @Override
    public void setListPages(int nextPage) {
        page = nextPage;
    }

    @Override
    public void setMapParams(HashMap<String, Object> params) {
        // Copying means later changes to the caller's map, and the clear() calls here, don't
        // affect each other.
        this.mapParams = new HashMap<>(params);
    }

    @Override
    public void setShouldOpenCategoryScreen(boolean shouldOpenCategoryScreen) {
        this.shouldOpenCategoryScreen = shouldOpenCategoryScreen;
    }

    @Override
    public void showCategories(List<Category> categories) {
        // With the flag set and a view category other than -1, this opens that category instead of
        // listing. If the id isn't found, neither onCategoryClick nor setCategories runs. The flag
        // is cleared either way, so later results show the list.
        if (shouldOpenCategoryScreen && getView().getCategory() != -1) {
            Category category = findCategoryById(categories, getView().getCategory());

            if (category != null)
                getView().onCategoryClick(category);

            shouldOpenCategoryScreen = false;
        } else
            getView().setCategories(categories);
    }

    @Override
    public void showCoupon(Coupon coupon) {
        if (coupon == null) {
            // A null coupon hides the coupon layout and clears its text.
            getView().setLayoutCouponVisibility(View.GONE);
            getView().setCouponText(null);
        } else {
            // With a coupon, the layout is visible only when the view reports that it needs a
            // category.
            getView().setLayoutCouponVisibility(getView().isNeedCategory() ? View.VISIBLE : View.GONE);
            getView().setCouponText(coupon);
            getView().showCoupon(coupon);
        }
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        getView().setCoupons(coupons);
    }

    @Override
    public void showError(String error) {
        // Clearing on failure keeps a failed request's parameters from carrying over to the next
        // one.
        mapParams.clear();
    }

    @Override
    public void showExperts(List<Expert> experts, Coupon coupon) {
        mapParams.clear();

        // A null result is treated as an empty page.
        if (experts == null)
            experts = new ArrayList<>();

        // The placeholder shows only when the first page is empty; an empty later page hides it
        // instead.
        if (experts.size() == 0 && page == 0)
            getView().showPlaceholder();
        else
            getView().hidePlaceholder();

        getView().setExperts(experts);
        // The coupon returned with the experts updates the coupon layout through the same null
        // handling as showCoupon.
        showCoupon(coupon);
    }

    @Override
    public void showLoading() {
        getView().showLoading();
    }

    /**
     * Locales reported by the sub-presenters are not used here.
     */
    @Override
    public void showLocales(List<String> locales) {

    }

    @Override
    public void showProfileDetails(BaseResponse<ExpertProfileResponse> responseBody) {
        // Passes the profile details from the response result to the view to start a call or chat.
        getView().startCallOrChat(responseBody.getResult().getDetails());
    }

    @Override
    public void showProfileLoading() {

    }

}
