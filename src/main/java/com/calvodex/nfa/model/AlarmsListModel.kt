/*
 * Holds one alarm's display fields; only isAcknowledged is mutable, so acknowledgement can change
 * in place.
 */
package com.calvodex.nfa.model

data class AlarmsListModel(
    val id: String,
    val entity: String,
    val severity: Int,
    val deviceName: String,
    val time_elapsed: String,
    val category: String,
    val technician: String,
    val message: String,
    val eventType:String,
    var isAcknowledged: Boolean
)
