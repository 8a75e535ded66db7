// Replacement for the Freshchat Android SDK (com.github.freshdesk:freshchat-android), which no
// registry here serves. Only the members the app calls.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
