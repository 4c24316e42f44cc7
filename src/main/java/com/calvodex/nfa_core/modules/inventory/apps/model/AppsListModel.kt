/*
 * Turns a JSON response into a list of app rows: parse reads each object of the "data" array into
 * a DataModel and wraps the resulting list in an AppsListModel.
 */
package com.calvodex.nfa_core.modules.inventory.apps.model

import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import org.json.JSONArray
import org.json.JSONObject

class AppsListModel(
    val items : List<DataModel>
) {

    companion object {
        fun parse(jsonObject: JSONObject): AppsListModel {
            // A missing or non-array "data" key gives an empty list instead of an error.
            val jsonArray = jsonObject.optJSONArray("data") ?: JSONArray()
            val items = mutableListOf<DataModel>()
            jsonArray.forEachJsonObject { jsonObject ->
                val id = jsonObject.optString("AppID")
                val name = jsonObject.optString("AppName")
                val utilStr = jsonObject.optString("utilStr")
                // optDouble gives NaN when "util" is absent or not numeric.
                val util = jsonObject.optDouble("util")
                val vol = jsonObject.optString("vol")
                items.add(DataModel(id, name, utilStr, util, vol))
            }
            return AppsListModel(items)
        }
    }

    data class DataModel(
        val id : String,
        val name : String,
        val utilizationStr : String,
        val utilization : Double,
        val traffic : String
    )

}
