/*
 * LinearLayoutManager subclass that catches the index exception a layout pass can throw.
 */
package com.pellatro.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists whose data changes while a layout pass runs (the chat history):
 * RecyclerView then throws "Inconsistency detected"; this manager logs it and lays out again on
 * the next pass instead of crashing, and turns off predictive animations that trigger it.
 */
class FixedLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("FixedLinearLayoutManager", "inconsistent adapter during layout", e)
        }
    }

    /**
     * Without predictive animations RecyclerView skips the pre-layout pass that compares old and
     * new positions.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
