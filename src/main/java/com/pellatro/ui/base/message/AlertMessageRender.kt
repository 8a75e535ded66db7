/*
 * Shows a non-cancelable AlertDialog whose texts come from MessageHolders resolved against the
 * Context passed to render. The positive button defaults to the R.string.ok text and runs
 * positiveAction. A negative button appears only when negativeHolder is set, and it just closes
 * the dialog.
 */
package com.pellatro.ui.base.message

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.pellatro.R

class AlertMessageRender(
    private val titleHolder: MessageHolder,
    private val messageHolder: MessageHolder,
    private val negativeHolder: MessageHolder? = null,
    private val positiveHolder: MessageHolder? = null,
    private val positiveAction: (() -> Unit)? = null
) : MessageRender {

    /**
     * Message-only form: the title is empty text and no action runs on OK.
     */
    constructor(messageHolder: MessageHolder) : this(MessageHolder.Text(""), messageHolder, null, null, null)

    override fun render(context: Context) {
        // An empty message shows no dialog at all; for example, Text(null) resolves to "" and
        // nothing appears.
        if (messageHolder.getMessage(context).isNotEmpty()) {
            val builder = AlertDialog
                    .Builder(context)
                    .setTitle(titleHolder.getMessage(context))
                    .setMessage(messageHolder.getMessage(context))
                    .setCancelable(false)
                    .setPositiveButton(positiveHolder?.getMessage(context) ?: context.getString(R.string.ok), this::onPositiveClick)

            negativeHolder?.let {
                builder.setNegativeButton(it.getMessage(context), ::onNegativeClick)
            }

            builder.show()
        }
    }

    private fun onPositiveClick(dialogInterface: DialogInterface?, i: Int) {
        positiveAction?.invoke()
    }

    companion object {
        private fun onNegativeClick(dialogInterface: DialogInterface?, i: Int) {}
    }
}
