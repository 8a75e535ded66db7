/*
 * Turns the platform's default-network callbacks into one in-app broadcast for each real change of
 * connectivity. register and unregister add and remove a single callback. Both callback methods
 * pass through onStateChanged, which compares the new state with the last announced one and drops
 * repeats.
 */
package com.pellatro.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.pellatro.util.NetworkUtil;

/**
 * Watches the device's default network while the app is in the foreground and tells the open
 * screens when the connection comes or goes (broadcast ACTION_LOCAL_NETWORK_STATE with the boolean
 * extra extra_connected, which BaseActivity listens for).
 */
public class NetworkChangeReceiver {

    public static final String ACTION_LOCAL_NETWORK_STATE = "ACTION_LOCAL_NETWORK_STATE";
    public static final String EXTRA_CONNECTED = "extra_connected";

    private final Context context;
    private final ConnectivityManager connectivityManager;
    /**
     * Stops the same callback from being registered twice. It stays false when there is no
     * ConnectivityManager, so unregister then returns before using the manager.
     */
    private boolean registered = false;
    /**
     * The state last announced; null until the first change after registering.
     */
    private Boolean lastConnected;

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            onStateChanged(true);
        }

        @Override
        public void onLost(@NonNull Network network) {
            // Another network may already have taken over as the default.
            onStateChanged(NetworkUtil.isNetworkConnected(context));
        }
    };

    public NetworkChangeReceiver(Context context) {
        // The application context outlives any screen that creates this object, so the callback
        // holds no activity.
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Safe to call again while registered.
     */
    public void registerNetworkCallback() {
        if (registered || connectivityManager == null) return;
        // Cleared so that the first report after a new registration is always broadcast, even if
        // it matches what was announced before unregistering.
        lastConnected = null;
        connectivityManager.registerDefaultNetworkCallback(callback);
        registered = true;
    }

    public void unregisterNetworkCallback() {
        if (!registered) return;
        connectivityManager.unregisterNetworkCallback(callback);
        registered = false;
    }

    private synchronized void onStateChanged(boolean connected) {
        // Repeats are dropped. For example, after true, a lost network while another network is
        // already the default gives true again from the connectivity check, and nothing is sent.
        if (lastConnected != null && lastConnected == connected) return;
        lastConnected = connected;
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(new Intent(ACTION_LOCAL_NETWORK_STATE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_CONNECTED, connected));
    }
}
