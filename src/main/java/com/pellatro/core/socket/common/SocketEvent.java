/*
 * An immutable socket event that pairs a required action string, which managers match against
 * their action sets, with an optional Bundle of extras.
 */
package com.pellatro.core.socket.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Базовое событие сокета.
 */

public class SocketEvent {

    @NonNull
    public final String action;
    @Nullable
    public final Bundle params;

    public SocketEvent(@NonNull String action, @Nullable Bundle params) {
        this.action = action;
        this.params = params;
    }
}
