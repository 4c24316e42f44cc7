/*
 * Parses an alarm properties response in the constructor into the server's error message, the
 * alarm's fields, its events and its notes. Absent fields take the optString and optInt defaults,
 * an empty string or 0, rather than throwing.
 */
package com.calvodex.itom_common.modules.alarms.models

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.utils.api_utils.mapJsonObjects
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An alarm's properties answer (alarmProperties): [message] holds the server's error, if any.
 */
class AlarmDetailsModel(response: JSONObject) {

    /**
     * Taken from the same response as the data; the fields below are parsed whether or not an
     * error is present.
     */
    val message = APIResultWrapper.fetchErrorMessageFromResponse(response)
    /**
     * alarmId falls back to the "id" field when "alarmId" is absent. An absent or empty probeName
     * becomes null rather than an empty string.
     */
    val alarmProperties = AlarmProperties(
        alarmId = response.optString("alarmId", response.optString("id")),
        severity = response.optInt("statusNum"),
        severityString = response.optString("stringseverity"),
        message = response.optString("message"),
        category = response.optString("category"),
        ackStatus = response.optString("who"),
        time = response.optString("strModTime"),
        sourceDisplayName = response.optString("displayName"),
        sourceRid = response.optString("deviceName"),
        probeDisplayName = response.optString("probeName").ifEmpty { null },
        entity = response.optString("entity"),
        eventType = response.optString("EVENTTYPE"),
        alarmCode = response.optString("alarmcode")
    )
    /**
     * Each event keeps the numeric statusNum as its severity, which the details screen turns into
     * the event's colour.
     */
    val eventsList = response.optJSONArray("events").mapJsonObjects {
        Event(it.optInt("statusNum"), it.optString("text"), it.optString("time"))
    }
    /**
     * A missing notes array is replaced with an empty one, so notesList is then empty.
     */
    val notesList = Note.parseNotesFromJSONArray(response.optJSONArray("notes") ?: JSONArray())

    /** [ackStatus] is the acknowledging user, or "Unacknowledge". */
    data class AlarmProperties(
        val alarmId: String,
        val severity: Int,
        val severityString: String,
        val message: String,
        val category: String,
        val ackStatus: String,
        val time: String,
        val sourceDisplayName: String,
        val sourceRid: String,
        val probeDisplayName: String?,
        val entity: String,
        val eventType: String,
        val alarmCode: String
    )

    data class Event(val severity: Int, val message: String, val time: String)

    /** [dateStr] and [timeStr] split the note's time for grouping; [dateTimeStr] is the server's text. */
    data class Note(val id: String, val text: String, val addedBy: String, val dateTimeStr: String, val dateStr: String, val timeStr: String) {
        companion object {
            /** Notes as getAnnotation (or alarmProperties' notes) lists them, newest first. */
            fun parseNotesFromJSONArray(array: JSONArray): List<Note> = array.mapJsonObjects {
                // modTime is read as epoch milliseconds; a missing value gives 0, which is the
                // epoch start.
                val time = Date(it.optLong("modTime"))
                // The date part (month abbreviation, two-digit day, year) and the time part
                // (12-hour clock with AM/PM) use the device's default locale and time zone.
                // dateTimeStr keeps the server's own text.
                Note(
                    it.optString("noteID"), it.optString("notes"), it.optString("who"), it.optString("modTimeStr"),
                    SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(time),
                    SimpleDateFormat("hh:mm a", Locale.getDefault()).format(time)
                )
            }
        }
    }
}
