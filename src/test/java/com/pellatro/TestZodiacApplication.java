package com.pellatro;

import com.facebook.FacebookSdk;

/**
 * Robolectric uses this in place of ZodiacApplication (its Test-prefix rule). A device creates the
 * manifest's content providers before Application.onCreate, among them the Facebook SDK's
 * FacebookInitProvider; Robolectric creates providers only when they are first used, so this does
 * that provider's work first. Everything else is the real Application.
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
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
