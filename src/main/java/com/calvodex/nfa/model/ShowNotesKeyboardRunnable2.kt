/*
 * Puts input focus on the etNotes field of an add-notes binding, then requests the soft keyboard
 * for it through the fragment's input method service.
 */
package com.calvodex.nfa.model

import android.content.Context
import android.view.inputmethod.InputMethodManager

import com.calvodex.nfa.databinding.AddNotesLayoutBinding

class ShowNotesKeyboardRunnable2(private val customView: AddNotesLayoutBinding, private val fragment: AlarmCategoryViewpagerFragment) : Runnable {
    override fun run() {
        customView.etNotes.requestFocus()
        val inputMethodManager =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT flags this as an implicit request rather than one made directly by the
        // user.
        inputMethodManager.showSoftInput(customView.etNotes, InputMethodManager.SHOW_IMPLICIT)
    }
}
