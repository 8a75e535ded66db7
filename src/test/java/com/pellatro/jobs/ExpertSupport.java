/*
 * Helpers for ExpertJobsTest: entry points that reach screens the way the app does (dashboard, a
 * button of an advisor profile, a chat with an away advisor, the incoming request screen), readers
 * of server state made through the app's own Retrofit calls, and view-tree helpers. UserDevice is
 * the second party: a new funded account whose websocket frames, arriving on the socket thread, go
 * into a blocking queue that frame and count drain on the test thread. heard registers a local
 * broadcast receiver and returns a flag array that waits poll; it must be called before the action
 * that sends the event.
 */
package com.pellatro.jobs;

import com.pellatro.testing.ChatPartner;

import static com.pellatro.jobs.JobsSupport.*;
import static com.pellatro.testing.LocalServer.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fasterxml.jackson.databind.*;
import com.pellatro.R;
import com.pellatro.activity.ExpertBusyActivity;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.core.socket.util.*;
import com.pellatro.databinding.*;
import com.pellatro.fragment.PrivateMessagesFragment;
import com.pellatro.model.*;
import com.pellatro.model.profile.*;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.chats.request.ChatRequestActivity;
import com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.util.BrandUtils;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import okhttp3.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Screens, the other device and the server's answers for the advisor's job tests. */
final class ExpertSupport {

    /** The seeded advisor account, and a seeded advisor who is offline. */
    static final long ADVISOR_ID = 101, AWAY_ADVISOR = 104;

    private ExpertSupport() {
    }

    // ---- the way in ----------------------------------------------------------------------------

    /** The app opened as the signed-in advisor, once the dashboard tab shows the profile. */
    static MainActivity openDashboard() {
        // Built with an explicit intent to MainActivity, then waited on until the touch page has a
        // view and the name is filled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        idleUntil(10000, () -> touchPage(main) != null && touchPage(main).getView() != null && page(main).textName.length() > 0);
        return main;
    }

    /**
     * The TouchDashboardFragment among the shown fragment's children; null while the shown
     * fragment is missing or not yet added, which waits rely on.
     */
    static Fragment touchPage(MainActivity main) {
        Fragment dashboard = shown(main);
        return dashboard == null || !dashboard.isAdded() ? null : dashboard.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TouchDashboardFragment).findFirst().orElse(null);
    }

    static FragmentTouchDashboardBinding page(MainActivity main) {
        // requireView throws while the touch page has no view, so callers wait for touchPage
        // first.
        return FragmentTouchDashboardBinding.bind(touchPage(main).requireView());
    }

    /** Taps the advisor profile's button, once it shows, until, its data in, the screen opens the next one; that one's intent. */
    static Intent opened(long advisorId, int button) throws Exception {
        // The advisor profile is built for the given id through the expert_id extra.
        Activity profile = Robolectric.buildActivity(AdvisorDetailsActivity.class, new Intent(app(), AdvisorDetailsActivity.class)
                .putExtra("expert_id", advisorId)).setup().get();
        idleUntil(5000, () -> {
            // The button is tapped on every poll while it shows, until the profile starts the next
            // screen.
            if (profile.findViewById(button).isShown()) profile.findViewById(button).performClick();
            // peek leaves the intent in the queue, so getNextStartedActivity below still returns
            // it.
            return shadowOf(profile).peekNextStartedActivity() != null;
        });
        // The picture is named after the button's resource entry name.
        picture(profile, "advisor-details-" + profile.getResources().getResourceEntryName(button));
        return shadowOf(profile).getNextStartedActivity();
    }

    /**
     * A fresh user asks the away advisor for a chat (the server opens a private session and the app shows the busy alert), then
     * opens the chat from the profile's private-message button; the chat offers the private-message panel.
     */
    static ChatHistoryActivity chatWithAwayAdvisor() throws Exception {
        freshUser("je");
        // A chat request to the away advisor, which answers with the busy screen instead of a
        // room.
        ProgressDialogActivity.Companion.startChat(app(), "advisor details", "profile", AWAY_ADVISOR, "Sage Corvin", null, 1.5f, 0);
        Robolectric.buildActivity(ProgressDialogActivity.class, nextStarted(ProgressDialogActivity.class)).setup();
        // The busy screen's intent is only waited for and consumed, not opened.
        nextStarted(ExpertBusyActivity.class);
        ChatHistoryActivity chat = Robolectric.buildActivity(ChatHistoryActivity.class, opened(AWAY_ADVISOR, R.id.btnPrivate)).setup().get();
        idleUntil(10000, () -> privateMessages(chat) != null);
        return chat;
    }

    static FragmentPrivateMessagesBinding privateMessages(ChatHistoryActivity chat) {
        Fragment panel = chat.getSupportFragmentManager().findFragmentByTag(PrivateMessagesFragment.class.getSimpleName());
        // Null until the panel is attached and has a view.
        return panel == null || panel.getView() == null ? null : FragmentPrivateMessagesBinding.bind(panel.getView());
    }

    // ---- the server and the views ----------------------------------------------------------------

    /** The answer of one of the app's own calls, made with the account signed in here. */
    static <T> T answer(retrofit2.Call<BaseResponse<T>> call) {
        try {
            // Executes synchronously on the test thread; an IOException becomes an AssertionError
            // so the test fails at the call.
            return call.execute().body().getResult();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static Expert profile() {
        return answer(rest().getExpertProfile(new ExpertProfileRequest(ADVISOR_ID))).getDetails();
    }

    /** The profile texts in this language (null: the main one); null while the profile lacks the language. */
    static DescriptionsResponse texts(String locale) {
        return answer(rest().descriptions(new DescriptionsRequest(null, null, locale)));
    }

    /** The list with a row for each item: the paused looper's clock runs no layout frames by itself. */
    static RecyclerView laidOut(RecyclerView list) {
        // Width fixed at 1080 and height unspecified, so every row is laid out even though the
        // paused clock runs no frames.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The list's row that shows this text. */
    static View row(RecyclerView list, String text) {
        // Throws NoSuchElementException when no text view in the list has the text.
        return list.findContainingItemView(views(list, TextView.class).stream().filter(t -> text.contentEquals(t.getText())).findFirst().orElseThrow());
    }

    /** The views of this type under root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        // Parent before children, so the order follows the layout tree.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Set once the app's socket has passed this event (ChatConstants.ACTION_...) on to the app. */
    static boolean[] heard(String action) {
        boolean[] heard = {false};
        // The flag is set when the receiver runs, so with the paused looper waits must idle it
        // before the flag can change.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { heard[0] = true; }
        }, new IntentFilter(action));
        return heard;
    }

    /** Signs the advisor in again, as the sign-in screen does, and waits for the socket that sign-in starts to log in. */
    static void signInConnected() throws Exception {
        // Listening starts before sign-in so an early socket log-in is not missed.
        boolean[] connected = heard(ChatConstants.ACTION_SOCKET_LOGIN);
        signIn(ADVISOR, ADVISOR_PASSWORD);
        idleUntil(10000, () -> connected[0]);
    }

    /** The request screen the advisor's app opened, set up as the system does; its ring tone is known to the media shadow. */
    static ChatRequestActivity ringing() {
        // Gives the media shadow a 3000 ms entry with no preparation delay for the ring tone's
        // resource URI, so the request screen can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse("android.resource://" + app().getPackageName()
                + "/" + R.raw.chat_request_ring)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return Robolectric.buildActivity(ChatRequestActivity.class, nextStarted(ChatRequestActivity.class)).setup().get();
    }

    /** A user on another device: a fresh account with a balance and a bare socket speaking the wire protocol (as SocketServiceTest). */
    static final class UserDevice implements AutoCloseable {
        final long id;
        final String name;
        /**
         * Filled on the socket's thread by onMessage and drained on the test thread.
         */
        private final BlockingQueue<JsonNode> frames = new LinkedBlockingQueue<>();
        private final WebSocket socket;

        UserDevice(double balance) throws Exception {
            // A unique email from the clock gives a new account each time.
            JsonNode user = ChatPartner.post("signup", "{\"email\":\"je" + System.nanoTime() + "@pellatro.example\",\"password\":\"secret123\"}").path("result");
            id = user.path("id").asLong();
            name = user.path("name").asText();
            // The server's control call pays the given balance into the new account.
            control("pay", "{\"user_id\":" + id + ",\"amount\":" + balance + "}");
            // The socket URL is the app's own, with the new user's auth token added as a
            // parameter.
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(SocketUriFormatter.addAuthParam(BrandUtils.getSocketUrl(app()),
                    user.path("auth_token").asText())).build(), new WebSocketListener() {
                @Override public void onMessage(WebSocket ws, String text) {
                    // Frames that are not valid JSON are dropped.
                    try { frames.add(new ObjectMapper().readTree(text)); } catch (IOException ignored) { }
                }
            });
        }

        void send(String action, String data) {
            // Frames are {"a": action, "data": data}; data is inserted as raw JSON, so callers
            // pass an object, an array or a quoted string.
            socket.send("{\"a\":\"" + action + "\",\"data\":" + data + "}");
        }

        /** The next frame with this action, skipping others. */
        JsonNode frame(String action) {
            JsonNode[] found = {null};
            idleUntil(10000, () -> {
                // Frames with other actions are consumed and discarded while searching.
                for (JsonNode f; found[0] == null && (f = frames.poll()) != null; ) if (action.equals(f.path("a").asText())) found[0] = f;
                return found[0] != null;
            });
            // Only the frame's data object is returned.
            return found[0].path("data");
        }

        /** How many frames with this action and message come: waits for the first, then two seconds for more. */
        int count(String action, String message) {
            int[] n = {0};
            long[] first = {0};
            idleUntil(15000, () -> {
                // Counts frames matching both action and message text; the first match stamps the
                // time, so the wait ends 2000 ms after it.
                for (JsonNode f; (f = frames.poll()) != null; )
                    if (action.equals(f.path("a").asText()) && message.equals(f.path("data").path("message").asText()) && n[0]++ == 0)
                        first[0] = System.currentTimeMillis();
                // Returns true only once a match was seen and two seconds have passed since; with
                // none it runs to the 15000 ms limit.
                return n[0] > 0 && System.currentTimeMillis() > first[0] + 2000;
            });
            return n[0];
        }

        /** Ends a room the test left running, so the shared advisor is free again. */
        @Override public void close() {
            send("endChat", "{}");
            // 1000 is the normal-closure code.
            socket.close(1000, null);
        }
    }
}
