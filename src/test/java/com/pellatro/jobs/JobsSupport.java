/*
 * Static helpers for the job tests. They point the app at the local backend, create guest or
 * registered accounts, read back through the backend's test-control endpoint what the server
 * stored, and wait for screens, lists, dialogs and started intents while Robolectric's looper is
 * paused. The account helpers leave the auth token and user id in the app's preferences, so
 * screens built later in the same test act as that account. Every wait goes through idleUntil with
 * a limit in milliseconds and a condition. Each getter returns whatever its last check stored,
 * which may still be null. Call guest, register or freshUser before opening screens that need an
 * account.
 */
package com.pellatro.jobs;

import static com.pellatro.testing.LocalServer.*;
import static com.pellatro.views.numberview.NumberViewTest.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatro.ZodiacApplication;
import com.pellatro.databinding.FragmentFreeReadingsBinding;
import com.pellatro.databinding.FragmentSettingsBinding;
import com.pellatro.model.SignUpRequest;
import com.pellatro.ui.freereadings.FreeReadingsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.settings.SettingsActivity;
import com.pellatro.util.pref.SharedPrefManager;
import com.pellatro.views.pinview.PinView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Accounts, screens and the backend's test-control paths for the account and system job tests. */
final class JobsSupport {

    /**
     * Shared by register and signIn, so every account made here can be signed in with the same
     * password.
     */
    static final String PASSWORD = "secret123";

    private JobsSupport() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    static SharedPrefManager prefs() {
        return new SharedPrefManager(app());
    }

    /** As if the app was launched before and already today: a first launch or a new session opens the coupons over the screen shown. */
    static void launchedToday() {
        // With the first-run flag off and a session stamped now, the main screen treats this as a
        // launch already seen today.
        prefs().setFirstRun(false);
        prefs().setMainSessionTimestamp(System.currentTimeMillis());
    }

    /** This device's guest, as the app's own auto-login makes it. */
    static long guest() {
        // The environment is chosen before autoLogin, so the guest is created on the local
        // backend.
        chooseLocalEnvironment();
        ZodiacApplication.get().autoLogin();
        // Both an auth token and a positive user id must be stored before the id is read. An id of
        // 0 or less does not count as signed in.
        idleUntil(10000, () -> !TextUtils.isEmpty(prefs().getAuthToken()) && prefs().getUserId() > 0);
        return prefs().getUserId();
    }

    /** A new account with a unique email, registered on the backend (not signed in here). */
    static String register(String name) throws Exception {
        chooseLocalEnvironment();
        String email = name + "." + System.nanoTime() + "@jobs.example";
        // A false sign-up status fails the test with the email as the message.
        if (!rest().signUp(new SignUpRequest(email, PASSWORD)).execute().body().getStatus()) throw new AssertionError(email);
        return email;
    }

    /** A new account, signed in on this device as the sign-in screen stores it; gives its id. */
    static long freshUser(String name) throws Exception {
        // Registers first, then signs in with the shared password and returns the id of the
        // signed-in account.
        return signIn(register(name), PASSWORD).getId();
    }

    /** POSTs to the backend's loopback test-control path test/<path> and gives its result. */
    static JsonObject control(String path, String json) {
        // The port comes from the backend.port system property, or 8089 if unset, and the path
        // goes under /test/.
        Request request = new Request.Builder().url("http://127.0.0.1:" + System.getProperty("backend.port", "8089") + "/test/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        // The try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the top-level "result" object is returned. A body that is not JSON makes the
            // parser throw.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("result");
        } catch (IOException e) {
            // The IOException becomes an AssertionError, so callers, including idleUntil
            // conditions, need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** What the server knows of the account (test/account). */
    static JsonObject account(long userId) {
        return control("account", "{\"user_id\":" + userId + "}");
    }

    /** The next screen the app starts of this class, or with Intent.class the next implicit intent (others are passed over). */
    static Intent nextStarted(Class<?> screen) {
        // A one-element array lets the polling lambda hand its match back to this method.
        Intent[] found = {null};
        idleUntil(10000, () -> {
            // This drains the queue of started activities. Intents that match neither rule are
            // consumed, so a later call will not see them.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                // An explicit intent matches on the exact class name. An implicit one, with no
                // component, matches only when Intent.class was asked for.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
                else if (screen == Intent.class && i.getComponent() == null) found[0] = i;
                // Draining stops at the first match, so intents started after it stay queued for
                // the next call.
                if (found[0] != null) return true;
            }
            return false;
        });
        // If nothing matched, this is still null.
        return found[0];
    }

    /** The fragment the main screen's navigation shows. */
    static Fragment shown(MainActivity main) {
        // There are two levels: the activity's primary navigation fragment is the nav host, and
        // its child's primary fragment is the page on screen. The result is null while the host is
        // not set.
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The free readings page, once its offer has loaded. */
    static FragmentFreeReadingsBinding freeReadings(FreeReadingsActivity screen) {
        FragmentFreeReadingsBinding[] page = {null};
        idleUntil(10000, () -> {
            View root = screen.getSupportFragmentManager().findFragmentByTag("TAG_FREE_READINGS_FRAGMENT").getView();
            page[0] = root == null ? null : FragmentFreeReadingsBinding.bind(root);
            // An enabled share button is the sign that the offer has loaded. A bound page with a
            // disabled button keeps the wait going.
            return page[0] != null && page[0].textShare.isEnabled();
        });
        return page[0];
    }

    /** Confirms the dialog the screen shows. */
    static void confirm() {
        // Only an androidx AlertDialog that is already showing ends the wait. The latest such
        // dialog then gets a click on its positive button.
        idleUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types digits on a PIN keypad. */
    static void type(PinView pin, String digits) {
        // Each character is pressed as its own key, in order.
        for (char c : digits.toCharArray()) press(pin, String.valueOf(c));
        idleUntil(2000, () -> true);
    }

    /** The main screen, once its navigation shows a tab. */
    static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits until the navigation shows a page, so callers can use shown(main) right away.
        idleUntil(5000, () -> shown(main) != null);
        return main;
    }

    /** The list of the fragment the main screen shows, once it has rows. */
    static RecyclerView list(MainActivity main, Class<? extends Fragment> screen, int id) {
        RecyclerView[] list = {null};
        idleUntil(10000, () -> {
            Fragment f = shown(main);
            // A page of a different class yields null, so a list left over from the previous tab
            // is never taken.
            list[0] = screen.isInstance(f) && f.getView() != null ? f.requireView().findViewById(id) : null;
            // The list counts only once at least one row is laid out as a child.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The settings page, while it shows. */
    static FragmentSettingsBinding settings(SettingsActivity screen) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("settings");
        // A missing or hidden fragment gives null, so callers can poll settings(screen) != null to
        // know the page is back.
        View view = f == null || !f.isVisible() ? null : f.getView();
        return view == null ? null : FragmentSettingsBinding.bind(view);
    }

    /** True when the view and the views around it up to root are visible (the drawer holding root may be closed). */
    static boolean shownIn(View root, int id) {
        // Walks from the view up through its parents, stopping before root; any view that is not
        // VISIBLE fails the check. The id must name a view inside root.
        for (View v = root.findViewById(id); v != root; v = (View) v.getParent()) if (v.getVisibility() != View.VISIBLE) return false;
        // Root is checked on its own because the loop stops before reaching it.
        return root.getVisibility() == View.VISIBLE;
    }

    static String text(Object screen, int id) {
        // screen must be an Activity or a View. Any other type fails the cast.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Sets the text directly, without any key presses.
     */
    static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
