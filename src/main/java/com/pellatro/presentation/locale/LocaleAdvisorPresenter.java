/*
 * Turns each add, edit or remove call into one request. All three share one callback base, which
 * shows loading, hides it on reply or failure, and shows an error on refusal. Add and edit build
 * the request from the locale's code and its four texts, while remove sends only the code.
 */
package com.pellatro.presentation.locale;

import com.pellatro.model.AddLocaleResponse;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.LocaleAdvisorRequest;
import com.pellatro.model.LocaleResponse;
import com.pellatro.model.history.AdditionalLocale;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

/**
 * Adds, edits and removes the extra languages of an advisor's profile, each with its own name,
 * greeting, about and experience texts.
 */
public class LocaleAdvisorPresenter extends BasePresenter<LocaleAdvisorContract.View> implements LocaleAdvisorContract.Presenter {

    public LocaleAdvisorPresenter(Object tag) {
        setRequestTag(tag);
    }

    /**
     * The language code is read from the locale's nested response, so the locale must carry one.
     * The name, greeting, about and experience texts are copied as they stand.
     */
    private static LocaleAdvisorRequest requestOf(AdditionalLocale locale) {
        return new LocaleAdvisorRequest(locale.getResponse().getCode(), locale.getName(), locale.getHello(),
                locale.getAbout(), locale.getExperience());
    }

    /**
     * An inner class rather than a static one, so each callback reaches this presenter's request
     * tag and view.
     */
    private abstract class Callback<T> extends CancelableCallback<BaseResponse<T>> {
        Callback() {
            // Loading is shown when the callback is constructed, which is just before enqueue, so
            // showLoading always comes before the request starts.
            super(getRequestTag());
            if (isViewAttached()) getView().showLoading();
        }

        @Override
        public void onResponse(BaseResponse<T> response) {
            if (!isViewAttached()) return;
            getView().hideLoading();
            // A successful reply only hides loading. Subclasses override onRefused to change how a
            // refusal reaches the view.
            if (!response.getStatus()) onRefused(response);
        }

        void onRefused(BaseResponse<T> response) {
            getView().showError(response.getErrorMsg());
        }

        @Override
        public void onError(Throwable t) {
            if (!isViewAttached()) return;
            getView().hideLoading();
            getView().showError(t.getMessage());
        }
    }

    @Override
    public void addLocale(AdditionalLocale locale) {
        getRestService().addLocaleAdvisor(requestOf(locale)).enqueue(new Callback<AddLocaleResponse>() {
            @Override
            void onRefused(BaseResponse<AddLocaleResponse> response) {
                // Any refusal of an add is shown as the language already existing, whatever the
                // error code, and the server's message is not shown.
                getView().onAlreadyExists();
            }
        });
    }

    @Override
    public void updateLocale(AdditionalLocale locale) {
        // The empty body is needed because Callback is abstract. Update keeps the default refusal
        // handling, which shows the server's message.
        getRestService().updateLocaleAdvisor(requestOf(locale)).enqueue(new Callback<AddLocaleResponse>() {
        });
    }

    @Override
    public void removeLocale(LocaleResponse locale) {
        // Removing needs only the language code, so the four texts are sent as null.
        getRestService().removeLocaleAdvisor(new LocaleAdvisorRequest(locale.getCode(), null, null, null, null))
                .enqueue(new Callback<EmptyResponse>() {
                });
    }
}
