package com.pellatro.util.events;

/**
 * A save asked the server to show the user a message; the editing screen waits for it to be closed.
 */
public class ShowPopupEvent {
}
