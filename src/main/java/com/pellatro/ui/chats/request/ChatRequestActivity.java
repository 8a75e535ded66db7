/*
 * Shows an incoming chat request full screen, even over the lock screen, with the caller's name
 * and avatar taken from intent extras, while ringing and vibrating. Accepting logs the answer,
 * sends CREATE_ROOM over the socket (with the fee when the intent carries one), opens the chat
 * history and finishes. Close or back sends DECLINE_CALL and finishes. A local broadcast with
 * action intent.chat.request.close stops the alerts and finishes from outside. onDestroy stops the
 * alerts again, so every exit path ends them.
 */
package com.pellatro.ui.chats.request;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pellatro.R;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric;
import com.pellatro.util.ImageLoader;
import com.pellatro.util.NotificationHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.views.ChatRequestButton;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.IOException;

import javax.inject.Inject;

@AndroidEntryPoint
public class ChatRequestActivity extends ChatRequestBaseActivity
        implements ChatRequestButton.ChatRequestButtonClickListener {

    /**
     * Filled in by ChatRequestActivity_MembersInjector during super.onCreate, so it can be used
     * from the click handler but not before super.onCreate.
     */
    @Inject AnalyticsV2 analyticsV2;

    private TextView nameText;
    private ImageView avatarImage;
    private ChatRequestButton acceptButton;
    private ChatRequestButton closeButton;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so it only acts while this
     * screen exists.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("intent.chat.request.close".equals(intent.getAction())) {
                stopAlerts();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 27 and up, the activity setters replace the window flags, which are the only
        // option below that. Both branches run before super.onCreate and setContentView, so the
        // window is configured before it first shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // With a null callback, the result of the dismiss request is never observed; the
            // screen shows either way.
            keyguardManager.requestDismissKeyguard(this, null);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_request);

        bindViews();
        setListeners();

        // When an extra is missing, the layout's own default text or image stays in place.
        if (getIntent().hasExtra("intent.user.name")) {
            nameText.setText(getIntent().getStringExtra("intent.user.name"));
        }

        if (getIntent().hasExtra("intent.user.avatar")) {
            final String avatarUri = getIntent().getStringExtra("intent.user.avatar");

            ImageLoader.loadImage(avatarImage, avatarUri);
        }

        startAlerts();

        final IntentFilter closePaymentFilter = new IntentFilter();
        closePaymentFilter.addAction("intent.chat.request.close");
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, closePaymentFilter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        stopAlerts();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        declineCall();
    }

    @Override
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.btn_close: {
                stopAlerts();
                declineCall();
                break;
            }
            case R.id.btn_accept: {
                stopAlerts();

                // If the intent has no id, 0 is used, and that 0 is still tracked and sent to the
                // socket.
                final long expertUserId = getIntent().getLongExtra("intent.user.id", 0);

                analyticsV2.trackEvent(EventsV2.trackChatAnswered(expertUserId));

                // hasExtra, not the fee value, picks the overload, so an explicitly passed fee of
                // 0 still goes through the fee variant.
                if (getIntent().hasExtra("expert.fee")) {
                    final float fee = getIntent().getFloatExtra("expert.fee", 0);
                    SocketService.getInstance().sendEvent(SocketAction.CREATE_ROOM, expertUserId, fee);
                } else {
                    SocketService.getInstance().sendEvent(SocketAction.CREATE_ROOM, expertUserId);
                }

                ChatHistoryIntentFabric.start(this, "", expertUserId);

                finish();
                break;
            }
        }
    }

    /**
     * Reached from both back press and the close button. The back path does not stop the alerts
     * here; onDestroy stops them after finish.
     */
    private void declineCall() {
        final long expertUserId = getIntent().getLongExtra("intent.user.id", 0);

        SocketService.getInstance().sendEvent(SocketAction.DECLINE_CALL, "", expertUserId);

        finish();
    }

    private void bindViews() {
        nameText = findViewById(R.id.tv_name);
        avatarImage = findViewById(R.id.iv_avatar);
        acceptButton = findViewById(R.id.btn_accept);
        closeButton = findViewById(R.id.btn_close);
    }

    private void setListeners() {
        closeButton.setClickListener(this);
        acceptButton.setClickListener(this);
    }

    private void startAlerts() {
        NotificationHelper.cancelNotification(7);

        // The ring sound is a raw resource addressed by its numeric id through an android.resource
        // URI.
        String viberVideoSound = "android.resource://" + getPackageName() + "/2131951616";
        Uri notification = Uri.parse(viberVideoSound);

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, notification);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // When the ring stream is at zero, the player is created but never prepared or
            // started, so the screen stays silent while vibration still runs.
            if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            // A failure to load the sound is only logged; vibration below still starts.
            e.printStackTrace();
        }

        // Wait 0 ms, vibrate 200, pause 100, vibrate 300, pause 400. A repeat index of 0 loops the
        // whole pattern until cancel is called.
        long[] pattern = {0, 200, 100, 300, 400};
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Can run twice on one exit, once from a click or the broadcast and again from onDestroy. The
     * player is set to null after release, so the second call skips it.
     */
    private void stopAlerts() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibrator.cancel();
    }
}
