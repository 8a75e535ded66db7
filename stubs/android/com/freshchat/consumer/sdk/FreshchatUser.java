// Replacement for the Freshchat Android SDK (com.github.freshdesk:freshchat-android), which no
// registry here serves. Only the members the app calls.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String email;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }
}
