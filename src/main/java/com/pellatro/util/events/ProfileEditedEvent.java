package com.pellatro.util.events;

/**
 * The advisor saved changes to the profile; screens showing it reload.
 */
public class ProfileEditedEvent {
}
