package com.pellatro.jobs;

import static com.pellatro.jobs.ChatScreens.*;
import static com.pellatro.jobs.JobsSupport.app;
import static com.pellatro.jobs.JobsSupport.launchedToday;
import static com.pellatro.testing.LocalServer.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellatro.R;
import com.pellatro.activity.ExpertBusyActivity;
import com.pellatro.fragment.ChatBottomSheet;
import com.pellatro.testing.ChatPartner;
import com.pellatro.ui.apprate.RateActivity;
import com.pellatro.ui.audiorecord.VoiceRecordButtonEvent;
import com.pellatro.ui.audiorecord.VoiceRecordFragment;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingAudioVH;
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingAudioVH;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.photo.SendPhotoActivity;
import com.pellatro.util.SharedPreferenceHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Chat jobs against the backend replacement: a fresh account as the user,
 * the seeded advisor 101 on the other side of the socket.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatJobsTest {

    private final Application app = app();
    private ChatPartner advisor;
    private long userId;

    @Before
    public void setUp() throws Exception {
        userId = ChatPartner.freshUser(20);
        advisor = new ChatPartner();
        lockScreen();
    }

    @After
    public void tearDown() {
        closeAll();
        advisor.close();
    }

    /** The profile's Chat button asks call-to-expert; the advisor accepts; the chat screen goes live. */
    @Test
    public void startPaidChatWithAnAdvisor() {
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_chat_input).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.pause_view).getVisibility());
        assertEquals(ChatHistoryActivity.ChatState.ACTIVE, chat.getChatState());
    }

    /** A typed message reaches the advisor, the advisor's shows in the list, the minute charged shows; the user ends the
     *  chat and the screen stays for the tips the server then sends. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void chatWithAnAdvisor() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        ChatPartner.await(10000, () -> "$20.00".equals(shownBalance(home)));
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Will I find love?");
        chat.findViewById(R.id.button_send).performClick();
        assertEquals("Will I find love?", advisor.frame("chatMessage", "user_id", userId).path("message").asText());
        advisor.send("chatMessage", "{\"message\":\"Yes, this spring\",\"mid\":\"adv-" + System.nanoTime() + "\"}");
        ChatPartner.await(10000, () -> shows(chat.findViewById(R.id.recycler_view_history), "Yes, this spring"));
        picture(chat, "chat-messages");
        chat.findViewById(R.id.button_info).performClick(); // the advisor's card over the messages
        ChatPartner.await(5000, () -> chat.findViewById(R.id.layout_user_info).getHeight() > 0);
        picture(chat, "chat-header");
        // the first minute (2.50) is charged as the room starts; the home screen's toolbar follows
        ChatPartner.await(10000, () -> "$17.50".equals(shownBalance(home)));
        chat.findViewById(R.id.pause_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(1, advisor.frame("endChat", "room_id", chat.getViewModel().getRoomId()).path("minutes").asInt());
        ChatPartner.await(10000, () -> shows(chat.findViewById(R.id.tips_container_view), "$5"));
    }

    /** A gallery picture is previewed, sent, uploaded (entities/{id}/images) and reaches the advisor; a picture
     *  that failed to upload is sent again from its row's retry. */
    @Test
    public void sendPhotoInChat() throws Exception {
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        File png = new File(app.getCacheDir(), "sky.png");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", png);
        chat.findViewById(R.id.iv_add).performClick();
        chat.findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent preview = shadowOf(chat).getNextStartedActivityForResult().intent;
        SendPhotoActivity send = open(SendPhotoActivity.class, preview);
        send.findViewById(R.id.btnSendPhoto).performClick();
        String host = JobsSupport.prefs().getHost();
        JobsSupport.prefs().setHost(""); // no network as the picture uploads: the upload fails
        shadowOf(chat).receiveResult(preview, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        RecyclerView history = chat.findViewById(R.id.recycler_view_history);
        ChatPartner.await(10000, () -> history.findViewById(R.id.btn_retry) != null && history.findViewById(R.id.btn_retry).isShown());
        JobsSupport.prefs().setHost(host);
        history.findViewById(R.id.btn_retry).performClick();
        ChatPartner.await(5000, () -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatBottomSheet));
        chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatBottomSheet).findFirst().get()
                .requireView().findViewById(R.id.button_resend).performClick();
        JsonNode picture = advisor.frame("chatMessage", "user_id", userId);
        assertEquals(10, picture.path("type").asInt());
        assertTrue(picture.path("message").asText().contains("/media/"));
    }

    /** The chat just held is listed in the chats tab; a long tap hides it (entities/hide-chat). */
    @Test
    public void chatHistoryListAndHideChat() {
        openLiveChat(advisor, userId).finish();
        advisor.send("endChat", "{}");
        MainActivity main = open(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_main)).setSelectedItemId(R.id.menu_chats);
        ChatPartner.await(15000, () -> shows(main.findViewById(R.id.recycler_view_history), advisor.name));
        ((RecyclerView) main.findViewById(R.id.recycler_view_history)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ChatPartner.await(10000, () -> !shows(main.findViewById(R.id.recycler_view_history), advisor.name));
    }

    /** After a chat, the search screen's recent row offers that advisor (search-empty's recent advisors). */
    @Test
    public void searchOffersTheAdvisorChattedWith() throws Exception {
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Hello");
        chat.findViewById(R.id.button_send).performClick();
        advisor.frame("chatMessage", "user_id", userId);
        chat.finish();
        advisor.send("endChat", "{}");
        launchedToday();
        MainActivity main = open(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_search_advisors);
        ChatPartner.await(15000, () -> main.findViewById(R.id.rvSuggestedRecentAdvisors) != null
                && shows(main.findViewById(R.id.rvSuggestedRecentAdvisors), advisor.name));
        picture(main, "search-recent-advisors");
    }

    /** The mic opens the recorder; the recording is uploaded (entities/create-audio-message, upload-audio-message) and
     *  reaches the advisor; the advisor's voice message arrives as a voice row; a tap on play plays either, the row showing
     *  pause while it plays; the mic opens the recorder again. */
    @Test
    public void sendVoiceMessageInChat() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        File captured = new File(app.getCacheDir(), "voice_message.m4a");
        Files.write(captured.toPath(), new byte[0]);
        chat.findViewById(R.id.button_audio_record).performClick();
        View recorder = chat.findViewById(R.id.fragment_voice_record);
        // the user speaks once the recorder has started, on a background delay: its start clears the recording's file
        ChatPartner.await(5000, () -> !captured.exists() && recorder.findViewById(R.id.recordingView).isShown()
                && !recorder.findViewById(R.id.playingView).isShown());
        picture(chat, "chat-voice-record");
        // what the microphone captured: Robolectric's MediaRecorder writes no file
        Files.write(captured.toPath(), new byte[4096]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        recorder.findViewById(R.id.rightBtnStopRecord).performClick();
        ChatPartner.await(5000, () -> recorder.findViewById(R.id.playingView).isShown() && recorder.findViewById(R.id.rightBtnSendRecord).isShown());
        recorder.findViewById(R.id.rightBtnSendRecord).performClick();
        JsonNode sent = advisor.frame("chatMessage", "user_id", userId);
        assertTrue(sent.path("message").asText().startsWith("Voice message ("));
        // after the send the recorded file's delete comes back (DELETE_RECORD) and hides the recorder again; a user's
        // next tap comes after that
        VoiceRecordFragment fragment = ((FragmentContainerView) chat.findViewById(R.id.fragment_voice_record)).getFragment();
        ChatPartner.await(5000, () -> !recorder.isShown() && fragment.getClicks().getValue() == VoiceRecordButtonEvent.DELETE_RECORD);
        String answer = advisor.voice(chat.getViewModel().getRoomId(), 4);
        ChatPartner.await(10000, () -> rowsShow(chat, IncomingAudioVH.class, R.id.playBtn) && rowsShow(chat, OutgoingAudioVH.class, R.id.playBtn));
        // the sent one is the server's message, once, above the answer; it shows read when the advisor has read it
        assertTrue(row(chat, OutgoingAudioVH.class).getBindingAdapterPosition() < row(chat, IncomingAudioVH.class).getBindingAdapterPosition());
        advisor.send("readMessage", "{}");
        ChatPartner.await(5000, () -> row(chat, OutgoingAudioVH.class).getData().getDeliveryStatusIconRes() == R.drawable.ic_check_all_white_18dp);
        // Robolectric's player plays what it is told of: the two recordings, 3 and 4 seconds long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sent.path("audio_path").asText()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(answer), new ShadowMediaPlayer.MediaInfo(4000, 0));
        tap(chat, OutgoingAudioVH.class, R.id.playBtn);
        ChatPartner.await(5000, () -> rowsShow(chat, OutgoingAudioVH.class, R.id.pauseBtn));
        // while it plays its bar and timer move; they go back when it ends
        View playing = row(chat, OutgoingAudioVH.class).itemView;
        ChatPartner.await(5000, () -> ((ProgressBar) playing.findViewById(R.id.playerProgress)).getProgress() > 30
                && "00:01".contentEquals(((TextView) playing.findViewById(R.id.playerTimer)).getText()));
        picture(chat, "chat-voice-message");
        ChatPartner.await(10000, () -> rowsShow(chat, OutgoingAudioVH.class, R.id.playBtn));
        assertEquals(0, ((ProgressBar) row(chat, OutgoingAudioVH.class).itemView.findViewById(R.id.playerProgress)).getProgress());
        tap(chat, IncomingAudioVH.class, R.id.playBtn);
        ChatPartner.await(5000, () -> rowsShow(chat, IncomingAudioVH.class, R.id.pauseBtn));
        picture(chat, "chat-voice-incoming");
        ChatPartner.await(10000, () -> rowsShow(chat, IncomingAudioVH.class, R.id.playBtn));
        chat.findViewById(R.id.button_audio_record).performClick(); // the recorder starts on a background delay, as the first time
        ChatPartner.await(5000, () -> recorder.isShown() && recorder.findViewById(R.id.recordingView).isShown() && !recorder.findViewById(R.id.playingView).isShown());
    }

    /** True when the chat list shows rows drawn by this holder and each shows this button (play or pause). */
    private static boolean rowsShow(ChatHistoryActivity chat, Class<?> holder, int button) {
        RecyclerView list = chat.findViewById(R.id.recycler_view_history);
        boolean any = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!holder.isInstance(list.getChildViewHolder(row))) continue;
            if (!row.findViewById(button).isShown()) return false;
            any = true;
        }
        return any;
    }

    /** The one row drawn by this holder (it fails on a second). */
    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T row(ChatHistoryActivity chat, Class<T> holder) {
        RecyclerView list = chat.findViewById(R.id.recycler_view_history);
        T found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (!holder.isInstance(h)) continue;
            assertTrue("one row of " + holder.getSimpleName(), found == null);
            found = (T) h;
        }
        return found;
    }

    private static void tap(ChatHistoryActivity chat, Class<?> holder, int button) {
        RecyclerView list = chat.findViewById(R.id.recycler_view_history);
        for (int i = 0; i < list.getChildCount(); i++)
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                list.getChildAt(i).findViewById(button).performClick();
                return;
            }
    }

    /** The advisor ends the chat; the user rates it (ReviewDialog -> add-chat-review); it shows in expert/reviews.
     *  Back on the chat, alone in its task, opens the main screen, where that good rating brings the app-rating popup,
     *  which leads to RateActivity. */
    @Test
    public void leaveReviewAfterChat() throws Exception {
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        advisor.send("endChat", "{}");
        View panel = chat.findViewById(R.id.review_container_view);
        ChatPartner.await(10000, panel::isShown);
        ((RatingBar) panel.findViewById(R.id.rating)).setRating(5);
        panel.findViewById(R.id.button_rate).performClick();
        ChatPartner.await(5000, () -> chat.getSupportFragmentManager().findFragmentByTag("TAG_REVIEW_DIALOG") != null);
        View dialog = chat.getSupportFragmentManager().findFragmentByTag("TAG_REVIEW_DIALOG").requireView();
        String text = "Spot on, thank you " + userId;
        ((EditText) dialog.findViewById(R.id.edit_text_review)).setText(text);
        dialog.findViewById(R.id.button_rate).performClick();
        ChatPartner.await(10000, () -> !panel.isShown() && chat.findViewById(R.id.call_chat_buttons).isShown());
        JsonNode reviews = ChatPartner.post("expert/reviews", "{\"expert_id\":" + advisor.id + ",\"count\":100}").path("result");
        assertTrue(reviews.toString(), reviews.toString().contains(text));

        chat.onBackPressed();
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        Dialog[] popup = {null};
        ChatPartner.await(5000, () -> (popup[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.button_share) != null).findFirst().orElse(null)) != null);
        picture(popup[0].getWindow(), "main-rate-popup");
        popup[0].findViewById(R.id.button_share).performClick();
        assertEquals(RateActivity.class.getName(), nextStarted(RateActivity.class).getComponent().getClassName());
    }

    /** Call-to-expert finds advisor 104 away and opens a private session; its link (pellatro://private_session) opens
     *  the chat with the prepared messages (private-messages/get, pmessageList); one is left (private-messages/send). */
    @Test
    public void privateMessageToAwayAdvisor() throws Exception {
        ProgressDialogActivity.Companion.startChat(app, "advisor details", "profile", 104, "Sage Corvin", null, 1.5f, 0);
        open(ProgressDialogActivity.class, nextStarted(ProgressDialogActivity.class));
        nextStarted(ExpertBusyActivity.class);
        JsonNode pushes = ChatPartner.post("notifications", "{\"auth\":\"" + SharedPreferenceHelper.getAuthToken(app) + "\"}").path("result");
        int session = 0;
        for (JsonNode push : pushes) session = Math.max(session, push.path("private_id").asInt());
        open(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("pellatro://private_session?session_id=" + session + "&opp_id=104")));
        ChatHistoryActivity chat = open(ChatHistoryActivity.class, nextStarted(ChatHistoryActivity.class));
        View privates = chat.findViewById(R.id.holder_private_messages);
        String text = "I have a question about my career.";
        ChatPartner.await(10000, () -> shows(privates, text));
        ((View) find(privates, text).getParent()).findViewById(R.id.button_send).performClick();
        ChatPartner.await(10000, () -> !privates.isShown() && shows(chat.findViewById(R.id.recycler_view_history), text));
    }
}
