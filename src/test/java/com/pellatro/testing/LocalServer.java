/*
 * Shared plumbing for tests that run the real app against the local backend.
 * chooseLocalEnvironment must come first, directly or through signIn and the helpers that call it,
 * because it writes the local host into the app's settings. Only after that does rest() build a
 * RestService from ApiConfig. idleUntil is the waiting loop the other helpers rely on. It drains
 * the Robolectric main looper, checks a condition and sleeps so background threads can progress.
 * settle and picture serve screen tests.
 */
package com.pellatro.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.test.core.app.ApplicationProvider;

import com.pellatro.activity.environment.EnvironmentViewModel;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.EnvironmentOption;
import com.pellatro.model.SignInRequest;
import com.pellatro.model.SignInResponse;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.ui.authorization.AuthorizationRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Points the app at the backend replacement (stubs/backend, which the build starts) through the
 * app's own environment setting, signs in through the app's own repository, and runs the main
 * looper while the app's background work completes.
 */
public final class LocalServer {

    /**
     * Accounts seeded by the local backend, used by ChatPartner and the tests.
     */
    public static final String USER = "user@pellatro.example";
    public static final String USER_PASSWORD = "user12345";
    public static final String ADVISOR = "advisor@pellatro.example";
    public static final String ADVISOR_PASSWORD = "advisor123";

    private LocalServer() {
    }

    public static Context chooseLocalEnvironment() {
        Context context = ApplicationProvider.getApplicationContext();
        EnvironmentViewModel environments = new EnvironmentViewModel();
        environments.retrieveHosts();
        // The first option offered by EnvironmentViewModel is taken as the local one, and the list
        // is read right after retrieveHosts without idling, so it must be set by then.
        EnvironmentOption local = environments.getHostsList().getValue().get(0);
        // The host and socket path are stored as their resource strings; the application context
        // is returned so callers can use it directly.
        environments.changeHost(context, context.getString(local.getHostID()), context.getString(local.getSocketPathID()));
        return context;
    }

    public static RestService rest() {
        return ApiConfig.getRetrofit().create(RestService.class);
    }

    /** Chooses the local environment and stores the account as the sign-in screen does. */
    public static SignInResponse signIn(String email, String password) throws Exception {
        Context context = chooseLocalEnvironment();
        // Expects valid credentials: a refused sign-in leaves body() null.
        BaseResponse<SignInResponse> answer = rest().login(new SignInRequest(email, password)).execute().body();
        boolean[] stored = {false};
        // The repository stores the account asynchronously; the completion callback sets the flag,
        // and the looper is run until then, failing after 5 seconds.
        new AuthorizationRepository(context).login(answer.getResult(), false).subscribe(() -> stored[0] = true);
        idleUntil(5000, () -> stored[0]);
        return answer.getResult();
    }

    /** Idles the main looper until the condition holds; fails after timeoutMs. */
    public static void idleUntil(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Runs every task already due on the main looper without moving the paused clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so it is checked at least once even
            // with a timeout of 0.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                // Sleeping 25 ms between rounds lets network and other background threads post
                // their results.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for two seconds while the app's background work settles. */
    public static void settle() {
        long end = System.currentTimeMillis() + 2_000;
        // The 3-second limit exceeds the 2-second wait, so settle fails only if one round stalls
        // for more than a further second.
        idleUntil(3_000, () -> System.currentTimeMillis() > end);
    }

    /** With -Dstart.pictures=DIR (the README's start command sets it), writes what the activity shows to DIR/name.png. */
    public static void picture(Activity activity, String name) throws Exception {
        picture(activity.getWindow(), name);
    }

    /** The same for a window of its own, such as a dialog's. */
    public static void picture(Window window, String name) throws Exception {
        String dir = System.getProperty("start.pictures");
        // Without the property nothing is drawn or written.
        if (dir == null) return;
        View root = window.getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws on a zero width or height, so
        // the window must have been laid out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Missing parent directories are created, and a picture of the same name is overwritten.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
