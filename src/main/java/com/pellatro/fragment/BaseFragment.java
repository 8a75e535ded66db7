/*
 * Base for fragments that shows and hides a progress dialog in the host activity's fragment
 * manager, and releases Rx subscriptions when destroyed.
 */
package com.pellatro.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    /**
     * Starts as an empty disposable so onDestroy can dispose it without a null check; only the
     * value held at destroy time is disposed.
     */
    protected Disposable activityResultDisposable = Disposable.empty();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Looks up the dialog by this class's name, the same tag showProgress uses, and does nothing
     * unless resumed, attached and the state is not yet saved.
     */
    public void hideProgress() {
        if (isResumed() && getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(getClass().getName());
            if (fragment != null && !fragmentManager.isStateSaved()) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityResultDisposable.dispose();
        // clear disposes every held subscription but leaves the container usable, unlike dispose.
        compositeDisposable.clear();
    }

    public void showProgress(String title, String message, boolean isCancelable) {
        if (isResumed() && getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(getClass().getName());
            // The tag check allows at most one progress dialog per fragment class in this
            // activity, so repeated calls don't stack dialogs.
            if (!fragmentManager.isStateSaved() && fragment == null) {
                fragmentManager.beginTransaction()
                        .add(MessageProgressDialog.createProgressBarFragment(title, message, isCancelable), getClass().getName())
                        .commitAllowingStateLoss();
            }
        }
    }
}
