/*
 * Adds a linear exact-match search over a JSONArray's entries read as strings.
 */
package com.calvodex.nfa.utils

import org.json.JSONArray

fun JSONArray.containsString(value: String): Boolean {
    for (i in 0 until this.length()) {
        if (this.getString(i) == value) {
            return true
        }
    }
    return false
}
