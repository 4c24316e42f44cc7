/*
 * Holds Compose-observable state for an alarm details screen and fills it from API calls launched
 * in viewModelScope, each wrapped by APIResultWrapper.makeAPICall. Each state starts as Loading,
 * or as null for the note-action states. Fetching alarm properties also fills the notes cache and
 * the events state as side effects, and fetchNotes on older builds reuses that path. alarmId must
 * be set before fetchNotes or fetchFWAAlertDetails run. Note edits and deletes need
 * currentNotesAction set first; approveAndPerformCurrentNotesAction then sends it and
 * discardOldNotesAction clears it.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.itom_common.modules.alarms.components.NotesAction
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.modules.alarms.models.FWAAlertDetails
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.mes_utils.common.api.APIResultWrapper
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class AlarmDetailsViewModel() : ViewModel() {

    /**
     * fetchNotes and fetchFWAAlertDetails read this, but fetchAlarmProperties uses its parameter
     * and never assigns it; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var alarmId : String

    val alarmDetailsState = mutableStateOf<APIResultWrapper<AlarmDetailsModel.AlarmProperties?>>(
        APIResultWrapper.Loading()
    )
    /**
     * Plain cache, not observable; only fetchNotes on older builds copies it into notesState.
     */
    var notes = listOf<AlarmDetailsModel.Note>()
    val notesState = mutableStateOf<APIResultWrapper<List<AlarmDetailsModel.Note>>>(APIResultWrapper.Loading())
    /**
     * Set only as a side effect of fetchAlarmPropertiesSuspend; an empty events list becomes a
     * NO_DATA error, not an empty Success.
     */
    val eventsState = mutableStateOf<APIResultWrapper<List<AlarmDetailsModel.Event>>>(APIResultWrapper.Loading())

    val fwaAlertDetailsState = mutableStateOf<APIResultWrapper<FWAAlertDetails?>>(APIResultWrapper.Loading())

    /**
     * Null means no note action is in progress or its result was dismissed.
     */
    val notesActionsState = mutableStateOf<APIResultWrapper<String>?>(null)

    val currentNotesAction = mutableStateOf<NotesAction?>(null)

    fun fetchAlarmProperties(alarmId: String, silent: Boolean = false) {
        // When silent, the previous state stays visible while refreshing and toasts are
        // suppressed.
        if(!silent)
            alarmDetailsState.value = APIResultWrapper.Loading()
        viewModelScope.launch {
            fetchAlarmPropertiesSuspend(alarmId, silent)
        }
    }

    private suspend fun fetchAlarmPropertiesSuspend(alarmId: String, silent: Boolean = false){
        alarmDetailsState.value = APIResultWrapper.makeAPICall(ITOMCommonUtil.application,showToast = !silent) {
            val response = ITOMCommonUtil.apiService.fetchAlarmProperties(alarmId)
            val parsedResponse = AlarmDetailsModel(JSONObject(response))
            // A non-empty message marks an API-level failure; notes and eventsState keep their
            // previous values in that case.
            if (parsedResponse.message.isNotEmpty()) {
                APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, parsedResponse.message)
            } else {
                // Written before the Success is returned, so fetchNotes can read it as soon as
                // this suspend call returns.
                notes = parsedResponse.notesList
                eventsState.value = if(parsedResponse.eventsList.isEmpty() ){
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA,"No data available")
                } else{
                    APIResultWrapper.Success(parsedResponse.eventsList)
                }
                APIResultWrapper.Success(parsedResponse.alarmProperties)
            }
        }
    }

    fun fetchNotes(silent: Boolean = false) {
        if(!silent)
            notesState.value = APIResultWrapper.Loading()
        viewModelScope.launch {
            // From build 126115 notes come from the annotations API; older builds return them with the alarm properties
            if(UserInfo.buildNumber >= 126115L){
                notesState.value = APIResultWrapper.makeAPICall(ITOMCommonUtil.application,showToast = !silent){
                    val response = ITOMCommonUtil.apiService.fetchAnnotations(alarmId)
                    val jsonResponse = JSONTokener(response).nextValue()
                    if (jsonResponse is JSONObject){
                        val responseMessage = APIResultWrapper.fetchErrorMessageFromResponse(jsonResponse)
                        // This exact message maps to NO_DATA so an alarm without notes shows an
                        // empty state instead of an API error.
                        if(responseMessage == "Unable to get annotation details."){
                            return@makeAPICall APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA, "No notes")
                        }
                        else if (responseMessage.isNotEmpty()){
                            return@makeAPICall APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR,responseMessage)
                        }
                    }
                    // A JSON object without an error message, or any non-array value, becomes an
                    // empty array and so an empty Success list.
                    val jsonArray = (jsonResponse as? JSONArray)?: JSONArray()
                    val parsedResponse = AlarmDetailsModel.Note.parseNotesFromJSONArray(jsonArray)
                    APIResultWrapper.Success(parsedResponse)
                }
            }else {
                // Awaited so notes holds fresh data; this also replaces alarmDetailsState, and on
                // failure notes keeps its old contents.
                fetchAlarmPropertiesSuspend(alarmId, silent)
                notesState.value = if(notes.isEmpty()){
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA,"No notes")
                } else {
                    APIResultWrapper.Success(notes)
                }
            }
        }
    }

    private fun performActionOnNotes(action: NotesAction){
        // Any action that is not Edit gets the deleting message.
        notesActionsState.value = APIResultWrapper.Loading(displayMessage = if(action is NotesAction.Edit){
            "Updating note"
        }else{
            "Deleting Note"
        })
        viewModelScope.launch{
            notesActionsState.value = APIResultWrapper.makeAPICall(ITOMCommonUtil.application){
                action.performActionOnNotesRequest()
            }
        }
    }

    /**
     * With discardNote false the selected action is kept and only its result state is cleared.
     */
    fun discardOldNotesAction(discardNote:Boolean = true){
        if (discardNote)
            currentNotesAction.value = null
        notesActionsState.value = null
    }

    fun approveAndPerformCurrentNotesAction(){
        if (currentNotesAction.value == null)
            return
        // The action is marked approved before performActionOnNotes runs it; the request itself is
        // built by the action.
        currentNotesAction.value?.approved = true
        performActionOnNotes(currentNotesAction.value!!)
    }

    fun fetchFWAAlertDetails(eventType: String){
        fwaAlertDetailsState.value = APIResultWrapper.Loading()
        // Maps the event type to the label sent to the API, e.g. "FWA_Normal" gives "Normal
        // Alert"; unknown types send an empty string.
        val alertType = when(eventType){
            "FWA_Normal" -> "Normal Alert"
            "FWA_Anomaly" -> "Anomaly Alert"
            "FWA_Bandwidth" -> "Bandwidth Alert"
            else -> ""
        }
        viewModelScope.launch {
            fwaAlertDetailsState.value = APIResultWrapper.makeAPICall(ITOMCommonUtil.application){
                // alarmId is passed as both of the first two arguments.
                val response = ITOMCommonUtil.apiService.fetchAlertDetails(alarmId,alarmId,alertType)
                val jsonResponse = JSONObject(response)
                val errorMessage = APIResultWrapper.fetchErrorMessageFromResponse(jsonResponse)
                if (errorMessage.isEmpty()){
                    val parsedResponse =  FWAAlertDetails.parseAlertDetailsResponse(jsonResponse)
                    // The label is stored on the result because it is not read from the response.
                    parsedResponse.alertType = alertType
                    APIResultWrapper.Success(parsedResponse)
                }else{
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMessage)
                }
            }
        }
    }

    companion object{
        /**
         * True only for the three event types that fetchFWAAlertDetails maps to a non-empty label.
         */
        fun renderFirewallDetails(eventType: String): Boolean{

            return when(eventType){
                "FWA_Anomaly",
                "FWA_Normal",
                "FWA_Bandwidth"-> true
                else-> false
            }
        }
    }

}
