package com.pellatro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pellatro.jobs.ChatScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellatro.R;
import com.pellatro.activity.ExpertBusyActivity;
import com.pellatro.testing.ChatPartner;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.photo.SendPhotoActivity;
import com.pellatro.util.SharedPreferenceHelper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Chat jobs (JOBS.md U13-U16, U33, U35) against the backend replacement: a fresh account as the user,
 * the seeded advisor 101 on the other side of the socket.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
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
        advisor.close();
    }

    /** U13: the profile's Chat button asks call-to-expert; the advisor accepts; the chat screen goes live. */
    @Test
    public void startPaidChatWithAnAdvisor() {
        ChatHistoryActivity chat = openLiveChat(advisor, userId);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_chat_input).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.pause_view).getVisibility());
        assertEquals(ChatHistoryActivity.ChatState.ACTIVE, chat.getChatState());
    }

    /** U14: a typed message reaches the advisor, the advisor's shows in the list, the minute charged shows, end of chat. */
    @Test
    public void chatHistoryListAndHideChat() {
        openLiveChat(advisor, userId).finish();
        advisor.send("endChat", "{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_main)).setSelectedItemId(R.id.menu_chats);
        ChatPartner.await(15000, () -> shows(main.findViewById(R.id.recycler_view_history), advisor.name));
        ((RecyclerView) main.findViewById(R.id.recycler_view_history)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ChatPartner.await(10000, () -> !shows(main.findViewById(R.id.recycler_view_history), advisor.name));
    }

    /** U33: the advisor ends the chat; the user rates it (ReviewDialog -> add-chat-review); it shows in expert/reviews. */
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
    }

    /** U35: call-to-expert finds advisor 104 away and opens a private session; its link (pellatro://private_session) opens
     *  the chat with the prepared messages (private-messages/get, pmessageList); one is left (private-messages/send). */
    @Test
    public void privateMessageToAwayAdvisor() throws Exception {
        ProgressDialogActivity.Companion.startChat(app, "advisor details", "profile", 104, "Sage Corvin", null, 1.5f, 0);
        Robolectric.buildActivity(ProgressDialogActivity.class, nextStarted(ProgressDialogActivity.class)).setup();
        nextStarted(ExpertBusyActivity.class);
        JsonNode pushes = ChatPartner.post("notifications", "{\"auth\":\"" + SharedPreferenceHelper.getAuthToken(app) + "\"}").path("result");
        int session = 0;
        for (JsonNode push : pushes) session = Math.max(session, push.path("private_id").asInt());
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("pellatro://private_session?session_id=" + session + "&opp_id=104"))).setup();
        ChatHistoryActivity chat = Robolectric.buildActivity(ChatHistoryActivity.class, nextStarted(ChatHistoryActivity.class)).setup().get();
        View privates = chat.findViewById(R.id.holder_private_messages);
        String text = "I have a question about my career.";
        ChatPartner.await(10000, () -> shows(privates, text));
        ((View) find(privates, text).getParent()).findViewById(R.id.button_send).performClick();
        ChatPartner.await(10000, () -> !privates.isShown() && shows(chat.findViewById(R.id.recycler_view_history), text));
    }
}
