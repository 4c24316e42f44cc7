/*
 * Decides whether SSL validation is off for the current server. It reads the encrypted ssl_list
 * login value, a JSON array of [server, flag] pairs, and returns the flag of the matching entry.
 */
package com.calvodex.nfa.utils

import android.content.Context
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa_core.NFACoreUtil
import module.login.ui.utilities.LoginHelper
import org.json.JSONArray
import org.json.JSONException

fun isSSLValidationDisabled(
    applicationContext: Context,
    appIns: NFADelegate
): Boolean {
    var sslValidationDisabled = ""
    try {
        // A null read falls back to an empty array. Malformed JSON throws JSONException, which is
        // caught, and the result is false.
        val sslSettingsList =
            if ((LoginHelper.readEncryptedValueForLogin(
                    applicationContext,
                    "ssl_list",
                    "[]"
                )) == null
            ) {
                JSONArray()
            } else {
                JSONArray(
                    (LoginHelper.readEncryptedValueForLogin(
                        applicationContext,
                        "ssl_list",
                        "[]"
                    ))
                )
            }
        for (i in 0 until sslSettingsList.length()) {
            val childArray = sslSettingsList.optJSONArray(i)
            if (childArray != null) {
                // When the domain is not https this is empty, so only an entry whose first element
                // is empty can match.
                val serverAndPort =
                    if (NFACoreUtil.domainString == "https") {
                        "https:\\" + NFACoreUtil.serverName + ":" + NFACoreUtil.port
                    } else {
                        ""
                    }
                if (childArray.length() > 0) {
                    if (childArray.optString(0).equals(serverAndPort, ignoreCase = true)) {
                        // Later matches overwrite earlier ones, so the last matching pair wins.
                        sslValidationDisabled = childArray.optString(1)
                    }
                }
            }
        }
    } catch (e: JSONException) {
    }
    // Only the text true, in any letter case, yields true.
    return sslValidationDisabled.isNotEmpty() && sslValidationDisabled.toBoolean()
}
