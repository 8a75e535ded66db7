/*
 * Adds one client-only flag to the socket product box. The flag starts false, and because Jackson
 * skips it, decoding never resets it and encoding never sends it.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A product box as the chat shows it. inProcess is client-side state, set while the purchase of
 * this product is running, and never read from or written to JSON.
 */
public class ProductBox extends BaseProductBox {

    @JsonIgnore
    private boolean inProcess;

    public boolean isInProcess() {
        return inProcess;
    }

    public void setInProcess(boolean inProcess) {
        this.inProcess = inProcess;
    }
}
