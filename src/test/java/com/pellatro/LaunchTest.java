/*
 * Drives the real launch path under Robolectric. SplashActivity is created, and the test idles
 * until it starts another activity. It then checks that this activity is MainActivity and that an
 * auth token was stored, builds MainActivity from that very intent, and checks the home tab. In
 * paused looper mode, posted work runs only when the test idles the main looper, which is why
 * idling sits between the steps. The fixed qualifiers give every run the same screen size and
 * density.
 */
package com.pellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pellatro.testing.LocalServer;
import com.pellatro.ui.authorization.autologin.SplashActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.util.pref.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The launch job: a cold start from the launcher as a guest against the backend replacement
 * (stubs/backend, which the build starts). With -Dstart.pictures=DIR, as the README's start command
 * sets, a picture of each screen reached is written there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LaunchTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void coldStartAsGuestAutoLogsInAndShowsTheHomeTab() throws Exception {
        // a fresh install: no environment chosen, the app's first option (this machine) serves
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LocalServer.picture(splash, "splash");
        Intent next = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new SharedPrefManager(context).getAuthToken().length() > 0);

        // Passing the captured intent gives MainActivity exactly the extras the splash screen put
        // in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LocalServer.settle();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_main);
        assertEquals(R.id.menu_home, tabs.getSelectedItemId());
        assertNotNull(main.getSupportFragmentManager().getPrimaryNavigationFragment());
        LocalServer.picture(main, "main");
    }

    /** Runs the main looper while the app's background work (auto-login over REST) completes. */
    private Intent waitForStartedActivity() {
        Intent[] started = {null};
        // The one-element array lets the lambda hand back the intent, since captured locals must
        // be effectively final; getNextStartedActivity removes the intent from the shadow's queue,
        // so it is read only once.
        LocalServer.idleUntil(10_000, () -> (started[0] = shadowOf((android.app.Application) context).getNextStartedActivity()) != null);
        return started[0];
    }

}
