/*
 * Implementers look the tapped row up by index in their own list.
 */
package com.pellatro.listeners;

/**
 * Reports a tap on a top-up row to the list that owns it, with the row's adapter position.
 */
public interface ItemAddCreditListener {
    void onClickedCredit(int index);
}
