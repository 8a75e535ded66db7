/*
 * Subclasses get the keyboard handling just by extending it; the only member is an onPause
 * override that runs before the base class pauses.
 */
package com.pellatro.fragment.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pellatro.fragment.BaseFragment;

/**
 * Base of the fragments shown as sections of the main screen. A section that is left closes the
 * soft keyboard its search or input field may have opened, so it does not stay over the next one.
 */
public abstract class MainFragment extends BaseFragment {

    @Override
    public void onPause() {
        // getView() is null before the view is made and after it is gone, and then there is no
        // window to close the keyboard of.
        View view = getView();
        if (view != null) {
            // The section's own window token says whose input to close, and flag 0 asks for no
            // special hide mode.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onPause();
    }
}
