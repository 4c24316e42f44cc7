package com.calvodex.nfa.fragments

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.databinding.CommonResultsLayoutBinding
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import com.zoho.apptics.analytics.AppticsEvents
import org.json.JSONObject
import utils.isNetworkAvailable

class NewAlarmDetailsFragment : Fragment() {


    /**
     * Runs a ping or trace for deviceName and shows the server's result in a dialog that opens
     * with a spinner.
     */
    private suspend fun pingOrTraceDevice(isPing : Boolean, deviceName : String){
        try{
            val connectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isNetworkAvailable = connectivityManager.isNetworkAvailable()
            // Without a network, it returns before any analytics event is logged or any dialog is
            // created.
            if(!isNetworkAvailable){
                showResultMessage(message = getString(R.string.no_network_connectivity), isError = true)
                return
            }

            if(isPing){
                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_CLICKED, hashMapOf("PING" to "ALARM_DETAILS"))
            }else{
                AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_CLICKED, hashMapOf("TRACE" to "ALARM_DETAILS"))
            }

            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            val alertViewRef = CommonResultsLayoutBinding.inflate(layoutInflater)
            alertDialogBuilder.setView(alertViewRef.root)
            alertViewRef.titleOfTheDialog.text = if(isPing) getString(R.string.ping_title) else getString(R.string.trace_title)
            alertViewRef.progress.root.isVisible = true
            alertViewRef.message.isVisible = false
            val alertDialog = alertDialogBuilder.create()
            // The dialog is shown before the suspending request, so the spinner stays visible
            // while the call waits.
            alertDialog.show()
            val response = if(isPing) ApiService.service.getPingResponse(deviceName) else ApiService.service.getTraceResponse(deviceName)
            val responseObject = JSONObject(response)
            // An "error" object takes priority. The result object is read only when no error is
            // present.
            val error = responseObject.optJSONObject("error")
            alertViewRef.progress.root.isVisible = false
            alertViewRef.message.isVisible = true
            if(error != null){
                val message = error.optString("message")
                alertViewRef.message.text = message
                if(isPing){
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_FAILED, hashMapOf("PING" to "ALARM_DETAILS"))
                }else{
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_FAILED, hashMapOf("TRACE" to "ALARM_DETAILS"))
                }
            }else{
                // The key follows the mode. If it is missing, the message keeps its layout text
                // and the call still counts as successful.
                val traceResponse = responseObject.optJSONObject(if(isPing) "PingResponse" else "TraceResponse")
                if(traceResponse != null){
                    val details = traceResponse.optString("Details")
                    alertViewRef.message.text = details
                }
                if(isPing){
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_PING_SUCCESFUL, hashMapOf("PING" to "ALARM_DETAILS"))
                }else{
                    AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_TRACE_SUCCESFUL, hashMapOf("TRACE" to "ALARM_DETAILS"))
                }
            }
            alertViewRef.btnOk.setOnClickListener {
                alertDialog.dismiss()
            }
        }catch(err : Exception){
            // Any thrown failure, including a response that is not valid JSON, is reported through
            // showResultMessage.
            val message = getCustomExceptionMessage(err)
            showResultMessage(message = message)
        }
    }

}
