/*
 * Focuses the etNotes field of an add-notes binding, then asks the input method service, reached
 * through the fragment's context, to show the soft keyboard.
 */
package com.calvodex.nfa.model

import android.content.Context
import android.view.inputmethod.InputMethodManager

import com.calvodex.nfa.databinding.AddNotesLayoutBinding

class ShowNotesKeyboardRunnable1(private val customView: AddNotesLayoutBinding, private val fragment: AlarmCategoryViewpagerFragment) : Runnable {
    override fun run() {
        customView.etNotes.requestFocus()
        val inputMethodManager =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(customView.etNotes, InputMethodManager.SHOW_IMPLICIT)
    }
}
