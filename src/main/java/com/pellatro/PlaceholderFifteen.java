package com.pellatro;

/**
 * Placeholder class.
 */
public final class PlaceholderFifteen {
}
