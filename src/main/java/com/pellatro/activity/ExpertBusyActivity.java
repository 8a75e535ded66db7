/*
 * Shows the shared two-button card with a fixed title and text and one OK button that closes the
 * screen.
 */
package com.pellatro.activity;

import android.os.Bundle;
import android.view.View;

import com.pellatro.R;
import com.pellatro.databinding.DialogMaximumTwoButtonsBinding;

/**
 * Tells the user that the advisor they tried to reach is busy with another session.
 */
public class ExpertBusyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogMaximumTwoButtonsBinding binding = DialogActivityHelper.setDialogContent(this);
        binding.title.setText(R.string.expert_busy_title);
        binding.description.setText(R.string.expert_busy_message);
        binding.positiveBtn.setText(R.string.ok);
        // OK only finishes this screen; nothing is returned to the caller.
        binding.positiveBtn.setOnClickListener(v -> finish());
        // The card has room for two buttons; this notice needs only one.
        binding.negativeBtn.setVisibility(View.GONE);
    }
}
