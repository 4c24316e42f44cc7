/*
 * Plain data holders for one alarm's details: its properties, the events on its timeline and the
 * notes users add to it. In AlarmProperties, events is a var that defaults to an empty list, so it
 * can be replaced after the object is built.
 */
package com.calvodex.nfa.model

class AlarmDetailsModel {
    data class AlarmProperties(
        val severity: Int,
        val severityString: String,
        val message: String,
        val category: String,
        val ackStatus: String,
        val time: String,
        val displayName: String,
        val sourceRid: String,
        val entity: String,
        var events: List<Event> = listOf<Event>(),
        val eventType: String
    )

    data class Event(
        val severity: Int,
        val message: String,
        val time: String
    )

    data class Note(
        val id: String,
        val text: String,
        val time: String,
        val addedBy: String
    )
}
