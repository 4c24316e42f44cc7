/*
 * Shows "Deleting Alarm" on the given snackbar through showTextWithLoading.
 */
package com.calvodex.nfa.model

import com.google.android.material.snackbar.Snackbar
import com.calvodex.nfa.utils.showTextWithLoading

suspend fun deleteAlarmLoading(snackbar: Snackbar) {
    snackbar.showTextWithLoading("Deleting Alarm")
}
