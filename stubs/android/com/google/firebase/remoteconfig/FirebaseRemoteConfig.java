// Replacement for com.google.firebase:firebase-config (Firebase Remote Config), which no registry
// here serves. Only the members the app calls. There is no remote config service here: values
// live in memory, fetch() completes without new values, activate() makes fetched values active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Forgets fetched and activated values. */
    public synchronized Task<Void> reset() {
        fetched.clear();
        active.clear();
        lastFetchMillis = 0;
        return Tasks.forResult(null);
    }

    /**
     * Completes at once: with no config service there is nothing to download, so the fetched set
     * stays as it is. The minimum fetch interval is still honoured.
     */
    public synchronized Task<Void> fetch() {
        long now = System.currentTimeMillis();
        if (now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000L) lastFetchMillis = now;
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active; the result tells whether anything changed. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }
}
