/*
 * Parses the snapshot-details JSON into a widget map keyed by association ID and a tab list that
 * refers to those IDs. parseResponse first builds the filters and a widget for each snapList
 * entry. It then reads each tab's links from a separate tabWidgets object, keeps only IDs that
 * resolve to enabled widgets, and drops tabs left empty. Device identifiers come from the top
 * level of the response and are set on the model after construction.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot.model

import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import com.calvodex.mes_utils.common.utils.api_utils.optStringOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Tabs hold only widget IDs, so look them up in widgetMap; after parseResponse every listed ID is
 * present there and enabled.
 */
class SnapDetailsModel(
    val widgetMap: Map<String, SnapWidget>,
    val tabList: List<SnapTab>,
    val timeSelectionNeeded: Boolean,
) {

    /**
     * parseResponse sets this from the response's top-level ipAddress key rather than from
     * snapDetails.
     */
    var ipAddress: String? = null

    var moID: String? = null

    var nfaID: String? = null

    var ncmDeviceId: String? = null


    /**
     * apiURL holds the route with its first seven characters removed, and parameters leaves out
     * any parameter whose paramType is widgetActions.
     */
    class SnapWidget(
        val name: String,
        val id: String,
        val apiURL: String,
        val type: String,
        val description: String,
        val timeSelection: Boolean,
        val parameter: String,
        val parameters: List<SnapWidgetFilter>,
        val isEnabled: Boolean,
    )

    /**
     * selectedKey is mutable and starts as the parameter's value field, while key comes from its
     * param field; options are the paramData pairs, with value used as displayStr.
     */
    class SnapWidgetFilter(
        val name: String,
        val type: String,
        val key: String,
        var selectedKey: String,
        val options: List<SnapWidgetFilterOption>,
    )

    class SnapWidgetFilterOption(
        val displayStr: String,
        val key: String,
    )

    /**
     * order is copied from the JSON, but the list is not sorted by it, so tabs stay in the order
     * of the tabs array.
     */
    class SnapTab(
        val order: Int,
        val name: String,
        val associatedWidgetIDs: List<String>,
    )

    companion object {
        fun parseResponse(jsonData: JSONObject): SnapDetailsModel {
            // snapDetails is required, and getJSONObject throws JSONException when it is missing;
            // most fields below are read with opt defaults instead.
            val snapDetails = jsonData.getJSONObject("snapDetails")
            val timeSelectionNeeded = snapDetails.optBoolean("timeSelectionNeeded", false)

            val snapTabList = mutableListOf<SnapTab>()
            val widgetMap = mutableMapOf<String, SnapWidget>()

            (snapDetails.optJSONArray("snapList") ?: JSONArray())
                .forEachJsonObject { snapList ->
                    val nfaAssociationID = snapList.optString("id")
                    val parameter = snapList.optJSONArray("parameters") ?: JSONArray()
                    val widgetFilterList = mutableListOf<SnapWidgetFilter>()

                    parameter.apply {
                        for (index in 0..<this.length()) {
                            val paramObject = this.getJSONObject(index)
                            val getParamType = paramObject.optString("paramType")
                            // Entries of type widgetActions produce no filter; every other type,
                            // including an unknown one, is kept.
                            if (getParamType == "widgetActions") continue
                            val paramData = paramObject.optJSONArray("paramData") ?: JSONArray()
                            val widgetParamData = mutableListOf<SnapWidgetFilterOption>()
                            for (i in 0..<paramData.length()) {
                                val data = paramData.getJSONObject(i)
                                val value = data.optString("value")
                                val key = data.optString("key")
                                widgetParamData.add(
                                    SnapWidgetFilterOption(
                                        displayStr = value,
                                        key = key
                                    )
                                )
                            }

                            val filterName = paramObject.optString("name")
                            val filterParam = paramObject.optString("param")
                            val paramValue = paramObject.optString("value")

                            widgetFilterList.add(
                                SnapWidgetFilter(
                                    name = filterName,
                                    type = getParamType,
                                    key = filterParam,
                                    selectedKey = paramValue,
                                    options = widgetParamData
                                )
                            )
                        }
                    }

                    // Widgets default to enabled; a disabled widget is still stored in widgetMap
                    // but is never listed in any tab.
                    val isEnabled = snapList.optBoolean("isEnabled", true)
                    // Strip the 7-character prefix of the API URL
                    val apiRoute = snapList.optString("apiurl").removeRange(0, 7)
                    val ignoreUrls = listOf("getAddOnPromotionDetails")

                    // A widget whose route contains an ignored name, in any case, is skipped
                    // entirely and never reaches widgetMap or any tab; the filters already built
                    // for it are discarded.
                    if (ignoreUrls.any { apiRoute.contains(it, ignoreCase = true) }) return@forEachJsonObject

                    val widget = SnapWidget(
                        name = snapList.optString("name"),
                        id = nfaAssociationID,
                        apiURL = apiRoute,
                        type = snapList.optString("type"),
                        description = snapList.optString("desc"),
                        timeSelection = snapList.optBoolean("timeSelection"),
                        parameter = snapList.optString("parameter"),
                        parameters = widgetFilterList,
                        isEnabled = isEnabled
                    )
                    // If two entries share an id, the later one replaces the earlier.
                    widgetMap[nfaAssociationID] = widget
                }

            val snapTabs = snapDetails.optJSONObject("tabs")
            // tabs lists the tab definitions, and tabWidgets maps each tabid to an array of
            // objects holding ASSOCIATIONID.
            val tabsAssociationJSON = snapTabs?.optJSONObject("tabWidgets")
            snapTabs
                ?.optJSONArray("tabs")
                ?.forEachJsonObject { tabJSON ->
                    val associatedWidgetIDs = mutableListOf<String>()
                    val tabID = tabJSON.optString("tabid")
                    // A tabid with no array in tabWidgets yields no widget IDs, so that tab is
                    // removed later.
                    val associations = tabsAssociationJSON?.optJSONArray(tabID) ?: JSONArray()

                    for (i in 0..<associations.length()) {
                        val associationObject = associations.optJSONObject(i)
                        val nfaAssociationID = associationObject.optString("ASSOCIATIONID")

                        val associationItem = widgetMap[nfaAssociationID]
                        // Example: links A, B and C, where A is enabled, B is disabled and C is
                        // absent from widgetMap, give associatedWidgetIDs [A].
                        if (associationItem != null && associationItem.isEnabled) {
                            associatedWidgetIDs.add(nfaAssociationID)
                        }
                    }

                    snapTabList.add(
                        SnapTab(
                            order = tabJSON.optInt("order"),
                            name = tabJSON.optString("name"),
                            associatedWidgetIDs = associatedWidgetIDs
                        )
                    )
                }

            // Drops tabs that ended up with no usable widget, so a tab whose links are all
            // disabled or unknown never appears.
            snapTabList.removeIf { tab -> tab.associatedWidgetIDs.isEmpty() }

            return SnapDetailsModel(
                widgetMap = widgetMap,
                tabList = snapTabList,
                timeSelectionNeeded = timeSelectionNeeded
            ).apply {
                ipAddress = jsonData.optStringOrNull("ipAddress")
                moID = jsonData.optStringOrNull("moID")
                nfaID = jsonData.optStringOrNull("nfaID")
                ncmDeviceId = jsonData.optStringOrNull("ncmDeviceID")
            }
        }
    }
}
