/*
 * The two lifecycle calls every presenter implements, typed by the view interface it serves.
 */
package com.pellatro.presentation.base;

/**
 * A presenter bound to one view at a time: attachView when the screen is ready, detachView when
 * it goes away.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
