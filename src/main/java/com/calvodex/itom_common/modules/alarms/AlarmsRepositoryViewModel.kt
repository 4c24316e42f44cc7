/*
 * Keeps an in-memory cache of alarm UI models keyed by alarm id and runs the alarm actions (clear,
 * delete, acknowledge, unacknowledge, add notes, ping, traceroute) against the API. Incoming data
 * is merged into the cache by updateItems, and screens read models back with fetchItems and
 * deletedAlarmsCount. An action is stored in currentAction and only runs once it is approved. Then
 * actionsState goes to Loading and a coroutine picks one of three private helpers, whose result
 * replaces Loading. The helpers read currentAction.value when they run instead of taking the
 * action as an argument, so the action being performed must be the one stored there.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.itom_common.R
import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import com.calvodex.mes_utils.common.utils.api_utils.isJSONArray
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class AlarmsRepositoryViewModel : ViewModel() {

    /**
     * Because updateItems changes existing entries through their state fields instead of replacing
     * them, a UIModel handed out earlier by fetchItems keeps showing the latest values.
     */
    private val alarmsSuperSet = ConcurrentHashMap<String, AlarmsListModel.UIModel>()
    //For holding latest data

    internal val currentSelectedSearchByOption =
        mutableStateOf(AlarmSearchByOptions.Source)

    /**
     * Null means no action has been started or the last one was discarded. Loading is set while a
     * call runs, and the helper's wrapped result is set after it finishes.
     */
    val actionsState = mutableStateOf<APIResultWrapper<String>?>(null)
    /**
     * Holds the action the private helpers act on. It stays None until performAction stores an
     * action with at least one id.
     */
    val currentAction = mutableStateOf<AlarmActions>(AlarmActions.None)
    /**
     * Null means multi-select is off, so selectAlarmOnMultiSelect leaves it unchanged.
     */
    val alarmMultiSelectOption: MutableState<AlarmActions?> = mutableStateOf(null)

    fun updateItems(dataModel: AlarmsListModel.DataModel) {
        // Only severity, time elapsed, technician, who (the acknowledgement) and message are
        // refreshed. Entity, category, source and the deleted flag keep the values from when the
        // alarm was first seen.
        if (alarmsSuperSet.containsKey(dataModel.id)) {
            // The who field is assigned directly rather than through .value like the other
            // refreshed fields.
            alarmsSuperSet[dataModel.id]?.apply {
                severity.value = dataModel.severity
                timeElapsed.value = dataModel.time_elapsed
                technician.value = dataModel.technician
                who = dataModel.who
                message.value = dataModel.message
            }
        } else {
            // A new alarm always starts with deleted false. Only a successful Delete in
            // alarmBasicActions sets it to true.
            AlarmsListModel.UIModel(
                id = dataModel.id,
                entity = dataModel.entity,
                deviceName = dataModel.deviceName,
                sourceRid = dataModel.sourceRid,
                severity = mutableIntStateOf(
                    dataModel.severity
                ),
                categoryI18 = dataModel.categoryI18,
                category = dataModel.category,
                eventType = dataModel.eventType,
                alarmcode = dataModel.alarmcode,
                timeElapsed = mutableStateOf(dataModel.time_elapsed),
                technician = mutableStateOf(dataModel.technician),
                who = dataModel.who,
                message = mutableStateOf(dataModel.message),
                deleted = mutableStateOf(false)
            ).apply {
                alarmsSuperSet[dataModel.id] = this
            }
        }
    }


    /**
     * Returns models in the order of ids and skips ids that are not cached, so duplicates repeat:
     * ids [a, x, a] with x unknown gives [a, a].
     */
    fun fetchItems(ids: List<String>): MutableList<AlarmsListModel.UIModel> {
        val fetchedAlarms = mutableListOf<AlarmsListModel.UIModel>()
        ids.forEach {
            alarmsSuperSet[it]?.also { alarm ->
                fetchedAlarms.add(alarm)
            }
        }
        return fetchedAlarms
    }

    /**
     * Ids that are not cached count as not deleted, and a duplicated id is counted once per
     * occurrence.
     */
    fun deletedAlarmsCount(ids: List<String>): Int {
        return ids.count { alarmsSuperSet[it]?.deleted?.value == true }
    }

    /**
     * With no argument, the default re-reads currentAction, which re-runs the stored action. An
     * empty id list returns before storing, so the previous action stays current. An unapproved
     * action is only stored and waits for approveAndPerformCurrentAction.
     */
    fun performAction(action: AlarmActions = currentAction.value) {
        if (action.ids.isEmpty()) return
        currentAction.value = action
        if (currentAction.value !is AlarmActions.None && currentAction.value.approved) {
            actionsState.value = APIResultWrapper.Loading()
            viewModelScope.launch {
                actionsState.value = APIResultWrapper.makeAPICall(
                    ITOMCommonUtil.application
                ) {
                    // Ping and Traceroute share pingOrTrace, and AddNotes has its own helper.
                    // Every other action goes to alarmBasicActions, which throws for None.
                    if (currentAction.value is AlarmActions.Ping || currentAction.value is AlarmActions.Traceroute) {
                        pingOrTrace()
                    } else if (currentAction.value is AlarmActions.AddNotes) {
                        addNote()
                    } else {
                        alarmBasicActions()
                    }
                }
            }
        }
    }

    //Select the Alarm in the List
    fun selectAlarmOnMultiSelect(showSnackBar: (String) -> Unit, alarmID: String) {
        // The held action is copied with customCopy and the copy is assigned, so the state
        // receives a new instance. Toggling an id that is already selected removes it. Adding one
        // past the limit is undone: with a limit of 3 and three ids selected, a fourth makes the
        // size 4, so it is removed and the snack bar is shown.
        alarmMultiSelectOption.value = alarmMultiSelectOption.value?.let { AlarmActions.customCopy(it) }?.apply {
            val selectedIds = ids.toMutableList()
            if(selectedIds.contains(alarmID)) {
                selectedIds.remove(alarmID)
            } else {
                selectedIds.add(alarmID)
                if(selectedIds.size > multiSelectionMaxLimit){
                    selectedIds.remove(alarmID)
                    showSnackBar("Can't select more than ${multiSelectionMaxLimit} Alarms")
                }
            }
            ids = selectedIds
        }
    }

    /**
     * Resets both states so a finished or cancelled action is not shown or re-run.
     */
    fun discardOldAction() {
        currentAction.value = AlarmActions.None
        actionsState.value = null
    }

    /**
     * Sets approved on the held action object itself, then re-runs it through performAction's
     * default argument.
     */
    fun approveAndPerformCurrentAction() {
        currentAction.value.approved = true
        performAction()
    }


    /**
     * A null note returns the unknown_exception error without calling the API. Ids are sent
     * comma-joined, and "Multi" is added only for more than one id: ["a","b"] sends "a,b" and
     * "Multi".
     */
    private suspend fun addNote(): APIResultWrapper<String> {
        if (currentAction.value is AlarmActions.AddNotes && ((currentAction.value as AlarmActions.AddNotes).note == null)) {
            return APIResultWrapper.Error(
                APIResultWrapper.ErrorType.EXCEPTION,
                ITOMCommonUtil.application.getString(R.string.unknown_exception)
            )
        }
        val alarmIds = currentAction.value.ids
        val response = ITOMCommonUtil.apiService.addNotes(
            (currentAction.value as AlarmActions.AddNotes).note!!,
            alarmIds.joinToString(","), if (alarmIds.size > 1) "Multi" else null
        )
        val responseJSON = JSONObject(response)
        // An empty error string from fetchErrorMessageFromResponse is treated as success. The
        // message falls back from notesStatus to result.message, then to the
        // notes_added_successfully string.
        return APIResultWrapper.fetchErrorMessageFromResponse(responseJSON).let { errorResponse ->
            if (errorResponse.isEmpty()) {
                var successMessage = responseJSON.optString("notesStatus")
                if (successMessage.isEmpty()) {
                    successMessage =
                        responseJSON.optJSONObject("result")?.optString("message", "") ?: ""
                }
                if (successMessage.isEmpty()) {
                    successMessage =
                        ITOMCommonUtil.application.getString(R.string.notes_added_successfully)
                }
                APIResultWrapper.Success(successMessage)
            } else {
                APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorResponse)
            }
        }
    }

    private suspend fun alarmBasicActions(): APIResultWrapper<String> {
        val alarmIds = currentAction.value.ids
        val isMultipleAlarms = currentAction.value.ids.size > 1
        val alarmIdsString = alarmIds.joinToString(",")
        // This local shadows the property. The when after the response reads this local, so it
        // sees the action the call was made for.
        val currentAction = currentAction.value
        // Each call gets the comma-joined ids, plus "Multi" only when there is more than one id,
        // otherwise null. Actions that have no basic API call throw.
        val response = when (currentAction) {
            is AlarmActions.Clear -> ITOMCommonUtil.apiService.clearAlarm(alarmIdsString, isMultipleAlarms.takeIf { it }
                ?.run { "Multi" })

            is AlarmActions.Delete -> ITOMCommonUtil.apiService.deleteAlarm(alarmIdsString, isMultipleAlarms.takeIf { it }
                ?.run { "Multi" })

            is AlarmActions.Acknowledge -> ITOMCommonUtil.apiService.acknowledgeAlarm(alarmIdsString, isMultipleAlarms.takeIf { it }
                ?.run { "Multi" })

            is AlarmActions.UnAcknowledge -> ITOMCommonUtil.apiService.unAcknowledgeAlarm(alarmIdsString,
                isMultipleAlarms.takeIf { it }?.run { "Multi" })

            is AlarmActions.None, is AlarmActions.AddNotes, is AlarmActions.Ping, is AlarmActions.Traceroute -> {
                throw Exception("Unknown action")
            }
        }
        // Parse the response and handle success or error
        val responseJSON = JSONObject(response)
        // Only Delete changes the cache: its ids are flagged deleted, which deletedAlarmsCount
        // then reports. The success message is ackMessage, which optString gives as empty when it
        // is missing.
        return APIResultWrapper.fetchErrorMessageFromResponse(responseJSON).let { errorResponse ->
            if (errorResponse.isEmpty()) {
                val message = responseJSON.optString("ackMessage")
                when (currentAction) {
                    is AlarmActions.Clear, is AlarmActions.Acknowledge, is AlarmActions.UnAcknowledge -> {
                        // Do nothing
                    }

                    is AlarmActions.Delete -> {
                        alarmIds.forEach { id ->
                            alarmsSuperSet[id]?.deleted?.value = true
                        }
                    }

                    is AlarmActions.None, is AlarmActions.Ping, is AlarmActions.Traceroute, is AlarmActions.AddNotes -> {}
                }
                // additionalTags is set only when AlarmProperty.Details exists, and holds that
                // object's JSON text under the key "AlarmProperty".
                APIResultWrapper.Success(message).also {
                    val alarmPropertyJson = responseJSON.optJSONObject("AlarmProperty")
                    alarmPropertyJson?.let { alarmProperty ->
                        val key = "AlarmProperty"
                        val detailsJO = alarmProperty.optJSONObject("Details")
                        if (detailsJO != null) {
                            it.additionalTags = mapOf(key to detailsJO.toString())
                        }
                    }
                }
            } else {
                APIResultWrapper.Error(
                    APIResultWrapper.ErrorType.API_ERROR, errorResponse
                )
            }
        }
    }

    /**
     * Ping adds the "true" flag only for more than one id, while traceroute sends just the ids. A
     * response that is a JSON array is not checked for an error message.
     */
    private suspend fun pingOrTrace(): APIResultWrapper<String> {
        val isMultipleAlarms = currentAction.value.ids.size > 1
        val alarmIds = currentAction.value.ids
        val alarmIdsString = alarmIds.joinToString(",")
        val responseString = if (currentAction.value is AlarmActions.Ping) {
            ITOMCommonUtil.apiService.getPingResponse(alarmIdsString, isMultipleAlarms.takeIf { it }
                ?.run { "true" })
        } else {
            ITOMCommonUtil.apiService.getTraceResponse(alarmIdsString)
        }
        val errorResponse = if (!responseString.isJSONArray()) {
            val responseJSON = JSONObject(responseString)
            APIResultWrapper.fetchErrorMessageFromResponse(responseJSON)
        } else {
            ""
        }
        return if (errorResponse.isEmpty()) {
            val dataJSONArray = JSONArray()
            // Several ids expect an array whose elements carry deviceName and the lowercase
            // pingResponse or traceResponse key. Only this path can produce an empty result, when
            // the array is empty.
            if (isMultipleAlarms) {
                val pingTraceKey = if (currentAction.value is AlarmActions.Ping) {
                    "pingResponse"
                } else {
                    "traceResponse"
                }
                val json = JSONArray(responseString)
                json.forEachJsonObject {
                    dataJSONArray.put(JSONObject().apply {
                        put(
                            "deviceName",
                            it.optString("deviceName")
                        )
                        put("data", it.optString(pingTraceKey))
                    })
                }
            } else {
                // A single id expects an object with PingResponse or TraceResponse holding
                // Details. deviceName is filled with the alarm id instead.
                val pingTraceKey = if (currentAction.value is AlarmActions.Ping) {
                    "PingResponse"
                } else {
                    "TraceResponse"
                }
                val json = JSONObject(responseString)
                dataJSONArray.put(JSONObject().apply {
                    put(
                        "deviceName",
                        alarmIds[0]
                    )
                    // If the nested object is missing, put receives null and org.json leaves
                    // "data" out, but the entry is still added, so the result counts as success.
                    put("data", json.optJSONObject(pingTraceKey)?.optString("Details"))
                })
            }
            // If no data was collected, the call is reported as failed
            if (dataJSONArray.length() == 0) {
                APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, "No data")
            } else {
                // The success payload is JSON array text such as
                // [{"deviceName":"x","data":"..."}].
                APIResultWrapper.Success(dataJSONArray.toString())
            }
        } else {
            APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorResponse)
        }
    }
}
