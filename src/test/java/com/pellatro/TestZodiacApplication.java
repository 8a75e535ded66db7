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
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
