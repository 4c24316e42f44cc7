package com.calvodex.itom_common.modules.alarms.components

import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper
import org.json.JSONObject

/** An edit or delete of the note [id]; it is sent once [approved]. */
sealed class NotesAction(val id: String) {
    var approved = false

    /** Sends the action; success carries the server's message. */
    abstract suspend fun performActionOnNotesRequest(): APIResultWrapper<String>

    class Edit(id: String, private val originalNote: String) : NotesAction(id) {
        /** The text being edited. */
        var note: String? = originalNote

        fun isChanged() = note != originalNote

        override suspend fun performActionOnNotesRequest() =
            result(ITOMCommonUtil.apiService.updateAlarmNote(note ?: "", id))
    }

    class Delete(id: String) : NotesAction(id) {
        override suspend fun performActionOnNotesRequest() = result(ITOMCommonUtil.apiService.deleteAlarmNote(id))
    }

    protected fun result(response: String): APIResultWrapper<String> {
        val json = JSONObject(response)
        val error = APIResultWrapper.fetchErrorMessageFromResponse(json)
        return if (error.isEmpty()) APIResultWrapper.Success(json.optString("notesStatus"))
        else APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, error)
    }
}
