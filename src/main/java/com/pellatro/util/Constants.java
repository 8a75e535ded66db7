/*
 * Shared date formatters for chat history times, day headers and short date-time labels.
 */
package com.pellatro.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the chat history rows. SimpleDateFormat is not thread-safe: use these on the
 * main thread only.
 */
public final class Constants {
    /**
     * Locale.getDefault() is read once when the class loads, so a later language change does not
     * alter the month names these produce.
     */
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_MMMM_DD_YYYY = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_ABBREV_MONTH_NO_YEAR_TIME = new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault());

    private Constants() {
    }
}
