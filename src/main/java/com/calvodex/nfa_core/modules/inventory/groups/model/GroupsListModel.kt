/*
 * Turns a JSON object's "traffic" array into a list of group traffic rows. parse reads each
 * element's ID, name, speed strings, utilization doubles and alert count, then wraps the rows in
 * GroupsListModel.
 */
package com.calvodex.nfa_core.modules.inventory.groups.model

import android.text.TextUtils
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import org.json.JSONArray
import org.json.JSONObject

class GroupsListModel(
    val groups: List<DataModel>
) {

    /**
     * The utilization fields hold NaN when their key is missing or not numeric, because optDouble
     * is called without a fallback.
     */
    data class DataModel(
        val id: String,
        val name: String,
        val inSpeed: String,
        val outSpeed: String,
        val inUtilization: Double,
        val outUtilization: Double,
        val alert: Int
    )

    companion object {
        fun parse(jsonObject: JSONObject): GroupsListModel {
            // A missing or non-array "traffic" value becomes an empty array, so parse returns an
            // empty list instead of throwing.
            val array = jsonObject.optJSONArray("traffic") ?: JSONArray()
            val list = mutableListOf<DataModel>()
            array.forEachJsonObject { listItem ->
                list.add(
                    DataModel(
                        id = listItem.optString("ID"),
                        name = listItem.optString("Name"),
                        inSpeed = listItem.optString("IN"),
                        outSpeed = listItem.optString("OUT"),
                        inUtilization = listItem.optDouble("UtilIN"),
                        outUtilization = listItem.optDouble("UtilOUT"),
                        // Missing or non-numeric alert counts are treated as 0
                        alert = listItem.optString("alert").let { it.takeIf { TextUtils.isDigitsOnly(it) }?.toIntOrNull() ?: 0 },
                    )
                )
            }
            return GroupsListModel(list)
        }
    }
}
