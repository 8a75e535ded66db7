/*
 * Pairs each question action with the string returned by getName; the strings do not follow the
 * constant names, for example REJECT_QUESTION gives "close".
 */
package com.pellatro.core.socket.model.questions;

public enum QuestionAction {

    NOT_QUESTION("reject"),
    REJECT_QUESTION("close");

    private final String name;

    QuestionAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
