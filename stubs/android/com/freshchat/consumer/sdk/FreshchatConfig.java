// Replacement for the Freshchat Android SDK (com.github.freshdesk:freshchat-android), which no
// registry here serves. Only the members the app calls.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    public FreshchatConfig(String appId, String appKey) {
    }
}
