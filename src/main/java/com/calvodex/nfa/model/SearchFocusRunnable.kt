/*
 * Runs as a Runnable that focuses the fragment's search field and asks the input method to show
 * the keyboard.
 */
package com.calvodex.nfa.model

import android.content.Context
import android.view.inputmethod.InputMethodManager

internal class SearchFocusRunnable(private val fragment: AlarmCategoryViewpagerFragment) :
    Runnable {

    override fun run() {
        // Focus comes first because showSoftInput targets the focused view; requireContext throws
        // if the fragment is detached.
        fragment.binding.commonSearchbar.searchTextInputEditText.requestFocus()
        val systemService = fragment.requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        inputMethodManager.showSoftInput(
            fragment.binding.commonSearchbar.searchTextInputEditText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
