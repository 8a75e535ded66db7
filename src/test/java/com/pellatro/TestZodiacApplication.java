/*
 * Test Application that prepares the JVM the way a device process would be prepared, and then runs
 * the real onCreate.
 */
package com.pellatro;

import com.facebook.FacebookSdk;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric uses this in place of ZodiacApplication (its Test-prefix rule). A device creates the
 * manifest's content providers before Application.onCreate, among them the Facebook SDK's
 * FacebookInitProvider; Robolectric creates providers only when they are first used, so this does
 * that provider's work first, and it starts the default EventBus empty, as a new process does.
 * Everything else is the real Application.
 */
public class TestZodiacApplication extends ZodiacApplication {

    @Override
    public void onCreate() {
        // The device's runtime installs a default handler for uncaught exceptions before the app
        // starts, so libraries that chain to it (Mixpanel) do not end the process themselves; the
        // plain JVM has none. This one reports the exception as the device's log would.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("FATAL EXCEPTION: " + thread.getName());
                e.printStackTrace();
            });
        }
        // A device starts the app in a new process, with an empty default EventBus; Robolectric runs every test's app in one
        // JVM, where the screens an earlier test left open would still be subscribed (a coupon tap would go to their home).
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // The field is static, hence the null target; once it is cleared, the next
            // EventBus.getDefault() builds a fresh instance.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Fails the app start outright if the field cannot be reached, instead of carrying on
            // with stale subscribers.
            throw new IllegalStateException(e);
        }
        // Runs before super.onCreate so the real startup already finds the SDK initialised.
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
