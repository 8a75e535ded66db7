/*
 * Shows a loading dialog with the overlay theme and loader layout. It cannot be cancelled by back
 * or outside taps, so its owner must dismiss it.
 */
package com.pellatro.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.pellatro.R

class LoaderDialog(context: Context,
           val title: CharSequence? = null) : Dialog(context, R.style.ZodiacDialogOverlayTheme) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog_loader)

        setCancelable(false)
    }

}
