/*
 * Each request object takes its credentials when it is constructed: the fixed secret, and whatever
 * auth token is stored at that moment.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;
import com.pellatro.util.SharedPreferenceHelper;

/**
 * The credentials every request body carries: the app's API secret and the signed-in user's auth
 * token, read when the request is built (null before any log-in). Sent alone where an endpoint
 * needs nothing else, and extended by the requests that add fields of their own.
 */
public class Secret {

    /**
     * The same app secret the developer requests send.
     */
    static final String APP_SECRET = "YOUR_SECRET";

    @SerializedName("secret")
    private final String secret = APP_SECRET;
    /**
     * Read once per instance, so a request built before log-in keeps the old token even if it is
     * sent later.
     */
    @SerializedName("auth")
    private final String auth = SharedPreferenceHelper.getAuthToken();

    public String getSecret() {
        return secret;
    }

    public String getAuth() {
        return auth;
    }
}
