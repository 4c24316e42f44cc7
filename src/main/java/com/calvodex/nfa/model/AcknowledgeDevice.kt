/*
 * Acknowledges or unacknowledges an alarm from the alarm list by calling the remote service, then
 * tells the user the outcome. It runs as a suspending extension on the list fragment and uses the
 * fragment's adapter, view model, alert type and last acknowledged position. Each failure path
 * (offline, an error object in the reply, or a thrown exception) rebinds the row at that position,
 * when one is set.
 */
package com.calvodex.nfa.model

import android.content.Context
import android.net.ConnectivityManager
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import com.zoho.apptics.analytics.AppticsEvents
import org.json.JSONObject
import utils.isNetworkAvailable

suspend fun AlarmCategoryViewpagerFragment.acknowledgeDevice(isAcknowledge: Boolean, entity: String) {
    try {
        // Connectivity is checked before any request, so an offline user gets an immediate dialog
        // and no call is made.
        var connectivityManager =
            NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isOnline = isNetworkAvailable(connectivityManager)
        if (!isOnline){
            // -1 means no row position was recorded, so no row is rebound.
            if (lastAcknowledgedPosition!=-1) {
                alarmsRecyclerViewAdapter.notifyItemChanged(lastAcknowledgedPosition)
            }
            val resultMessage = getString(R.string.no_network_connectivity)
            showResultMessage(resultMessage, shouldShowInDialog = true)
            return
        }
        // isAcknowledge picks which of the two service calls runs, and the reply is then parsed as
        // a JSON object.
        val response = if (isAcknowledge){
            ApiService.service.acknowledgeAlarm(entity = entity)
        } else {
            ApiService.service.unAcknowledgeAlarm(entity = entity)
        }
        val jsonObject = JSONObject(response)
        val errorObject = jsonObject.optJSONObject("error")
        // A reply carrying an "error" object counts as a failure even though nothing was thrown;
        // optString yields an empty message when "message" is absent.
        if (errorObject != null) {
            val message = errorObject.optString("message")
            if (isAcknowledge){
                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ACK_FAILED, hashMapOf("ACK" to "ALARM_LIST"))
            } else {
                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_UNACK_FAILED, hashMapOf("UNACK" to "ALARM_LIST"))
            }
            showResultMessage(message, shouldShowInDialog = true)
            if (lastAcknowledgedPosition!=-1) {
                alarmsRecyclerViewAdapter.notifyItemChanged(lastAcknowledgedPosition)
            }
            return
        }
        if (isAcknowledge){
            AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_ACK_SUCCESFUL, hashMapOf("ACK" to "ALARM_LIST"))
        } else {
            AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_UNACK_SUCCESFUL, hashMapOf("UNACK" to "ALARM_LIST"))
        }
        // On success, a flag is set on the shared app delegate, and the list is then refetched
        // without reset.
        NFADelegate.delegate.shouldAlarmRefresh = true
        val successMsg = if (isAcknowledge) "Alarm Acknowledged Successfully" else "Alarm Unacknowledged Successfully"
        showResultMessage(successMsg)
        alarmsViewModel.fetchAlarms(alarmAlertType, reset = false, acknowledgement = true)
    } catch (exception: java.lang.Exception) {
        // Network and JSON parse failures both end up here, and the message is shown without the
        // dialog flag.
        if (lastAcknowledgedPosition!=-1) {
            alarmsRecyclerViewAdapter.notifyItemChanged(lastAcknowledgedPosition)
        }
        val message = exception.getCustomExceptionMessage()
        showResultMessage(message)
    }
}
