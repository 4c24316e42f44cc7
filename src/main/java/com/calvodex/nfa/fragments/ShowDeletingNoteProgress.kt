/*
 * Puts a fixed deleting-note progress text on the caller's snackbar through showTextWithLoading,
 * without reading any fragment state.
 */
package com.calvodex.nfa.fragments

import com.google.android.material.snackbar.Snackbar
import com.calvodex.nfa.utils.showTextWithLoading

internal suspend fun NewAlarmDetailsFragment.showDeletingNoteProgress(snackbar: Snackbar) {
    val message = "Deleting Note"
    snackbar.showTextWithLoading(message)
}
