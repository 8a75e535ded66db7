package com.pellatro.util.events;

/**
 * A purchase went through. Posted sticky, so a chat that was in the background when the payment finished still sees it when it resumes.
 */
public class OnPurchaseSuccessfulEvent {
}
