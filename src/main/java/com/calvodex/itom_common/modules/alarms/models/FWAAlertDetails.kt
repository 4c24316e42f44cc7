package com.calvodex.itom_common.modules.alarms.models

import org.json.JSONObject

/** A firewall alert's details: label and value pairs, in the server's order. */
class FWAAlertDetails(val details: List<Pair<String, String>>) {
    var alertType = ""

    companion object {
        fun parseAlertDetailsResponse(response: JSONObject): FWAAlertDetails {
            val details = response.optJSONObject("Details") ?: JSONObject()
            return FWAAlertDetails(details.keys().asSequence().map { it to details.optString(it) }.toList())
        }
    }
}
