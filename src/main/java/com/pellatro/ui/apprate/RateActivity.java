/*
 * One click reads the stars, reports them through AppRateManager, picks the store or the survey
 * page, and closes the screen.
 */
package com.pellatro.ui.apprate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pellatro.R;
import com.pellatro.activity.BaseActivity;
import com.pellatro.databinding.DialogReviewBinding;
import com.pellatro.ui.web.WebviewActivity;
import com.pellatro.util.Stopwatch;

/**
 * Asks the user to rate the app with stars. Four or five stars lead to the store page, and the
 * time until the user comes back is measured (Stopwatch, reported when the app returns to the
 * foreground); fewer stars open the feedback survey instead.
 */
public class RateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogReviewBinding binding = DialogReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textRateExpert.setText(R.string.text_rate_app);
        // The shared layout's review text field is hidden, because only stars are asked for here.
        binding.editTextReview.setVisibility(View.GONE);
        binding.buttonRate.setOnClickListener(v -> {
            // Half stars are rounded: 3.5 becomes 4 and opens the store, while 3.4 becomes 3 and
            // opens the survey.
            int rating = Math.round(binding.rating.getRating());
            // With no stars chosen, nothing is reported and the screen stays open.
            if (rating < 1) return;
            AppRateManager.getInstance().sendRateSelected(rating);
            if (rating >= 4) openStore();
            else startActivity(WebviewActivity.newIntent(this, getString(R.string.survey_link), getString(R.string.refunds), true));
            // The screen closes in both cases, so coming back from the store or the survey does
            // not show it again.
            finish();
        });
    }

    private void openStore() {
        String packageName = getPackageName();
        // The stopwatch starts before the store opens, so the measured time covers the whole trip
        // away.
        Stopwatch.start();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Without a store app, the same page opens in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
