/*
 * Gson writes each constant as its lower-case SerializedName text, which StartSessionRequest
 * carries in its type field.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a start-session report tells the server: the first start after install, a normal start, or
 * the end of a session (log-out, lock). Sent as its JSON text.
 */
public enum StartSessionType {
    @SerializedName("install")
    INSTALL,
    @SerializedName("start_session")
    START_SESSION,
    @SerializedName("end_session")
    END_SESSION
}
