/*
 * Holds the three action flags of a question as integers read from JSON by Jackson, and turns each
 * into a boolean that is true only when the stored value is exactly 1, so 0, 2 or a missing key
 * all give false.
 */
package com.pellatro.core.socket.model.questions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BaseQuestionAction implements Serializable {

    @JsonProperty("can_be_answered")
    private int canBeAnswered;

    @JsonProperty("can_be_clarified")
    private int canBeClarified;

    @JsonProperty("can_be_rejected")
    private int canBeRejected;

    public boolean canBeAnswered() {
        return canBeAnswered == 1;
    }

    public boolean canBeClarified() {
        return canBeClarified == 1;
    }

    public boolean canBeRejected() {
        return canBeRejected == 1;
    }
}
