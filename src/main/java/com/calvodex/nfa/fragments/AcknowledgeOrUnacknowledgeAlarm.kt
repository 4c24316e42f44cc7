package com.calvodex.nfa.fragments

import android.content.Context
import android.net.ConnectivityManager
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import org.json.JSONObject
import utils.isNetworkAvailable

/**
 * Acknowledges or unacknowledges an alarm based on the [isAcknowledge] flag.
 *
 * This function:
 * - Checks network availability; shows "No network" message if disconnected.
 * - Calls the appropriate API endpoint (acknowledge or unacknowledge).
 * - Parses the JSON response for error messages.
 * - Shows a success snackbar, sets the delegate's alarm refresh flag,
 *   and re-fetches the alarm properties to update the detail view.
 * - Catches exceptions and shows a user-friendly error message.
 * - Shows the acknowledge button again in every case.
 *
 * @param isAcknowledge If true, performs acknowledge; if false, performs unacknowledge.
 */
internal suspend fun NewAlarmDetailsFragment.acknowledgeOrUnacknowledgeAlarm(isAcknowledge: Boolean) {
    try {
        val connectivityManager =
            NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!connectivityManager.isNetworkAvailable()) {
            // Restored here because returning early skips the showAckBtn call after the request.
            showAckBtn()
            showResultMessage(getString(com.calvodex.nfa_core.R.string.no_network_connectivity), shouldShowInDialog = true)
            return
        }

        val responseJsonString =
            if (isAcknowledge) {
                ApiService.service.acknowledgeAlarm(alarmProperties.entity)
            } else {
                ApiService.service.unAcknowledgeAlarm(alarmProperties.entity)
            }
        // Text that is not a JSON object throws here and lands in the catch below.
        val responseJsonObject = JSONObject(responseJsonString)
        // A missing or non-object "error" field yields null, which counts as success.
        val messageResponseObject = responseJsonObject.optJSONObject("error")

        if (messageResponseObject != null) {
            // An error object without "message" shows an empty string.
            val errorMessage = messageResponseObject.optString("message")
            showResultMessage(errorMessage, shouldShowInDialog = true)
        } else {
            val successMessage =
                if (isAcknowledge) {
                    "Alarm Acknowledged Successfully"
                } else {
                    "Alarm Unacknowledged Successfully"
                }

            showResultMessage(successMessage)

            // The refresh flag and the re-fetch happen only on success.
            NFADelegate.delegate.shouldAlarmRefresh = true
            detailsViewModel.fetchAlarmProperties(alarmId, false)
        }

        showAckBtn()
    } catch (e: Exception) {
        // Restored on failure too, so an exception does not leave the button hidden.
        showAckBtn()
        val exceptionMessage = e.getCustomExceptionMessage()
        showResultMessage(exceptionMessage)
    }
}
