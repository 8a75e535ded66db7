/*
 * Static helpers that let the browsing tests act like a user on Robolectric screens and talk to
 * the local backend. Waiting is done by moving the paused main looper forward in 100 ms steps and
 * re-checking a condition, so posted work, debounces and delays all run. Views are looked up
 * inside the fragment the main screen shows, and lists are scrolled position by position until a
 * text or id appears. Backend calls are POSTs that put the auth token in the JSON body. By default
 * that token is the one signUpFresh stores, so signUpFresh must run before any server call made
 * for the signed-in user.
 */
package com.pellatro.jobs;

import static com.pellatro.jobs.JobsSupport.shown;
import static com.pellatro.testing.LocalServer.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatro.R;
import com.pellatro.model.SignInRequest;
import com.pellatro.model.SignUpRequest;
import com.pellatro.ui.authorization.AuthorizationRepository;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.readings.home.HomeFragment;
import com.pellatro.util.SharedPreferenceHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.*;

import org.robolectric.Robolectric;

/** The browsing job tests' user (what is seen and tapped on the screens, with the clock running on) and server (REST as the app calls it). */
final class BrowseSupport {

    private BrowseSupport() {
    }

    /** Waits as the user does: the clock runs on, so layout passes, debounces and timers happen. */
    static void until(BooleanSupplier condition) {
        // Each poll first advances the clock and only then reads the condition, so the condition
        // is always judged on a UI that has run its due tasks; 10000 is the bound handed to
        // idleUntil.
        idleUntil(10000, () -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    static void idle() {
        // In paused looper mode the main looper runs only when told to; idleFor runs every task
        // due within the next 100 ms of fake time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A view of the screen shown: in the main screen, of the fragment its navigation shows. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        // Idling first lets pending fragment transactions commit, so the lookup sees the fragment
        // now shown.
        idle();
        // The shown fragment's own view is searched first, so an id that also appears elsewhere in
        // the window matches inside that fragment; the decor view is used when the activity is not
        // MainActivity, no fragment is shown or it has no view yet.
        View root = activity instanceof MainActivity && shown((MainActivity) activity) != null ? shown((MainActivity) activity).getView() : null;
        return (T) (root != null ? root : activity.getWindow().getDecorView()).findViewById(id);
    }

    /** Names on the advisor cards of the list shown, in order. */
    static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = view(main, R.id.rvAdvisors);
        // view may return null, and a missing or hidden list yields an empty result; only attached
        // children are read, so this gives the rows on screen, not the whole adapter.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            // Rows without a tvName view, such as other card kinds, are skipped rather than
            // failing.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Depth-first over shown views: only non-empty TextViews are added, in child order; a
        // hidden view or group contributes nothing, nor do its children.
        if (root instanceof TextView && root.isShown() && ((TextView) root).length() > 0) out.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && root.isShown() && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The texts of a list's rows, row by row as the user scrolls down, each row once it shows some. */
    static List<String> rowTexts(RecyclerView list) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int at = i;
            List<String> row = new ArrayList<>();
            // findViewByPosition can return null until the scrolled row is laid out, and
            // texts(null) returns an empty list; addAll returns true only once something was
            // added, so each row is waited for until it shows at least one text.
            until(() -> row.addAll(texts(list.getLayoutManager().findViewByPosition(at))));
            seen.addAll(row);
        }
        return seen;
    }

    /** The shown text view whose text starts with the text, or null. */
    static TextView find(View root, String text) {
        if (root == null || !root.isShown()) return null;
        // The match is a prefix match, and the first hit in depth-first child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row (card) holding the view. */
    static View card(View inside) {
        while (!(inside.getParent() instanceof RecyclerView)) inside = (View) inside.getParent();
        return inside;
    }

    /** Taps the text in the shown screen's view with this id, a list being scrolled through to it. */
    static void tap(MainActivity main, int id, String text) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        TextView[] found = {null};
        until(() -> {
            View root = view(main, id);
            // For a list, each retry scrolls from position 0 onward and idles after each scroll,
            // stopping as soon as the text is found; any other root is searched as it stands.
            for (int i = 0; root instanceof RecyclerView && i < ((RecyclerView) root).getAdapter().getItemCount() && find(root, text) == null; i++) {
                ((RecyclerView) root).scrollToPosition(i);
                idle();
            }
            // Assigning inside the test keeps the view found on the successful poll for the tap
            // below.
            return (found[0] = find(root, text)) != null;
        });
        tap(found[0]);
    }

    /** The row of the list holding a view with this id, scrolled to. */
    static View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            // Idling after each scroll lays the row out; the first row holding the id wins, and if
            // none does the error names the id's resource entry.
            if (row != null && row.findViewById(id) != null) return row;
        }
        throw new AssertionError("no row holds " + list.getResources().getResourceEntryName(id));
    }

    /** Taps the text as the user does: on the nearest clickable view around it. */
    static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * The backend runs on loopback; the port comes from the backend.port system property and
     * defaults to 8089.
     */
    static final String SERVER = "http://127.0.0.1:" + System.getProperty("backend.port", "8089") + "/";

    static MainActivity home() {
        // setup() takes the activity through create, start and resume; the wait then requires
        // HomeFragment to be shown and its advisor list to hold the "First reading on us" text,
        // which means the home data has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(JobsSupport.app(), MainActivity.class)).setup().get();
        until(() -> shown(main) instanceof HomeFragment && find(main.findViewById(R.id.rvAdvisors), "First reading on us") != null);
        return main;
    }

    /** Registers a new account and stores it as the sign-in screen does. */
    static void signUpFresh() throws Exception {
        // nanoTime makes the address new on every run, so sign-up never hits an existing account.
        String email = "browse" + System.nanoTime() + "@pellatro.example";
        assertTrue(rest().signUp(new SignUpRequest(email, "secret123")).execute().body().getStatus());
        boolean[] stored = {false};
        // The login result is handed to AuthorizationRepository to store, as the app does; the
        // subscribe callback only raises a flag, and the wait keeps the clock running so that work
        // posted to the main looper can complete.
        new AuthorizationRepository(JobsSupport.app()).login(rest().login(new SignInRequest(email, "secret123")).execute().body().getResult(), false)
                .subscribe(() -> stored[0] = true);
        until(() -> stored[0]);
    }

    static JsonElement result(String path, String json) {
        // The value of the response's "result" member, or null if the response has none.
        return JsonParser.parseString(server(path, json)).getAsJsonObject().get("result");
    }

    /** A POST as the app makes it, as the account signed in here; test/... are the backend's test-control paths. */
    static String server(String path, String json) {
        // The token is read from the app's preferences on each call, so it is the account stored
        // by the last signUpFresh.
        return server(path, json, SharedPreferenceHelper.getAuthToken(JobsSupport.app()));
    }

    static String server(String path, String json, String auth) {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // The token goes in the body, not in a header, and it replaces any auth member already in
        // the json.
        body.addProperty("auth", auth);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(SERVER + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build()).execute()) {
            // try-with-resources closes the response; an IOException becomes an AssertionError,
            // which fails the test.
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Advisor 101 on the chat socket and taking random calls (as the dashboard's switch sets), so that a random call finds an advisor. */
    static WebSocket connectAdvisor101() throws Exception {
        String token = rest().login(new SignInRequest(ADVISOR, ADVISOR_PASSWORD)).execute().body().getResult().getAuthToken();
        // The advisor's own token is passed, so the option is saved for advisor 101 and not for
        // the signed-in user.
        assertTrue(server("save-random-call-option", "{\"enabled\":true}", token).contains("\"status\":true"));
        boolean[] in = {false};
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(SERVER.replace("http", "ws") + "socket?token=" + token).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        // This runs on an OkHttp thread; |= keeps the flag true once any message
                        // contains "advisorLogin", and until polls it from the test thread.
                        in[0] |= text.contains("advisorLogin");
                    }
                });
        until(() -> in[0]);
        return socket;
    }
}
