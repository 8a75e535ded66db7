/*
 * Checks how the app-wide failure handler reacts to failed server answers and failed calls, using
 * the handler instance that the app's generated dependency component provides rather than a
 * hand-built one. setUp points the app at the local server, then pulls the handler out of the
 * component by reflection. Each test then feeds the handler a failure and waits on the shared
 * preferences or on the Robolectric shadows for its effect: a replaced auth token, a started
 * screen or a toast.
 */
package com.pellatro.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.pellatro.model.BaseResponse;
import com.pellatro.testing.LocalServer;
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity;
import com.pellatro.util.pref.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import javax.inject.Provider;

/** The app-wide reaction to failed calls, as the DI component builds it. Needs the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UseCaseErrorHandlerTest {

    private Application app;
    private SharedPrefManager prefs;
    private UseCaseErrorHandler handler;

    @Before
    public void setUp() throws Exception {
        // The returned object is cast to Application because the generated component is read from
        // it below, and the preferences are built on the same instance.
        app = (Application) LocalServer.chooseLocalEnvironment();
        prefs = new SharedPrefManager(app);
        // Reading the private provider field by its exact name means a rename of the providing
        // method in the dependency module breaks setUp with NoSuchFieldException before any test
        // runs.
        Object component = ((GeneratedComponentManagerHolder) app).generatedComponent();
        Field provider = component.getClass().getDeclaredField("provideUseCaseErrorHandlerProvider");
        provider.setAccessible(true);
        // Calling get() on the provider gives the handler wired with the component's own
        // dependencies, so sign-out and re-login go through the real preferences and network
        // setup.
        handler = (UseCaseErrorHandler) ((Provider<?>) provider.get(component)).get();
    }

    private static BaseResponse<?> failure(int code) {
        // The JSON is parsed into the raw BaseResponse class; for example, failure(5) parses
        // {"status":false,"error_code":5}.
        return new Gson().fromJson("{\"status\":false,\"error_code\":" + code + "}", BaseResponse.class);
    }

    @Test
    public void anExpiredSessionSignsOutAndLogsInAgainAsAGuest() {
        // The known token lets the wait below tell a newly issued token apart from the old one.
        prefs.setAuthToken("expired");
        handler.handleError(failure(5));
        // The wait passes only once the token is non-null and different from "expired", which
        // shows that a new guest login stored its token.
        LocalServer.idleUntil(10_000, () -> prefs.getAuthToken() != null && !prefs.getAuthToken().equals("expired"));
        assertNotEquals("", prefs.getAuthToken());
    }

    @Test
    public void anAccountRequiredAnswerOpensMandatorySignUpAndOtherCodesOpenNothing() {
        // The test relies on 16 not being the account-required code, so no screen may start for
        // it.
        handler.handleError(failure(16));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The code is taken from the handler itself, so the test follows whatever value the
        // handler uses.
        handler.handleError(failure(handler.getACCOUNT_REQUIRED()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FullScreenActivity.ScreenType.MandatorySignUp, started.getSerializableExtra(FullScreenActivity.KEY_SCREEN_TYPE));
    }

    @Test
    public void aFailedCallIsShownWithItsMessage() {
        handler.onFailure(new IOException(""));
        // The condition is true from the start, so the assertion below checks that the exception
        // with an empty message raised no toast, rather than waiting for one.
        LocalServer.idleUntil(1_000, () -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        handler.onFailure(new IOException("Failed to connect"));
        // This time the wait ends only once a toast exists, because the toast is shown
        // asynchronously on the paused looper.
        LocalServer.idleUntil(1_000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to connect", ShadowToast.getTextOfLatestToast());
    }
}
