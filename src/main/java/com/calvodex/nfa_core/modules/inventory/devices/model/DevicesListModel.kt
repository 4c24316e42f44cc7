/*
 * Turns one JSON response into a list of device records, and another into a filter-page model with
 * up to two multi-select filters. parse reads the "DevList" array into DataModel items in array
 * order, falling back to opt defaults for absent fields. parseFilters builds a device-type filter
 * from "mainFilters" and a device-group filter from "group", adding each only when its "value"
 * array has entries. The two functions share no state and can be called in any order.
 */
package com.calvodex.nfa_core.modules.inventory.devices.model

import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterOption
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterTypes
import com.calvodex.mes_utils.common.components.filter.filter_page.models.MultiSelectionRenderingMode
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import org.json.JSONArray
import org.json.JSONObject

class DevicesListModel(
    val devices: List<DataModel>
) {
    /**
     * apCount is the only nullable field; every other field takes the optString or optInt default
     * when its key is absent. Note that flowCount is read from the "PktCount" key.
     */
    data class DataModel(
        val id: String,
        val name: String,
        val ipAddress: String,
        val interfaceCount: Int,
        val flowCount: Int,
        val wlcStatus: Int,
        val apCount: Int?,
        val rType: Int,
    )

    companion object {
        fun parse(jsonObject: JSONObject): DevicesListModel {
            // A missing or non-array "DevList" gives an empty JSONArray, so the result is a model
            // with an empty device list rather than an exception.
            return (jsonObject.optJSONArray("DevList") ?: JSONArray()).let { jsonArray ->
                val devices = mutableListOf<DataModel>()
                jsonArray.forEachJsonObject { devItem ->
                    devices.add(
                        DataModel(
                            id = devItem.optString("ID"),
                            name = devItem.optString("Name"),
                            ipAddress = devItem.optString("IP"),
                            interfaceCount = devItem.optInt("IntfCount"),
                            flowCount = devItem.optInt("PktCount"),
                            wlcStatus = devItem.optInt("wlcStatus"),
                            // -10000 marks a missing apCount
                            apCount = devItem.optInt("apCount", -10000).takeIf { it != -10000 },
                            rType = devItem.optInt("rType")
                        )
                    )
                }
                DevicesListModel(devices)
            }
        }

        /**
         * A missing "mainFilters" or "group" object, or one without a "value" array, adds nothing.
         * The result can therefore hold zero, one or two filters.
         */
        fun parseFilters(jsonObject: JSONObject): CommonFilterListModel {

            val filters = mutableListOf<CommonFilterTypes>()

            (jsonObject.optJSONObject("mainFilters") ?: JSONObject())
                .let { mainFilters ->
                    (mainFilters.optJSONArray("value") ?: JSONArray())
                        .let {
                            // The length check comes before getString("key"). An absent or empty
                            // "value" array skips the filter, but a non-empty array whose object
                            // lacks "key" throws JSONException and aborts the whole parse.
                            if (it.length() > 0) {
                                CommonFilterTypes.MultiSelectionView(
                                    titleRes = R.string.device_type,
                                    titleString = null,
                                    key = mainFilters.getString("key"),
                                    options = mutableListOf<CommonFilterOption>().apply {
                                        // Each option must have "key" and "actualTitle", since
                                        // getString throws if either is missing. "count" falls
                                        // back to 0 through optInt.
                                        it.forEachJsonObject { item ->
                                            add(
                                                CommonFilterOption(
                                                    key = item.getString("key"),
                                                    titleString = NFACoreUtil.getAPIClientString(item.getString("actualTitle")),
                                                    count = item.optInt("count")
                                                )
                                            )
                                        }
                                    },
                                    renderingMode = MultiSelectionRenderingMode.LIST
                                ).apply {
                                    isOptionCountNeeded = true
                                }.let {
                                    filters.add(it)
                                }
                            }
                        }
                }

            (jsonObject.optJSONObject("group") ?: JSONObject())
                .let { mainFilters ->
                    (mainFilters.optJSONArray("value") ?: JSONArray())
                        .let {
                            // This repeats the device-type block for the "group" object with the
                            // device_group title. Although the lambda parameter is named
                            // mainFilters, here it holds the "group" object.
                            if (it.length() > 0) {
                                CommonFilterTypes.MultiSelectionView(
                                    titleRes = R.string.device_group,
                                    titleString = null,
                                    key = mainFilters.getString("key"),
                                    options = mutableListOf<CommonFilterOption>().apply {
                                        it.forEachJsonObject { item ->
                                            add(
                                                CommonFilterOption(
                                                    key = item.getString("key"),
                                                    titleString = NFACoreUtil.getAPIClientString(item.getString("actualTitle")),
                                                    count = item.optInt("count")
                                                )
                                            )
                                        }
                                    },
                                    renderingMode = MultiSelectionRenderingMode.LIST
                                ).apply {
                                    isOptionCountNeeded = true
                                }.let {
                                    filters.add(it)
                                }
                            }
                        }
                }

            // Filters are returned in the order they were added, device type first and then group,
            // whenever both are present.
            return CommonFilterListModel(filters, false)
        }
    }
}
