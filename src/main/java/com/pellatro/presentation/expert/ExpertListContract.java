package com.pellatro.presentation.expert;

import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.model.ExpertListRequest;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.HashMap;
import java.util.List;

public interface ExpertListContract {
    interface View extends MvpView {
        void showExperts(List<Expert> experts, Coupon coupon);

        void showCount(int count);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    interface Presenter extends MvpPresenter<View> {
        void getExperts(Integer count, int categoryId, HashMap<String, Object> couponMap, String filter,
                        Boolean isFavourite, int offset);

        void getExperts(Integer count, int categoryId, HashMap<String, Object> couponMap, String filter,
                        Boolean isFavourite, int offset, int status);

        void getExperts(ExpertListRequest expertListRequest);

        void getExpertsCount(ExpertListRequest expertListRequest);

        void getExpertsFilter(boolean online, String currentCategory);

        void setChatAvailable(boolean available);
    }
}
