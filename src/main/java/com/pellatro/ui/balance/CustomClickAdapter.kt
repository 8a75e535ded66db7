/*
 * Hands the edit text clicked inside a credits list item to the fragment's focusInput.
 */
package com.pellatro.ui.balance

import android.widget.EditText
import com.pellatro.ui.balance.adapter.CreditsAdapter

class CustomClickAdapter(private val fragment: BalanceFragment) : CreditsAdapter.IEditTextListener {
    override fun onClick(editText: EditText) {
        fragment.focusInput(editText)
    }
}
