/*
 * Decides whether SSL validation is turned off for the current server by looking up its https
 * address in a JSON list of [url, flag] pairs read through NFACoreUtil.callback.
 */
package com.calvodex.nfa_core.utils

import com.calvodex.nfa_core.NFACoreUtil
import org.json.JSONArray
import org.json.JSONException

fun isSSLValidationDisabled(): Boolean {
    var sslValidationDisabled = ""
    try {
        val sslValidationJSONArray =
            NFACoreUtil.callback?.readSSLData()?.let { JSONArray(it) } ?: JSONArray()
        val serverUrlToVerify =
            if (NFACoreUtil.domainString == "https") "https:\\${NFACoreUtil.serverName}:${NFACoreUtil.port}" else ""

        for (i in 0 until sslValidationJSONArray.length()) {
            val sslValidationData = sslValidationJSONArray.optJSONArray(i)
            if (sslValidationData != null && sslValidationData.length() > 0) {
                val serverUrl = sslValidationData.optString(0)
                // Urls match ignoring case, and a later match overwrites an earlier flag.
                if (serverUrl.equals(serverUrlToVerify, true)) {
                    sslValidationDisabled = sslValidationData.optString(1)
                }
            }
        }
    } catch (e: JSONException) {
        // Unreadable SSL data leaves validation enabled
    }
    // The result is true only when the flag reads true in any case, such as TRUE; a missing
    // callback or no matching entry gives false.
    return sslValidationDisabled.contentEquals("true", true)
            && sslValidationDisabled.isNotEmpty()
}
