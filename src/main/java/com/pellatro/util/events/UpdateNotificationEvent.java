package com.pellatro.util.events;

/**
 * A push arrived while the app is in front: the notifications list and badge reload.
 */
public class UpdateNotificationEvent {
}
