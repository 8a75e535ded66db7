package com.pellatro.presentation.base;

/**
 * Marker for every MVP view. A presenter talks to its screen only through an interface that
 * extends this one.
 */
public interface MvpView {
}
