// Stand-in for the feedback screen of the outside Apptics SDK (no registry serves it):
// a dialog takes the text and keeps it in memory; nothing is sent anywhere.
package com.zoho.apptics.feedback

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText

object AppticsFeedback {

    /** Feedback texts sent, oldest first. */
    val sent = mutableListOf<String>()

    fun openFeedback(activity: Activity) {
        val input = EditText(activity)
        AlertDialog.Builder(activity)
            .setTitle("Feedback")
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (input.text.isNotBlank()) sent.add(input.text.toString())
            }
            .show()
    }
}
