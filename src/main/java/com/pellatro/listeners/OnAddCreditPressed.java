/*
 * The index is a 0-based position among the listed price options.
 */
package com.pellatro.listeners;

/**
 * Told by the top-up list which price option was chosen, by its position in the list.
 */
public interface OnAddCreditPressed {
    void onAddCreditPressed(int index);
}
