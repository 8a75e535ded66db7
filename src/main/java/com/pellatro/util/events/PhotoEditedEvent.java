/*
 * Carries the picked photo's uri as a final public field set once.
 */
package com.pellatro.util.events;

import android.net.Uri;

/**
 * The advisor picked a new profile photo; uri points at it.
 */
public class PhotoEditedEvent {
    public final Uri uri;

    public PhotoEditedEvent(Uri uri) {
        this.uri = uri;
    }
}
