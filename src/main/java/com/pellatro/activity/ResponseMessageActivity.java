/*
 * Shows a server message as a one-button dialog and can tell a waiting screen when it closes.
 * getStartIntent packs the message, an optional button label and the notify flag into extras;
 * onCreate reads them back into the shared two-button dialog layout, hiding the title and the
 * second button. onStart and onStop keep a static count of visible instances for isActive, and
 * finish posts ResponseMessageClosedEvent on the default EventBus when the flag is set.
 */
package com.pellatro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.pellatro.R;
import com.pellatro.databinding.DialogMaximumTwoButtonsBinding;
import com.pellatro.util.events.ResponseMessageClosedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a message the server sent with a response (BaseResponse.message, with the button text
 * when it sent one). When asked to, closing it posts ResponseMessageClosedEvent so the screen
 * that waited for the message can go on.
 */
public class ResponseMessageActivity extends BaseActivity {

    /**
     * Extra keys written by getStartIntent and read back in onCreate and finish; both sides must
     * use the same key.
     */
    private static final String EXTRA_MESSAGE = "intent.message";
    private static final String EXTRA_BUTTON = "intent.button";
    private static final String EXTRA_NOTIFY_CLOSED = "intent.notify.closed";

    /**
     * Number of message screens currently started; more than one can be stacked.
     */
    private static int startedCount = 0;

    /**
     * Without a button label the dialog shows the ok string resource.
     */
    public static Intent getStartIntent(Context context, String message, boolean notifyClosed) {
        return getStartIntent(context, message, null, notifyClosed);
    }

    public static Intent getStartIntent(Context context, String message, String button, boolean notifyClosed) {
        return new Intent(context, ResponseMessageActivity.class)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_BUTTON, button)
                .putExtra(EXTRA_NOTIFY_CLOSED, notifyClosed);
    }

    /**
     * True while a message screen is on screen, so callers do not stack another popup on it.
     */
    public static boolean isActive() {
        return startedCount > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogMaximumTwoButtonsBinding binding = DialogActivityHelper.setDialogContent(this);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        String button = getIntent().getStringExtra(EXTRA_BUTTON);

        binding.title.setVisibility(View.GONE);
        DialogActivityHelper.setTextOrHide(binding.description,
                message == null ? null : HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // An empty or missing label falls back to the ok string: null gives ok, and so does "".
        binding.positiveBtn.setText(TextUtils.isEmpty(button) ? getString(R.string.ok) : button);
        // The button only closes; the closed event is posted from finish, so any close that goes
        // through finish posts it, not only this button.
        binding.positiveBtn.setOnClickListener(v -> finish());
        binding.negativeBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counted in onStart and onStop, not create and destroy, so a message screen covered by
        // another activity no longer counts as active; two visible stacked screens give 2.
        startedCount++;
    }

    @Override
    protected void onStop() {
        startedCount--;
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted after super.finish(), and only when the caller asked for it; the
        // flag defaults to false.
        if (getIntent().getBooleanExtra(EXTRA_NOTIFY_CLOSED, false)) {
            EventBus.getDefault().post(new ResponseMessageClosedEvent());
        }
    }
}
