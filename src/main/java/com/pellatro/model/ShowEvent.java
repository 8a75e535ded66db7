/*
 * Gson writes the constant as its SerializedName text, so START_APP goes out as start_app.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * The moment at which the app asks the server whether a popup should be shown, sent as its JSON
 * text.
 */
public enum ShowEvent {
    @SerializedName("start_app")
    START_APP
}
