/*
 * Moves filter selection between option flags, a JSON query and a display-name cache. The query
 * shape is an object keyed by filter key, each value an array of selected option keys. Selection
 * is loaded with updateSelectionFromJSON or resetSelection and written back with
 * generateJsonQueryString. includeDefaultOptions decides whether default options reach the query.
 * Selection lives in the option objects themselves, so any holder of the same items sees the
 * change.
 */
package com.calvodex.nfa.utils

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class FilterListDataModel(val filters: List<CommonFilterItem>, val includeDefaultOptions: Boolean = true) : Serializable {
    fun resetSelection() {
        filters.forEach { filterItems ->
            if(filterItems.default != null) {
                // With a default, exactly the option whose key equals it is selected; if no key
                // matches, nothing is.
                filterItems.options.forEach { it.isSelected = (it.key == filterItems.default) }
            } else {
                filterItems.options.forEach { it.isSelected = false }
            }
        }
    }

    fun updateSelectionFromJSON(filterQueryJSONObject: JSONObject) {
        filters.forEach { filterItem ->
            val filterValue = filterQueryJSONObject.optJSONArray(filterItem.key)
            if(filterValue != null) {
                filterItem.options.forEach { it.isSelected = filterValue.containsString(it.key) }
            } else if(filterItem.default != null) {
                filterItem.options.forEach { it.isSelected = (it.key == filterItem.default) }
            } else {
                filterItem.options.forEach { it.isSelected = false }
            }
        }
    }

    fun generateJsonQueryString(default: String = "", additionalParams: Map<String, List<String>> = mapOf()): String {
        var res = default
        val reqParams = JSONObject()

        filters.forEach { filterItem ->
            val param = JSONArray()
            filterItem.options.forEach { option ->
                if(includeDefaultOptions || option.key != filterItem.default) {
                    if (option.isSelected) {
                        param.put(option.key)
                    }
                }
            }

            // Groups with nothing selected are left out instead of sent as empty arrays.
            if(param.length() > 0) {
                reqParams.put(filterItem.key, param)
            }
        }

        additionalParams.forEach {
            val param = JSONArray()
            it.value.forEach { value -> param.put(value) }
            if(param.length() > 0) {
                // An additional key equal to a filter key replaces that filter's entry, since
                // JSONObject.put overwrites.
                reqParams.put(it.key, param)
            }
        }

        // With no selections and no extra values, the caller's default string is returned
        // unchanged.
        if(reqParams.length() > 0) res = reqParams.toString()

        return res
    }

    /**
     * Builds a one-element array per filter holding its default key; filters without a matching
     * default are skipped.
     */
    fun getDefaultQuery(): String {
        if (!includeDefaultOptions) return "{}"
        val reqParams = JSONObject()
        filters.forEach { filterItem ->
            val param = JSONArray()
            filterItem.options.forEach { option ->
                if(option.key == filterItem.default) {
                    param.put(option.key)
                }
            }

            if(param.length() > 0) {
                reqParams.put(filterItem.key, param)
            }
        }

        return reqParams.toString()
    }

    /**
     * Caches the title of every option, selected or not, under page, section, filter key and
     * option key.
     */
    fun cacheDisplayValues(page: String, section: String) {
        filters.forEach { filterItem ->
            filterItem.options.forEach { option ->
                GlobalFilterQueryHolder.addDisplayName2Cache(page, section, filterItem.key, option.key, option.title)
            }
        }
    }
}
