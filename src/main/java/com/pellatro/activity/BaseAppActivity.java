/*
 * Wraps every screen's content in a vertical layout under a toolbar binding. It then decides which
 * bar serves as the action bar and turns on the up arrow, and onOptionsItemSelected turns a tap on
 * that arrow into a back press.
 */
package com.pellatro.activity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellatro.databinding.ToolbarBinding;

/**
 * Base of the plain app screens with a title bar and an up arrow: the content is placed under a
 * toolbar that serves as the action bar (unless the theme already brings one), so
 * getSupportActionBar() is available after setContentView.
 */
public abstract class BaseAppActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout's root params are dropped; the View overload
        // below supplies full width and the remaining height instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        // Asking for the action bar first installs the window decor, so a theme action bar is
        // known before the toolbar is added.
        boolean themeActionBar = getSupportActionBar() != null;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ToolbarBinding toolbar = ToolbarBinding.inflate(getLayoutInflater(), root, true);
        // Zero height with weight 1 makes the content take all the height left under the toolbar.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        // AppCompat throws when setSupportActionBar is called while the window decor already has
        // an action bar, so the toolbar is hidden instead.
        if (themeActionBar) {
            toolbar.getRoot().setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar.toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow reports android.R.id.home; it behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
