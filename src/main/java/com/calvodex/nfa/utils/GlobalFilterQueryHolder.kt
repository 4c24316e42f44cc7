/*
 * Holds filter query strings in memory under caller-chosen keys, split into a volatile map and a
 * persistent map that getQuery merges on each read, and keeps a separate cache of option display
 * names. removeFilterOption treats a stored query as JSON object text and writes the edited object
 * back through setQuery. csvQueryToMap parses ampersand-separated key=value text.
 * clearAllStoredData empties both query maps but leaves the display-name cache intact.
 */
package com.calvodex.nfa.utils

import org.json.JSONArray
import org.json.JSONObject

object GlobalFilterQueryHolder {
    private val volatileData = mutableMapOf<String, String>()
    private val persistentData = mutableMapOf<String, String>()
    private val displayValueCache = mutableMapOf<String, MutableMap<String, String>>()

    fun clearAllStoredData() {
        volatileData.clear()
        persistentData.clear()
    }

    fun getQuery(
        uniqueKey: String,
        defaultValue: String = "",
    ): String {
        // persistentData is on the right of the plus, so when both maps hold the key the
        // persistent value wins; an empty string or "{}" falls back to defaultValue.
        val query = volatileData + persistentData
        return query.get(uniqueKey)?.run {
            if (!this.isNullOrEmpty() && this != "{}") {
                this
            } else {
                defaultValue
            }
        } ?: defaultValue
    }

    fun setQuery(
        uniqueKey: String,
        query: String,
        isPersistent: Boolean = true,
    ) {
        if (isPersistent) {
            persistentData.put(uniqueKey, query)
        } else {
            volatileData.put(uniqueKey, query)
        }
    }

    fun areTheQueriesSame(
        uniqueKey: String,
        newQuery: String,
        defaultValue: String = "",
    ): Boolean = getQuery(uniqueKey, defaultValue) == newQuery

    fun csvQueryToMap(query: String): Map<String, String> {
        var map = mutableMapOf<String, String>()
        val queryBreakup = query.split("&")
        queryBreakup.forEach{ q ->
            if (q.isNotEmpty()) {
                // The limit of 2 keeps later equals signs in the value, so "a=b=c" maps "a" to
                // "b=c"; a repeated key keeps its last value.
                val query_q = q.split("=", limit = 2)
                map[query_q[0]] = query_q[1]
            }
        }
        return map
    }

    fun removeFilterOption(filterUniqueKey: String, key: String, optionKey: String): String {
        val filterJSON = JSONObject(getQuery(filterUniqueKey, "{}"))
        val options = filterJSON.optJSONArray(key) ?: JSONArray()
        var index = -1
        // The loop does not stop at the first hit, so only the last matching option is removed.
        for (i in 0 until options.length()) {
            if (options.getString(i) == optionKey) {
                index = i
            }
        }
        if (index >= 0) {
            options.remove(index)
        }
        // An emptied array is dropped, so a key absent from the JSON also stays absent.
        if (options.length() == 0) {
            filterJSON.remove(key)
        }
        // No isPersistent flag is passed, so the edited query always goes to persistentData.
        setQuery(filterUniqueKey, filterJSON.toString())
        return filterJSON.toString()
    }

    fun addDisplayName2Cache(
        page: String,
        section: String,
        key: String,
        optionKey: String,
        optionDisplayName: String,
    ) {
        // The three parts form one cache key, so "home", "top" and "app" give "home|top|app".
        val keyName = "$page|$section|$key"
        var valuesMap = displayValueCache[keyName] ?: mutableMapOf()
        valuesMap[optionKey] = optionDisplayName
        displayValueCache[keyName] = valuesMap
    }

    fun getDisplayNameFromCache(page: String, section: String, key: String, optionKey: String): String {
        val keyName = "$page|$section|$key"
        val valuesMap = displayValueCache[keyName]?: mutableMapOf()
        // Without a cached name, the raw optionKey is returned as its own display name.
        return valuesMap[optionKey] ?: optionKey
    }

}
