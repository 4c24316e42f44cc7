/*
 * Loads one alarm's properties and notes from ApiService, publishes each as a Pair of ApiResult
 * and payload on LiveData, and runs add-note and delete actions on that alarm. Each call first
 * checks connectivity through NFADelegate and reports NO_INTERNET without calling the API.
 * fetchAlarmProperties stores the alarm id from the response, and alarmOperation sends that id, so
 * the properties must load before an operation runs. After a note operation succeeds, the
 * properties are fetched again without touching loading. Failures become ERROR: for properties the
 * text goes in exceptionMessage, for notes in a single note, and for operations in the returned
 * Pair.
 */
package com.calvodex.nfa.model

import android.content.Context
import android.net.ConnectivityManager
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.customviews.SwiperFragmentViewModel
import com.calvodex.nfa.utils.ApiResult
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import utils.isNetworkAvailable

class AlarmDetailsViewModel : SwiperFragmentViewModel() {
    /**
     * Holds the error text from the last properties fetch, either the response's error.message or
     * a mapped exception; an empty value means that fetch reported no error.
     */
    var exceptionMessage: String = ""
    var alertType : String?= null
    val data = MutableLiveData<Pair<ApiResult, AlarmDetailsModel.AlarmProperties?>>()
    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    val loading = MutableLiveData(true)
    val notes = MutableLiveData<Pair<ApiResult, List<AlarmDetailsModel.Note>?>>()
    /**
     * Set only by fetchAlarmProperties from the response's id field, and read by alarmOperation
     * for both endpoints.
     */
    lateinit var alarmId: String
    fun fetchAlarmProperties(alarmId: String, simulateLoadingEffect: Boolean = true) {
        // When false, loading is left alone at the start and at the end, so a background refresh
        // shows no loading state.
        if (simulateLoadingEffect) loading.value = true
        viewModelScope.launch {
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                data.value = if (!isNetworkAvailable(connectivityManager))
                    Pair(ApiResult.NO_INTERNET, null)
                 else {
                    val apiResponse =
                        ApiService.service.fetchAlarmProperties(alarmId)
                    val jsonObject = JSONObject(apiResponse)
                    // A response with a non-empty error.message counts as a failure even though
                    // the call returned; with no error object the chain yields an empty string.
                    exceptionMessage = jsonObject.optJSONObject("error")?.optString("message") ?: ""
                    if (exceptionMessage != "") {
                        Pair(ApiResult.ERROR, null)
                    } else {
                          // Maps the event type to a label, e.g. NFA_Anomaly gives Anomaly Alert;
                          // any other value, including a missing key, gives an empty string.
                          alertType = when (jsonObject.optString("EVENTTYPE")){
                            "NFA_Normal" -> "Normal Alert"
                            "NFA_Anomaly" -> "Anomaly Alert"
                            "NFA_Bandwidth" -> "Bandwidth Alert"
                            else -> ""
                        }
                        val severity = jsonObject.optInt("statusNum")
                        val stringSeverity = jsonObject.optString("stringseverity")
                        val message = jsonObject.optString("message")
                        val category = jsonObject.optString("category")
                        // The server value Unacknowledge is shown as UnAssigned; any other name
                        // passes through unchanged.
                        val who = jsonObject.optString("who").let { if (it == "Unacknowledge") "UnAssigned" else it }
                        val modTime = jsonObject.optString("strModTime")
                        val displayName = jsonObject.optString("displayName")
                        val source = jsonObject.optString("source")
                        val entity = jsonObject.optString("entity")
                        val eventType = jsonObject.optString("EVENTTYPE")
                        val alarmProperties =
                            AlarmDetailsModel.AlarmProperties(
                                severity,
                                stringSeverity,
                                message,
                                category,
                                who,
                                modTime,
                                displayName,
                                source,
                                entity,
                                eventType = eventType
                            )
                        // A missing events array becomes an empty list, so the loop below runs
                        // zero times.
                        val eventsArray = jsonObject.optJSONArray("events") ?: JSONArray()
                        val events = mutableListOf<AlarmDetailsModel.Event>()
                        for (i in 0 until eventsArray.length()) {
                            val eventObject = eventsArray.getJSONObject(i)
                            events.add(
                                AlarmDetailsModel.Event(
                                    eventObject.optInt("statusNum"),
                                    eventObject.optString("text"),
                                    eventObject.optString("time")
                                )
                            )
                        }
                        alarmProperties.events = events
                        // Taken from the response rather than the argument, so later operations
                        // use the id the server returned.
                        this@AlarmDetailsViewModel.alarmId = jsonObject.optString("id")
                        Pair(ApiResult.SUCCESS, alarmProperties)
                    }
                }

            } catch (e: Exception) {
                exceptionMessage = getCustomExceptionMessage(e)
                data.value = Pair(ApiResult.ERROR, null)
            }
            // Sits after the try/catch, so loading turns false on success, on NO_INTERNET and on
            // error alike.
            if (simulateLoadingEffect) loading.value = false
        }
    }

    fun fetchNotes(id: String) {
        viewModelScope.launch {
            val noteList = mutableListOf<AlarmDetailsModel.Note>()
            try {
                val connectivityManager =
                    NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!isNetworkAvailable(connectivityManager))
                    notes.value = Pair(ApiResult.NO_INTERNET, null)
                else {
                    val apiResponse = ApiService.service.fetchAnnotations(alarmId = id)
                    // The response is either an object carrying a message or an array of notes
                    when (val jsonResponse = JSONTokener(apiResponse).nextValue()) {
                        is JSONObject -> {
                            // An object without message publishes nothing and leaves notes at its
                            // previous value.
                            if (jsonResponse.has("message")) {
                                val message = jsonResponse.optString("message")
                                // The server message goes out as the text of a single note with an
                                // empty id, time and author.
                                noteList.add(AlarmDetailsModel.Note("", message, "", ""))
                                notes.value = Pair(ApiResult.ERROR, noteList)
                            }
                        }
                        is JSONArray -> {
                            // getJSONObject throws if an element is not an object; that lands in
                            // the catch and replaces the whole list with one error note.
                            for (i in 0 until jsonResponse.length()) {
                                val jsonNote = jsonResponse.getJSONObject(i)
                                val noteId = jsonNote.optString("noteID")
                                val notesText = jsonNote.optString("notes")
                                val modTime = jsonNote.optString("modTimeStr")
                                val who = jsonNote.optString("who")
                                noteList.add(AlarmDetailsModel.Note(noteId, notesText, modTime, who))
                            }
                            notes.value = Pair(ApiResult.SUCCESS, noteList)
                        }
                    }

                }
            } catch (e: Exception) {
                // Failures are logged and published as ERROR on notes, with the message as the
                // one note's text that the observer reads.
                e.printStackTrace()
                notes.value = Pair(ApiResult.ERROR, listOf(AlarmDetailsModel.Note("", getCustomExceptionMessage(e), "", "")))
            }
        }
    }

    // A note goes to the add-notes endpoint and any other action to the delete one; the action
    // decides how the response is read
    suspend fun alarmOperation(
        action: String,
        note: String? = null
    ): Pair<ApiResult, String> {
        try {
            val connectivityManager =
                NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The NO_INTERNET result carries a localized message so the caller can show it
            // directly.
            if (!isNetworkAvailable(connectivityManager)) return Pair(
                ApiResult.NO_INTERNET, NFADelegate.delegate.getString(R.string.no_network_connectivity)
            )
            // A non-null note decides the endpoint on its own, whatever the action string says.
            val responseString = if (note != null) ApiService.service.addNote(alarmId, note)
                else ApiService.service.deleteAlarm(alarmId = alarmId)
            val response = JSONObject(responseString)
            var message: String = ""
            val exceptionMessage = response.optJSONObject("error")?.optString("message") ?: ""
            if (exceptionMessage != "") return Pair(ApiResult.ERROR, exceptionMessage)
            // Only the exact action delete records the id in deletedAlarms and reads ackMessage;
            // every other action takes the refresh branch.
            if (action == "delete") {
                NFADelegate.delegate.deletedAlarms.add(alarmId)
                message = response.optString("ackMessage") ?: ""
            } else {
                // Launches a quiet refresh so the new note appears in data; it is started, not
                // awaited, before this function returns.
                fetchAlarmProperties(this@AlarmDetailsViewModel.alarmId, false)
                // Tries notesStatus, then result.message, then an empty string; a null fallback
                // makes a missing key yield null so the elvis chain moves on.
                message = response.optString("notesStatus", null) ?: response
                    .optJSONObject("result")?.optString("message", null) ?: ""
            }
            return Pair(ApiResult.SUCCESS, message)
        } catch (e: Exception) {
            return Pair(ApiResult.ERROR, getCustomExceptionMessage(e))
        }
    }
}
