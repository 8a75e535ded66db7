/*
 * Sends the chosen language to the server once per call and gives the view a yes or no. A refusal
 * and a network failure both arrive as updated false, so the view cannot tell them apart.
 */
package com.pellatro.presentation.locale;

import android.text.TextUtils;

import com.pellatro.model.BaseResponse;
import com.pellatro.model.EmptyResponse;
import com.pellatro.model.LocaleUpdateRequest;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.presentation.base.BasePresenter;

/**
 * Tells the server which language the app runs in, so texts and pushes come in that language.
 */
public class LocaleUpdatePresenter extends BasePresenter<LocaleUpdateContract.View> implements LocaleUpdateContract.Presenter {

    public LocaleUpdatePresenter(Object tag) {
        setRequestTag(tag);
    }

    @Override
    public void updateLocale(final String locale) {
        // A null or empty language sends nothing and never calls the view, so a caller waiting on
        // onLocaleUpdate gets no answer in that case.
        if (TextUtils.isEmpty(locale)) return;
        getRestService().localeUpdate(new LocaleUpdateRequest(locale))
                .enqueue(new CancelableCallback<BaseResponse<EmptyResponse>>(getRequestTag()) {
                    @Override
                    public void onResponse(BaseResponse<EmptyResponse> response) {
                        // The language handed back is the one passed in, captured as final,
                        // because the reply carries none.
                        if (isViewAttached()) getView().onLocaleUpdate(locale, response.getStatus());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) getView().onLocaleUpdate(locale, false);
                    }
                });
    }
}
