/*
 * Extension helpers for org.json arrays and objects that iterate, map, convert to Kotlin lists and
 * maps, remove keys and read optional strings. Most of them accept a null receiver and then return
 * early or return an empty list, so results of optJSONArray can be passed in directly. Elements
 * are read with getString or getJSONObject, which throw JSONException when an element has the
 * wrong type.
 */
package com.calvodex.mes_utils.common.utils.api_utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * Linear scan that stops at the first equal element; an empty array returns false.
 */
fun JSONArray.containsString(value: String): Boolean {
    for (i in 0 until length()) {
        val item = getString(i)
        if (item == value) return true
    }
    return false
}

fun JSONArray?.forEachString(callback: (String) -> Unit) {
    if (this == null) return
    for (i in 0 until length()) {
        val value = getString(i)
        callback(value)
    }
}

/**
 * Looks only at the first character, so leading whitespace gives false and an empty string throws.
 */
fun String.isJSONArray(): Boolean {
    return this[0] == '['
}

fun JSONArray?.forEachJsonObject(callback: (JSONObject) -> Unit) {
    if (this == null) return
    for (i in 0 until length()) {
        val value = getJSONObject(i)
        callback(value)
    }
}

fun <K> JSONArray?.mapJsonObjects(transform: (JSONObject) -> K): List<K> {
    val list = mutableListOf<K>()
    if (this == null) return list
    for (i in 0 until length()) {
        val value = getJSONObject(i)
        list.add(transform(value))
    }
    return list
}

/**
 * Same loop as mapJsonObjects, with the result type fixed to String.
 */
fun JSONArray?.mapJsonStrings(transform: (JSONObject) -> String): List<String> {
    val list = mutableListOf<String>()
    if (this == null) return list
    for (i in 0 until length()) {
        val value = getJSONObject(i)
        list.add(transform(value))
    }
    return list
}

fun JSONArray?.forEachJsonObjectIndexed(callback: (Int, JSONObject) -> Unit) {
    if (this == null) return
    for (i in 0 until length()) {
        val value = getJSONObject(i)
        callback(i, value)
    }
}

/**
 * A null receiver gives an empty list.
 */
fun JSONArray?.asStringList(): List<String> {
    val list = mutableListOf<String>()
    if (this != null) {
        forEachString { list.add(it) }
    }
    return list
}

fun List<String>.asJsonArray(): JSONArray {
    return JSONArray(this)
}

fun JSONObject?.forEachString(callback: (String, String) -> Unit) {
    if (this == null) return
    for (key in keys()) {
        val value = getString(key)
        callback(key, value)
    }
}

/**
 * When a key's value is not an array, the callback gets an empty JSONArray instead of the key
 * being skipped.
 */
fun JSONObject?.forEachJsonArray(callback: (String, JSONArray) -> Unit) {
    if (this == null) return
    for (key in keys()) {
        val value = optJSONArray(key) ?: JSONArray()
        callback(key, value)
    }
}

/**
 * Keys that are not present are ignored.
 */
fun JSONObject.removeAll(vararg keys: String) {
    for (key in keys) {
        remove(key)
    }
}

fun JSONObject.toMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    for (key in keys()) {
        map[key] = getString(key)
    }
    return map
}

/**
 * Gives null when the key is absent or when optString throws; otherwise it gives optString's
 * result.
 */
fun JSONObject.optStringOrNull(key: String): String? {
    return if (has(key)) {
        try {
            optString(key)
        } catch (e: Exception) {
            null
        }
    } else null
}
