/*
 * Puts a progress text on the caller's snackbar through showTextWithLoading, choosing the update
 * wording when isUpdateOperation is true and the add wording otherwise.
 */
package com.calvodex.nfa.fragments

import com.google.android.material.snackbar.Snackbar
import com.calvodex.nfa.utils.showTextWithLoading

internal suspend fun NewAlarmDetailsFragment.showAddOrUpdateNoteProgress(snackbar: Snackbar, isUpdateOperation: Boolean) {
    val message = if (isUpdateOperation) {
        "Updating Note"
    } else {
        "Adding Note"
    }
    snackbar.showTextWithLoading(message)
}
