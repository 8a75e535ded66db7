/*
 * Couples a screen to one BaseVM. onCreate stores the model from initViewModel, registers the
 * screen as its SystemVC and then calls initUI. The SystemVC loader and close requests map onto
 * the parent's full-screen loader and finish. initViewModel must return non-null, because
 * setSystemVC is called on its result without a check.
 */
package com.pellatro.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellatro.ui.base.mvvm.BaseVM;
import com.pellatro.ui.base.mvvm.SystemVC;

/**
 * Screen driven by one view model: initViewModel supplies it right after the content view is set,
 * the view model gets this screen as its SystemVC (loaders, closing), and initUI builds the rest.
 * Both callbacks of the view model are dropped again in onDestroy, since it may outlive the screen.
 */
public abstract class BaseActivity<VM extends BaseVM<?>> extends com.pellatro.ui.base.mvvm.BaseActivity
        implements SystemVC {

    private VM viewModel;

    protected abstract VM initViewModel();

    protected abstract void initUI(@Nullable Bundle savedInstanceState);

    /**
     * The view model this screen works with; the one initViewModel supplied unless overridden.
     */
    public VM getVM() {
        return viewModel;
    }

    public VM getViewModel() {
        return getVM();
    }

    /**
     * A full-screen activity lays its content out behind the status bar.
     */
    public boolean isFullscreen() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullscreen()) {
            // LAYOUT_STABLE keeps the content's insets fixed as the system bars show or hide, and
            // LAYOUT_FULLSCREEN lets the content extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        viewModel = initViewModel();
        viewModel.setSystemVC(this);
        initUI(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.clearViewCallback();
            viewModel.clearSystemViewCallback();
        }
        super.onDestroy();
    }

    @Override
    public void showInstantLoader(@Nullable Object key, @Nullable String message) {
        // The key is ignored: loaders shown under keys A and B share one full-screen loader, and
        // hiding either key hides it.
        showFullScreenLoader(message);
    }

    @Override
    public void hideInstantLoader(@Nullable Object key) {
        hideFullScreenLoader();
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
