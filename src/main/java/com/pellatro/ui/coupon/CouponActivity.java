/*
 * Shows a coupon message in a full-width, content-height window that closes on the OK button or on
 * a touch outside. The title, message and button text come from intent extras built by start.
 * Those extras are applied on creation and again when a new intent arrives for a running instance.
 */
package com.pellatro.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatro.R;
import com.pellatro.activity.BaseActivity;

public class CouponActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "com.pellatro.EXTRA_TITLE";
    private static final String EXTRA_MESSAGE = "com.pellatro.EXTRA_MESSAGE";
    private static final String EXTRA_BUTTON_TEXT = "com.pellatro.EXTRA_BUTTON_TEXT";

    private TextView titleText;
    private TextView messageText;
    private Button okButton;

    private void bindViews() {
        titleText = findViewById(R.id.text_title);
        messageText = findViewById(R.id.text_message);
        okButton = findViewById(R.id.btn_ok);
    }

    /**
     * Each view keeps its layout text unless its extra key is present. Because start always puts
     * all three keys, passing null there gives empty text instead of the layout default.
     */
    private void applyIntentExtras(@NonNull Intent intent) {
        if (intent.hasExtra(EXTRA_TITLE)) {
            titleText.setText(intent.getStringExtra(EXTRA_TITLE));
        }
        if (intent.hasExtra(EXTRA_MESSAGE)) {
            messageText.setText(intent.getStringExtra(EXTRA_MESSAGE));
        }
        if (intent.hasExtra(EXTRA_BUTTON_TEXT)) {
            okButton.setText(intent.getStringExtra(EXTRA_BUTTON_TEXT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Width fills the screen and height wraps the content, set after setContentView so it
        // applies to the inflated layout.
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        bindViews();
        applyIntentExtras(getIntent());
        okButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntentExtras(intent);
    }

    /**
     * Only builds the intent. The caller must still pass it to startActivity.
     */
    public static Intent start(Context context, String title, String message, String buttonText) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_BUTTON_TEXT, buttonText);
        return intent;
    }
}
