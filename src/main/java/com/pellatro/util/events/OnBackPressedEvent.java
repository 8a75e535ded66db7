/*
 * Mutable event carrying one Expert reference, null until setExpert is called.
 */
package com.pellatro.util.events;

import com.pellatro.core.socket.model.Expert;

public class OnBackPressedEvent {
    private Expert expert;

    public Expert getExpert() {
        return expert;
    }

    public void setExpert(Expert expert) {
        this.expert = expert;
    }
}
