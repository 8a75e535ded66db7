/*
 * Each test drives the advisor's app through real screens built by Robolectric against the local
 * server, then checks both the views and the server's own answer through ExpertSupport.answer. The
 * @Before signs in and locks the keyguard, and the @After stops the process-wide socket so nothing
 * from one test reaches the next. Tests that change the shared advisor account snapshot it first
 * and restore it in a finally block. The main looper is paused, so nothing posted to it runs until
 * the test idles it, and every wait is a polled condition with a timeout in milliseconds.
 * UserDevice plays the user's side over a raw websocket.
 */
package com.pellatro.jobs;

import static com.pellatro.jobs.ExpertSupport.*;
import static com.pellatro.jobs.JobsSupport.*;
import static com.pellatro.testing.LocalServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.pellatro.R;
import com.pellatro.activity.*;
import com.pellatro.core.socket.SocketCore;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.core.socket.util.ChatConstants;
import com.pellatro.databinding.*;
import com.pellatro.model.*;
import com.pellatro.model.offline.PrivateMessagesSettingsRequest;
import com.pellatro.model.profile.*;
import com.pellatro.model.serviceproducts.ServiceListRequest;
import com.pellatro.services.ZodiacFirebaseMessagingService;
import com.pellatro.testing.ChatPartner;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.chats.request.ChatRequestActivity;
import com.pellatro.ui.dashboard.brands.union.questions.chat.QuestionActivity;
import com.pellatro.ui.dashboard.prices.DialogPrices;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.pin.pinsettings.PinSettingsActivity;
import com.pellatro.ui.products.list.ProductsListActivity;
import com.pellatro.util.SharedPreferenceHelper;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The advisor's jobs against the backend replacement, signed in as advisor 101; each test puts back what it
 * changed on that shared account. The last test is the user's side of an away advisor (104, offline in the seed).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExpertJobsTest {

    @Before
    public void signInAsAdvisor() throws Exception {
        // The sign-in must report role 3 for the advisor account before any test runs.
        assertEquals(3, signIn(ADVISOR, ADVISOR_PASSWORD).getUserRole());
        shadowOf(app().getSystemService(KeyguardManager.class)).setKeyguardLocked(true); // Robolectric calls the app's null dismiss callback otherwise
    }

    /** The socket service and core are one per process: a test's connection, and the chat screen it serves, must not outlive it. */
    @After
    public void closeSocket() {
        // Stops the singleton service first so no further events arrive, then detaches the
        // listener so a finished test's chat screen is not called back.
        SocketService.getInstance().stop();
        SocketCore.getInstance().setChatEventsListener(null);
    }

    /** The dashboard tab shows the profile and balance; its switch takes the advisor offline and online. */
    @Test
    public void dashboardShowsProfileAndSwitchesOnlineStatus() {
        MainActivity main = openDashboard();
        // The dashboard must be the tab MainActivity selects on opening.
        assertEquals(R.id.menu_dashboard, main.<BottomNavigationView>findViewById(R.id.bottom_navigation_main).getSelectedItemId());
        assertEquals(profile().getName(), page(main).textName.getText().toString());
        assertNotNull(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_services));
        // The expected title is built from the server's balance with the same format string the
        // toolbar uses, so the two compare as plain text.
        String balance = main.getString(R.string.holder_balance, answer(rest().getBalance(new MyBalanceRequest())).getBalance());
        // The title is set only after the app's own balance call returns, so it is polled rather
        // than read once.
        idleUntil(5000, () -> balance.contentEquals(main.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.action_balance).getTitle()));

        // The switch sits on the brands dashboard fragment's layout, while the status text and
        // name are read from the nested touch page.
        SwitchCompat online = FragmentBrandsDashboardBinding.bind(shown(main).requireView()).switchStatusTop;
        assertEquals(profile().getStatus() == 1, online.isChecked());
        // Each click flips the switch, and the sequence ends at status 1 either way; when online:
        // click to 3 (offline label), click back to 1 (free label).
        for (int status : online.isChecked() ? new int[]{3, 1} : new int[]{1, 3, 1}) {
            // Status 1 is shown as the free label, every other status as the offline one.
            String label = main.getString(status == 1 ? R.string.free : R.string.offline);
            online.performClick();
            idleUntil(5000, () -> label.contentEquals(page(main).textStatus.getText()));
            // The server must agree with what the page shows after each click.
            assertEquals(status, (int) profile().getStatus());
            assertEquals(status == 1, online.isChecked());
        }
    }

    /** Going online with chats and calls off is refused: the message shows and the switch stays off; random calls show the server's setting. */
    @Test
    public void refusedStatusShowsTheMessageAndStaysOffline() throws Exception {
        // Snapshot of the account, used by the finally block to restore its status and chat/call
        // settings.
        Expert before = profile();
        try {
            // Start offline, with chats and calls turned off, the state in which going online is
            // refused.
            answer(rest().forceStatus(new ChangeStatusRequest(3)));
            answer(rest().priceSettings(new PriceRequest(false, null, false, null, true)));
            // Asks the server directly to go online; the refusal's error text is the message the
            // app must show as a toast.
            String refusal = rest().forceStatus(new ChangeStatusRequest(1)).execute().body().getErrorMsg();
            MainActivity main = openDashboard();
            // The random-calls switch follows the server's setting sent with the last price call.
            assertTrue(page(main).swRandomCalls.isChecked());
            SwitchCompat online = FragmentBrandsDashboardBinding.bind(shown(main).requireView()).switchStatusTop;
            online.performClick();
            // Both the toast and the switch falling back to off must be seen together.
            idleUntil(5000, () -> refusal.equals(ShadowToast.getTextOfLatestToast()) && !online.isChecked());
            assertEquals(3, (int) profile().getStatus());
            picture(main, "dashboard-refused");
        } finally {
            // Chat and call settings are restored before the status, since going online with both
            // off is what the server refuses.
            answer(rest().priceSettings(new PriceRequest(before.isHaveChat(), null, before.isHaveCall(), null, true)));
            answer(rest().forceStatus(new ChangeStatusRequest(before.getStatus())));
        }
    }

    /** The chat price dialog of the dashboard saves new dollars, the cents kept from $2.50; the page shows it and the profile has it. */
    @Test
    public void priceDialogChangesTheChatPrice() throws Exception {
        // before is the fee to restore; price is the 3.50 that typing 3 dollars over 2.50 must
        // yield.
        float before = profile().getFeeChat(), price = 3.5f;
        try {
            // A known starting price: the dialog keeps its 50 cents, so typing "3" into the
            // dollars field gives 3.50.
            answer(rest().priceSettings(new PriceRequest(null, 2.5f, null, null, true)));
            MainActivity main = openDashboard();
            page(main).tvChatsChange.performClick();
            Fragment[] dialog = {null};
            // The dialog is looked up by its class's simple name as tag in the touch page's child
            // fragments, and counts only once its view exists.
            idleUntil(5000, () -> (dialog[0] = touchPage(main).getChildFragmentManager().findFragmentByTag(DialogPrices.class.getSimpleName())) != null
                    && dialog[0].getView() != null);
            DialogChangePriceBinding form = DialogChangePriceBinding.bind(dialog[0].requireView());
            form.dollars.setText("3");
            form.textApply.performClick();
            // The page shows the new price through the per-minute format string with 3.5.
            idleUntil(5000, () -> main.getString(R.string.price_per_minute, price).contentEquals(page(main).tvChatsPrice.getText()));
            picture(main, "dashboard-price");
            assertEquals(price, profile().getFeeChat(), 0.001f);
        } finally {
            // Restores the fee read before the test, whatever it was.
            answer(rest().priceSettings(new PriceRequest(null, before, null, null, true)));
        }
    }

    /** The services screen lists the advisor's services, adds one from its menu and deletes it again. */
    @Test
    public void servicesAreListedAddedAndDeleted() {
        // Built without an intent, as the screen opened from its launcher entry.
        ProductsListActivity screen = Robolectric.buildActivity(ProductsListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        int count = answer(rest().serviceList(new ServiceListRequest())).size();
        // The seeded account must already have services, and the list must show exactly as many
        // rows as the server returns.
        idleUntil(5000, () -> count > 0 && list.getAdapter().getItemCount() == count);

        // A suffix from the clock keeps the name distinct from rows left by earlier runs.
        String name = "Dream journal review " + System.nanoTime() % 100000;
        shadowOf(screen).clickMenuItem(R.id.action_add_service);
        // The add dialog's first two text fields, in layout order, are the name and the price.
        List<EditText> fields = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(name);
        fields.get(1).setText("7.50");
        confirm();
        idleUntil(5000, () -> list.getAdapter().getItemCount() == count + 1);
        // The server must hold the new service under its name with the typed price.
        assertEquals(7.5f, answer(rest().serviceList(new ServiceListRequest())).stream()
                .filter(p -> name.equals(p.getName())).findFirst().orElseThrow().getPrice(), 0.001f);

        // The row exists only after laidOut forces a layout, since the paused clock draws no
        // frames.
        ItemProductBinding.bind(row(laidOut(list), name)).buttonDelete.performClick();
        confirm();
        idleUntil(5000, () -> list.getAdapter().getItemCount() == count);
        // After deleting, no service on the server carries the name any more.
        assertTrue(answer(rest().serviceList(new ServiceListRequest())).stream().noneMatch(p -> name.equals(p.getName())));
    }

    /** The own profile's edit button: a new name and about text are saved, and an added language with its texts. */
    @Test
    public void profileEditSavesNameAboutAndAnExtraLanguage() throws Exception {
        // Main-language texts before the edit, restored in the finally block.
        DescriptionsResponse before = texts(null);
        String name = "Mara " + System.nanoTime() % 1000, about = "Tarot and dreams, " + System.nanoTime();
        try {
            // The edit screen is opened with the intent the advisor's own profile launches from
            // its edit button.
            ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class, opened(ADVISOR_ID, R.id.fabEditProfile)).setup();
            EditProfileActivity edit = screen.get();
            // Typing waits until the loaded about text is showing.
            idleUntil(5000, () -> edit.findViewById(R.id.text_about) != null && ((TextView) edit.findViewById(R.id.text_about)).length() > 0);
            fill(edit, R.id.text_name, name);
            fill(edit, R.id.text_about, about);

            edit.findViewById(R.id.text_add_language).performClick();
            // The language picker is started for a result; its intent is reused to build the
            // picker and to return the result.
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            screen.pause().stop(); // the picker covers the edit screen, which comes back with the typed name kept
            LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class, pick).setup().get();
            // Choosing the German row ends the picker with the chosen language as its result.
            row(views(languages.getWindow().getDecorView(), RecyclerView.class).get(0), "German").performClick();
            // Delivers the picker's result intent to the edit screen as the system would on
            // return.
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(languages).getResultIntent());
            screen.restart().resume();
            // The added language brings four text fields at the end of the list; only those left
            // empty get the greeting.
            idleUntil(5000, () -> views(edit.findViewById(R.id.recycler_view_languages), EditText.class).size() >= 4);
            List<EditText> rows = views(edit.findViewById(R.id.recycler_view_languages), EditText.class);
            for (EditText field : rows.subList(rows.size() - 4, rows.size())) if (field.length() == 0) field.setText("Hallo, ich bin Mara");

            shadowOf(edit).clickMenuItem(R.id.action_done);
            // The server must have the new name, the new about text, and a German text set.
            idleUntil(5000, () -> name.equals(profile().getName()) && about.equals(texts(null).getAbout()) && texts("de") != null);
            assertEquals("Hallo, ich bin Mara", texts("de").getHello());
        } finally {
            answer(rest().mainInformation(new MainInformationRequest("name", before.getName())));
            answer(rest().descriptions(new DescriptionsRequest("about", before.getAbout(), null)));
            // The German texts are removed so the account has only its former languages again.
            answer(rest().removeLocaleAdvisor(new LocaleAdvisorRequest("de", null, null, null, null)));
        }
    }

    /** The drawer's settings show the phone the server has, the PIN switch off, and open the PIN settings from its row. */
    @Test
    public void settingsShowPhoneAndOpenPinSettings() throws Exception {
        // A new number each run, so the shown phone can only come from this call.
        String number = "1512" + (100000 + System.nanoTime() % 900000);
        // The call's result is not checked; the settings screen's text is the check.
        rest().editPhoneNumber(new EditPhoneNumberRequest("49", number)).execute();
        MainActivity main = openDashboard();
        // The drawer item's handler is called directly, as a tap on the settings row would.
        main.onNavigationItemSelected(main.<NavigationView>findViewById(R.id.navigation_view).getMenu().findItem(R.id.nav_settings));
        ExpertSettingsActivity settings = Robolectric.buildActivity(ExpertSettingsActivity.class, nextStarted(ExpertSettingsActivity.class)).setup().get();
        // The settings screen shows the server's number after the country code, as "+49 " then the
        // digits.
        idleUntil(5000, () -> ("+49 " + number).equals(text(settings, R.id.text_phone_number)));
        picture(settings, "expert-settings");
        assertFalse(settings.<SwitchCompat>findViewById(R.id.switch_pin).isChecked());
        settings.findViewById(R.id.layout_pin).performClick();
        assertNotNull(nextStarted(PinSettingsActivity.class));
    }

    /** A user's chat request rings on the advisor's signed-in app; decline reaches the user, accept starts the room; the chat
     *  screen opened on it, logging in to the running room, is told to go live and greets the user once, as does a chat screen
     *  already open when the room's start reaches the app. */
    @Test
    public void incomingChatRequestIsDeclinedThenAccepted() throws Exception {
        // The advisor must be online for a user's request to ring.
        answer(rest().forceStatus(new ChangeStatusRequest(1)));
        // A fresh sign-in whose socket has logged in, so the request reaches this app.
        signInConnected();
        // Each UserDevice is a new account funded with 10; closing it ends any room it left open.
        try (UserDevice user = new UserDevice(10)) {
            user.send("createRoom", "{\"expert_id\":" + ADVISOR_ID + "}");
            ChatRequestActivity ringing = ringing();
            assertEquals(user.name, text(ringing, R.id.tv_name));
            // Closing the ringing screen declines: the user gets declineCall naming this advisor
            // and the screen finishes.
            ringing.findViewById(R.id.btn_close).performClick();
            assertEquals(ADVISOR_ID, user.frame("declineCall").path("advisor_id").asLong());
            assertTrue(ringing.isFinishing());

            user.send("createRoom", "{\"expert_id\":" + ADVISOR_ID + "}");
            ringing = ringing();
            assertEquals(user.id, ringing.getIntent().getLongExtra("intent.user.id", 0));
            // Listening starts before accepting, so a start event sent at once is not missed.
            boolean[] started = heard(ChatConstants.ACTION_TIMER_START);
            ringing.findViewById(R.id.btn_accept).performClick();
            // Accepting puts the user into the room with an active chat and a greeting text to
            // look for.
            JsonNode entered = user.frame("enterRoom");
            assertEquals(1, entered.path("active_chat").asInt());
            idleUntil(10000, () -> started[0]); // the room's start reached the app before the chat screen opened
            Intent chatIntent = nextStarted(ChatHistoryActivity.class);
            assertEquals(user.id, chatIntent.getLongExtra("EXTRA_USER_ID", 0));
            // Registered before the chat screen is built, since its log-in brings the event at
            // once.
            boolean[] live = heard(ChatConstants.ACTION_ALL_IN_ROOM);
            Robolectric.buildActivity(ChatHistoryActivity.class, chatIntent).setup();
            idleUntil(10000, () -> live[0]); // its log-in to the running room brings allInRoom, the event that makes it live
            // The greeting must reach the user exactly once, though both the accept and the chat
            // screen's log-in took place.
            assertEquals(1, user.count("chatMessage", entered.path("hello_message").asText()));
            // The user ends the chat and waits for the server's endChat, freeing the advisor for
            // the second case.
            user.send("endChat", "{}");
            user.frame("endChat");
        }
        // Second case: the chat screen is open before the room's start event is read, and must
        // still greet once.
        try (UserDevice user = new UserDevice(10)) {
            user.send("createRoom", "{\"expert_id\":" + ADVISOR_ID + "}");
            ringing().findViewById(R.id.btn_accept).performClick();
            Robolectric.buildActivity(ChatHistoryActivity.class, shadowOf(app()).getNextStartedActivity()).setup(); // before the room's start is read
            // The greeting is counted against the hello_message of this room's enterRoom.
            assertEquals(1, user.count("chatMessage", user.frame("enterRoom").path("hello_message").asText()));
        }
    }

    /**
     * A user's question reaches the advisor as a quiz_message push, which opens the question chat (MainActivity ->
     * QuestionActivity) with the thread, its question marked read; the advisor's app learns the waiting questions (its badge)
     * and, once read, the unread left; the advisor's answer reaches the user, and the user's next question shows, marked read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the picture
    public void questionPushOpensTheQuestionChat() throws Exception {
        signInConnected();
        try (UserDevice user = new UserDevice(5)) {
            // Opens the user's question chat; its chat_id addresses the question and the push to
            // find.
            user.send("quizChatLogin", "[0]");
            int chatId = user.frame("quizChatLogin").path("chat_id").asInt();
            // The user's id in the text keeps it distinct in the thread.
            String question = "Will I move abroad this year? (" + user.id + ")";
            user.send("quizMessage", "[" + chatId + ",\"" + question + "\"]");
            JsonNode asked = user.frame("quizMsgCreated");
            // A new question is created with closed_status 1.
            assertEquals(1, asked.path("closed_status").asInt());
            // The advisor's app must broadcast a positive waiting-question badge.
            idleUntil(5000, () -> badge() > 0);
            JsonNode push = null;
            // Reads the pushes the server queued for this advisor's token and keeps the first for
            // this chat.
            for (JsonNode p : ChatPartner.post("notifications", "{\"auth\":\"" + SharedPreferenceHelper.getAuthToken(app()) + "\"}").path("result"))
                if (push == null && p.path("data").path("chat_id").asInt() == chatId) push = p;
            assertEquals("quiz_message", push.path("push_type").asText());
            // Hands the push to the app's messaging service as an FCM data message under the
            // "message" key.
            Robolectric.setupService(ZodiacFirebaseMessagingService.class)
                    .onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("message", push.toString()).build());

            NotificationManager notifications = app().getSystemService(NotificationManager.class);
            idleUntil(5000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
            // Opens MainActivity with the intent saved in the first notification's content intent,
            // as a tap on it would.
            Robolectric.buildActivity(MainActivity.class, shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent()).setup();
            // Earlier broadcasts are cleared so badge() only sees those sent after the thread is
            // opened.
            shadowOf(app()).clearBroadcastIntents();
            QuestionActivity chat = Robolectric.buildActivity(QuestionActivity.class, nextStarted(QuestionActivity.class)).setup().get();
            View thread = chat.getWindow().getDecorView();
            // The thread must show the question and carry the user's name as its title.
            ChatPartner.await(10000, () -> ChatScreens.shows(thread, question) && user.name.contentEquals(chat.getTitle()));
            // Opening the thread marks the question read: the user gets a read receipt with its
            // id.
            assertEquals(asked.path("id").asInt(), user.frame("quizReadMessage").path("id").asInt());
            // Any badge broadcast after opening, zero included, is the unread count the app
            // learned.
            idleUntil(5000, () -> badge() >= 0);

            String answer = "Yes, in the autumn.";
            ((EditText) chat.findViewById(R.id.edit_message)).setText(answer);
            chat.findViewById(R.id.button_send).performClick();
            // The user receives the advisor's answer text as a quizMessage.
            assertEquals(answer, user.frame("quizMessage").path("message").asText());
            String next = "And will I find work there?";
            user.send("quizMessage", "[" + chatId + ",\"" + next + "\"]");
            int nextId = user.frame("quizMsgCreated").path("id").asInt();
            ChatPartner.await(10000, () -> ChatScreens.shows(thread, answer) && ChatScreens.shows(thread, next));
            // The answer's bubble row lies two levels above its text view; its avatar is looked up
            // there.
            ImageView avatar = ((View) ChatScreens.find(thread, answer).getParent().getParent()).findViewById(R.id.image_avatar);
            ChatPartner.await(10000, () -> avatar.getDrawable() != null); // the advisor's picture, from the backend's /media
            // With the thread open, the user's next question is marked read too.
            assertEquals(nextId, user.frame("quizReadMessage").path("id").asInt());
            picture(chat, "question-chat");
        }
    }

    /** The advisor's question badge as the app last broadcast it (ACTION_UPDATE_DASHBOARD_BADGE); -1 for none. */
    private static int badge() {
        // Keeps the last matching broadcast by reducing to the later element, then reads its badge
        // extra, -1 if it lacks one.
        return shadowOf(app()).getBroadcastIntents().stream().filter(i -> "com.pellatro.action.ACTION_UPDATE_DASHBOARD_BADGE".equals(i.getAction()))
                .reduce((a, b) -> b).map(i -> i.getIntExtra("com.pellatro.extras.EXTRA_UNION_TAB_BADGE", -1)).orElse(-1);
    }

    /**
     * A user whose chat request found the advisor away turns the chat panel's "notify me when online" on, finds it on when
     * the chat is opened again, and turns it off; the server keeps the choice. (The away panel's messages are ChatJobsTest.privateMessageToAwayAdvisor.)
     */
    @Test
    public void notifyWhenOnlineIsTurnedOnAndOff() throws Exception {
        SwitchCompat notify = privateMessages(chatWithAwayAdvisor()).switchNotify;
        notify.performClick();
        // The switch is enabled again once the app's call finishes; the server must then report
        // notify on.
        idleUntil(5000, () -> notify.isEnabled() && notifyOnServer());
        assertTrue(notify.isChecked());

        // Opening the chat again from the away advisor's profile must show the saved choice.
        ChatHistoryActivity again = Robolectric.buildActivity(ChatHistoryActivity.class, opened(AWAY_ADVISOR, R.id.btnPrivate)).setup().get();
        idleUntil(10000, () -> privateMessages(again) != null && privateMessages(again).switchNotify.isChecked());
        picture(again, "private-messages-notify");
        SwitchCompat reopened = privateMessages(again).switchNotify;
        reopened.performClick();
        // Turning it off must reach the server as well.
        idleUntil(5000, () -> reopened.isEnabled() && !notifyOnServer());
        assertFalse(reopened.isChecked());
    }

    /**
     * Reads the signed-in user's private-message settings for the away advisor; only the notify
     * flag is used.
     */
    private static boolean notifyOnServer() {
        return answer(rest().privateMessagesSettings(new PrivateMessagesSettingsRequest(AWAY_ADVISOR, null, null))).getNotify();
    }

    /** The advisor's settings turn the auto-reply (the prepared private messages users get while the advisor is away) off and on; the server keeps it. */
    @Test
    public void autoReplyIsTurnedOffAndOn() throws Exception {
        // Opened without an intent; the switch is enabled once its settings have loaded.
        ExpertSettingsActivity settings = Robolectric.buildActivity(ExpertSettingsActivity.class).setup().get();
        SwitchCompat autoreply = settings.findViewById(R.id.switch_autoreply);
        idleUntil(5000, autoreply::isEnabled);
        // The seeded account starts with auto-reply on, and the loop ends with it on again.
        assertTrue(autoreply.isChecked());
        for (boolean on : new boolean[]{false, true}) {
            autoreply.performClick();
            // Each click must be mirrored by the server's setting before the switch is checked.
            idleUntil(5000, () -> autoreply.isEnabled() && on == answer(rest().privateMessagesSettings(
                    new PrivateMessagesSettingsRequest(ADVISOR_ID, null, null))).getAutoreply());
            assertEquals(on, autoreply.isChecked());
            if (!on) picture(settings, "expert-settings-autoreply-off");
        }
    }
}
