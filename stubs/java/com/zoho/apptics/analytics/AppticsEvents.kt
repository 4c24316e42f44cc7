// Stand-in for the analytics events API of the outside Apptics SDK (no registry serves it):
// it keeps each event in memory and sends nothing anywhere.
package com.zoho.apptics.analytics

import org.json.JSONObject

object AppticsEvents {

    /** Events recorded since the start, oldest first, each with its properties (may be empty). */
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    /** Usage tracking switched off records nothing. */
    var enabled = true

    fun addEvent(eventAndGroupName: String) = addEvent(eventAndGroupName, emptyMap<String, Any?>())

    fun addEvent(eventAndGroupName: String, properties: Map<String, Any?>) {
        if (enabled) events.add(eventAndGroupName to properties.toMap())
    }

    fun addEvent(eventAndGroupName: String, properties: JSONObject) =
        addEvent(eventAndGroupName, properties.keys().asSequence().associateWith { properties.opt(it) })
}
