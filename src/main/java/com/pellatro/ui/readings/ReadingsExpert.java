/*
 * Pairs a fixed expert with a mutable flag, false at start, that records whether that expert's
 * video should be restarted.
 */
package com.pellatro.ui.readings;

import com.pellatro.core.socket.model.Expert;

public class ReadingsExpert {

    private boolean shouldRestartVideo;
    private final Expert expert;

    public ReadingsExpert(Expert expert) {
        this.expert = expert;
    }

    public Expert getExpert() {
        return expert;
    }

    public boolean isShouldRestartVideo() {
        return shouldRestartVideo;
    }

    public void setShouldRestartVideo(boolean shouldRestartVideo) {
        this.shouldRestartVideo = shouldRestartVideo;
    }
}
