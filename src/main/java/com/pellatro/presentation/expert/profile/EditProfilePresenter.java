/*
 * Each public method sends one request through the private Callback. Its constructor shows
 * progress, and its onError hides progress and shows the message. Every response passes through
 * resultOf, which hides progress and decides success. Read methods then show the result, and save
 * methods echo their own argument. Reads and saves share the three endpoints and differ only in
 * which request constructor is used.
 */
package com.pellatro.presentation.expert.profile;

import com.pellatro.core.socket.model.Category;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.profile.DescriptionsRequest;
import com.pellatro.model.profile.DescriptionsResponse;
import com.pellatro.model.profile.MainSpecializeRequest;
import com.pellatro.model.profile.MainSpecializeResponse;
import com.pellatro.model.profile.SpecializingRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

import java.util.List;

/**
 * Each endpoint reads when the request carries no value and saves when it does. A refused save
 * is reported both to the screen and to analytics.
 */
public class EditProfilePresenter extends BasePresenter<EditProfileContract.View> implements EditProfileContract.Presenter {

    public EditProfilePresenter(Object tag) {
        setRequestTag(tag);
    }

    /**
     * Hides the progress and returns the result, or reports the failure and returns null.
     */
    private <T> T resultOf(BaseResponse<T> response, boolean isSave) {
        if (!isViewAttached()) return null;
        getView().showProgress(false);
        // Reads need a true status and a non-null result, while saves need only the status.
        // Example: status true with a null result returns null in both cases, but only a read goes
        // on to show an error. When the view is detached, null comes back with no view work at
        // all.
        if (response.getStatus() && (isSave || response.getResult() != null)) return response.getResult();
        // Only saves are passed to trackProfileUpdateError, with the response's error code.
        if (isSave) getView().trackProfileUpdateError(response.getErrorCode(), response.getErrorMsg());
        getView().showError(response.getErrorMsg());
        return null;
    }

    /**
     * The constructor takes the request tag and shows progress at once, because the callback is
     * built as enqueue's argument; subclasses supply only onResponse.
     */
    private abstract class Callback<T> extends CancelableCallback<BaseResponse<T>> {
        Callback() {
            super(getRequestTag());
            if (isViewAttached()) getView().showProgress(true);
        }

        @Override
        public void onError(Throwable t) {
            if (!isViewAttached()) return;
            getView().showProgress(false);
            getView().showError(t.getMessage());
        }
    }

    @Override
    public void getDescriptions() {
        getRestService().descriptions(new DescriptionsRequest()).enqueue(new Callback<DescriptionsResponse>() {
            @Override
            public void onResponse(BaseResponse<DescriptionsResponse> response) {
                DescriptionsResponse result = resultOf(response, false);
                // A non-null result means resultOf found the view attached, so getView is not null
                // here.
                if (result != null) getView().showDescriptions(result.getAbout(), result.getExperience());
            }
        });
    }

    @Override
    public void getLocaleDescriptions(final String localeCode) {
        // Passing a null field and null text with a locale code makes the call a read of that
        // locale's texts.
        getRestService().descriptions(new DescriptionsRequest(null, null, localeCode)).enqueue(new Callback<DescriptionsResponse>() {
            @Override
            public void onResponse(BaseResponse<DescriptionsResponse> response) {
                DescriptionsResponse r = resultOf(response, false);
                if (r != null) getView().onGetLocaleDescription(localeCode, r.getName(), r.getHello(), r.getAbout(), r.getExperience());
            }
        });
    }

    @Override
    public void saveDescriptions(final String field, String text, String locale) {
        getRestService().descriptions(new DescriptionsRequest(field, text, locale)).enqueue(new Callback<DescriptionsResponse>() {
            @Override
            public void onResponse(BaseResponse<DescriptionsResponse> response) {
                resultOf(response, true);
                // resultOf has already shown the error for a refused save. This line adds the
                // success echo and checks the view again, because resultOf also returns null on a
                // successful save.
                if (response.getStatus() && isViewAttached()) getView().onDescriptionsSaved(field);
            }
        });
    }

    @Override
    public void getSpecialities() {
        getRestService().specializing(new SpecializingRequest()).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(BaseResponse<List<Category>> response) {
                List<Category> result = resultOf(response, false);
                if (result != null) getView().showSpecialities(result);
            }
        });
    }

    @Override
    public void saveSpecialities(final List<Integer> ids) {
        // Same endpoint as getSpecialities; the id list in the request is what makes it a save.
        getRestService().specializing(new SpecializingRequest(ids)).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(BaseResponse<List<Category>> response) {
                resultOf(response, true);
                // Echoes the ids that were sent, not anything read from the response.
                if (response.getStatus() && isViewAttached()) getView().onSpecialitiesSaved(ids);
            }
        });
    }

    @Override
    public void getMainSpeciality() {
        getRestService().mainSpecialize(new MainSpecializeRequest()).enqueue(new Callback<MainSpecializeResponse>() {
            @Override
            public void onResponse(BaseResponse<MainSpecializeResponse> response) {
                MainSpecializeResponse result = resultOf(response, false);
                if (result != null) getView().showMainSpeciality(result.getName());
            }
        });
    }

    @Override
    public void saveMainSpeciality(final int id) {
        // The id is echoed to the view rather than read back from the response, whose result may
        // be null on a save.
        getRestService().mainSpecialize(new MainSpecializeRequest(id)).enqueue(new Callback<MainSpecializeResponse>() {
            @Override
            public void onResponse(BaseResponse<MainSpecializeResponse> response) {
                resultOf(response, true);
                if (response.getStatus() && isViewAttached()) getView().onMainSpecialitySaved(id);
            }
        });
    }
}
