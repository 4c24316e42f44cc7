/*
 * Holds one device's summary as text fields and two flags, filled from a JSON object by parse.
 * Parsing reads only the given object and never the receiver's values, so any existing instance
 * can produce a new one. A missing text key becomes "-" and a missing flag becomes false.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot.model.widgets

import org.json.JSONObject

data class NFADeviceSummaryWidget (
    val macAddress : String,
    val systemDescription : String,
    val isSnmpDevice : String,
    val systemLocation : String,
    val sysContact : String,
    val switchName : String,
    val ipToDns : String,
    val isOpUtilsAddOnEnabled : Boolean,
    val credentialName : String,
    val sysUptimeOriginal : String,
    val ipAddress : String,
    val systemName : String,
    val sysUptime : String,
    val isSwitchVal : Boolean,
    val snmpVersion : String,
    val switchType : String,
    val devAddedTime : String
): NFAWidget {

    /**
     * The constructor arguments below are positional, so their order must follow the property
     * list. Some JSON keys differ from the property names: "isSwitch" fills isSwitchVal and
     * "syscontact" fills sysContact.
     */
    override fun parse(jsonObject: JSONObject): NFADeviceSummaryWidget {
        return NFADeviceSummaryWidget(
            jsonObject.optString("mac-address", "-"),
            jsonObject.optString("system-description", "-"),
            jsonObject.optString("isSnmpDevice", "-"),
            jsonObject.optString("system-location", "-"),
            jsonObject.optString("syscontact", "-"),
            jsonObject.optString("switch-name", "-"),
            jsonObject.optString("ip-to-dns", "-"),
            jsonObject.optBoolean("isOpUtilsAddOnEnabled", false),
            jsonObject.optString("credentialname", "-"),
            jsonObject.optString("sysuptime-original", "-"),
            jsonObject.optString("ip-address", "-"),
            jsonObject.optString("system-name", "-"),
            jsonObject.optString("sysuptime", "-"),
            jsonObject.optBoolean("isSwitch", false),
            jsonObject.optString("snmp-version", "-"),
            jsonObject.optString("switch-type", "-"),
            jsonObject.optString("devAddedTime", "-")
        )
    }
}
