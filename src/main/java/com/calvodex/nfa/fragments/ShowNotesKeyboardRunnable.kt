/*
 * Posted by the add-note dialog after a delay, it focuses the note field and asks the input method
 * manager for the soft keyboard; requireContext throws if the fragment has detached.
 */
package com.calvodex.nfa.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.calvodex.nfa.databinding.AddNotesLayoutBinding

class ShowNotesKeyboardRunnable(private val customView : AddNotesLayoutBinding, private val fragment : NewAlarmDetailsFragment) : Runnable {
    override fun run() {
        customView.etNotes.requestFocus()
        val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(customView.etNotes, InputMethodManager.SHOW_IMPLICIT)
    }

}
