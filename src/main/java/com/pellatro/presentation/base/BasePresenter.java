/*
 * Gives every presenter a view slot, a request tag and a disposable container, and lazily builds
 * one RestService that all of them share. Subclasses set the tag in their constructor and pass it
 * to each CancelableCallback they create. That shared tag is what lets detachView cancel those
 * calls.
 */
package com.pellatro.presentation.base;

import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds the attached view, the request tag its callbacks are created with, and the subscriptions
 * it started. Detaching clears the view, disposes the subscriptions and cancels the callbacks
 * tagged with requestTag, so nothing reaches a screen that is gone.
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * Static, so the proxy is created once per process and reused by every presenter instance.
     */
    private static RestService restService;

    private V view;
    private Object requestTag;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V mvpView) {
        view = mvpView;
    }

    @Override
    public void detachView() {
        view = null;
        // clear disposes the current subscriptions but leaves the container usable, so the
        // presenter can be attached again and start new work.
        compositeDisposable.clear();
        CancelableCallback.cancel(requestTag);
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Throws when a call arrives while no view is attached, instead of failing later on a null
     * view.
     */
    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    public Object getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(Object requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * One service proxy over the app's Retrofit, shared by every presenter.
     */
    public RestService getRestService() {
        // Locking on the class makes the null check and the creation one step, so two threads
        // cannot each build a proxy.
        synchronized (BasePresenter.class) {
            if (restService == null) restService = ApiConfig.getRetrofit().create(RestService.class);
            return restService;
        }
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Call attachView(MvpView) before asking the presenter for data");
        }
    }
}
