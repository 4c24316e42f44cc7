/*
 * Shows a dialog asking whether changed filters should be applied or discarded, and runs the
 * matching callback.
 */
package com.calvodex.nfa.utils

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun getFilterConfirmOnExitDialog(context: Context, applyCallback : () -> Unit, discardCallback: () -> Unit) {
    MaterialAlertDialogBuilder(context).setTitle("Filters has been changed")
        .setPositiveButton("Apply") { _, _ ->
            applyCallback()
        }.setNegativeButton("Discard") { di, _ ->
            di.cancel()
            discardCallback()
        }.show()
}
