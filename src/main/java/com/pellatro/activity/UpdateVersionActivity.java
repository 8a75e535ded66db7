/*
 * Shows a new-version prompt built from the title and text the caller passes in, with an update
 * button that opens this app's store page. A required prompt hides the later button, ignores taps
 * outside, stays open after the store is opened, and turns back into closing the whole task; an
 * optional one can be dismissed in any of these ways.
 */
package com.pellatro.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pellatro.R;
import com.pellatro.databinding.DialogMaximumTwoButtonsBinding;

/**
 * Asks the user to install the newer app version the settings response announced. A required
 * update cannot be skipped: leaving the prompt closes the app.
 */
public class UpdateVersionActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "intent.title";
    private static final String EXTRA_TEXT = "intent.text";
    private static final String EXTRA_REQUIRE = "intent.require";

    private boolean required;

    public static Intent newIntent(Context context, String title, String text, boolean require) {
        return new Intent(context, UpdateVersionActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_REQUIRE, require);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogMaximumTwoButtonsBinding binding = DialogActivityHelper.setDialogContent(this);
        // The required flag is read once here and then steers touch-outside, the later button,
        // openStore and back.
        required = getIntent().getBooleanExtra(EXTRA_REQUIRE, false);
        setFinishOnTouchOutside(!required);

        DialogActivityHelper.setTextOrHide(binding.title, getIntent().getStringExtra(EXTRA_TITLE));
        DialogActivityHelper.setTextOrHide(binding.description, getIntent().getStringExtra(EXTRA_TEXT));
        binding.positiveBtn.setText(R.string.update_app);
        binding.positiveBtn.setOnClickListener(v -> openStore());
        binding.negativeBtn.setText(R.string.later);
        binding.negativeBtn.setVisibility(required ? View.GONE : View.VISIBLE);
        binding.negativeBtn.setOnClickListener(v -> finish());
    }

    private void openStore() {
        String packageName = getPackageName();
        try {
            // The market: link is tried first; when no app handles it, startActivity throws
            // ActivityNotFoundException and the web page for the same package is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // A required prompt stays behind the store, so coming back to the app shows it again.
        if (!required) finish();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back on a required prompt leaves the app.
        if (required) finishAffinity();
        else super.onBackPressed();
    }
}
