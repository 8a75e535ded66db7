package com.pellatro.util.events;

/**
 * Posted when the app comes to the foreground: the main screen then asks the server whether a popup is due.
 */
public class AppShowPopupRequestEvent {
}
