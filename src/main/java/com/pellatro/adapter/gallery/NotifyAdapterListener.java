/*
 * Callbacks a background image load uses to report on one gallery row by its adapter position:
 * redraw it, or mark it invalid.
 */
package com.pellatro.adapter.gallery;

/**
 * Lets a background image load report back to the gallery list: the row can be redrawn with its
 * picture, or the picture could not be read and the row is marked invalid.
 */
public interface NotifyAdapterListener {
    void onNotifyItemChanged(int position);

    void onAddToInvalid(int position);
}
