/*
 * Gives its panels one CompositeDisposable that is cleared on destroy. In dialog mode only, it
 * also gives them a full-width transparent window, set each time the panel starts.
 */
package com.pellatro.ui.audiorecord

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the panels that are either embedded in a screen's container or shown on their own.
 * Shown as a dialog, the panel spans the full width on a transparent window, so its own layout
 * draws the background; embedded (added to a container), it behaves as a plain fragment.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** Delayed work of the panel (see util doWithDelay); disposed when the panel is destroyed. */
    protected val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        // Drops pending delayed work before the panel goes away. clear leaves the container usable
        // for later additions.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // When embedded, there is no dialog window to change.
        if (!showsDialog) return
        // Set after super.onStart, when the dialog already exists.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
