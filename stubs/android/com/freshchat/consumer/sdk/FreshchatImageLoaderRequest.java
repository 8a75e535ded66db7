// Replacement for the Freshchat Android SDK (com.github.freshdesk:freshchat-android), which no
// registry here serves. Only the members the app calls.
package com.freshchat.consumer.sdk;

import android.net.Uri;

public class FreshchatImageLoaderRequest {
    private final Uri uri;

    public FreshchatImageLoaderRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
