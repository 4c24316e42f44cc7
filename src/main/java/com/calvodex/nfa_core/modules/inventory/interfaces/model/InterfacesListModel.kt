/*
 * Turns JSON responses into a list of interface rows and a filter-page model. parse reads the
 * "data" array into DataModel rows, using fallback values for missing fields. parseFilters builds
 * multi-selection list views: it reads "mainFilters" first, titled by a string resource, then each
 * entry of "Filters", titled by the name the server sends. Any filter group whose "value" array is
 * empty or missing is skipped. Both functions keep no state, so they can be called in any order.
 */
package com.calvodex.nfa_core.modules.inventory.interfaces.model

import android.text.TextUtils
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterOption
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterTypes
import com.calvodex.mes_utils.common.components.filter.filter_page.models.MultiSelectionRenderingMode
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import org.json.JSONArray
import org.json.JSONObject

class InterfacesListModel(
    val interfaces: List<DataModel>
) {

    /**
     * One parsed interface row. Speeds stay as the server's strings, while utilization, colour and
     * alert are numeric.
     */
    data class DataModel(
        val id: String,
        val interfaceName: String,
        val deviceName: String,
        val inSpeed: String,
        val outSpeed: String,
        val inUtilization: Double,
        val outUtilization: Double,
        val colorCode: Int,
        val alert: Int
    )

    companion object {

        fun parse(jsonObject: JSONObject): InterfacesListModel {
            // A missing "data" array gives an empty list instead of an exception.
            val dataArray = jsonObject.optJSONArray("data") ?: JSONArray()
            val dataList = mutableListOf<DataModel>()
            dataArray.forEachJsonObject { interfaceObject ->
                val id = interfaceObject.optString("ID")
                val name = interfaceObject.optString("Name")
                val deviceName = interfaceObject.optString("rName")
                val inSpeed = interfaceObject.optString("IN")
                val outSpeed = interfaceObject.optString("OUT")
                // optDouble returns NaN when the key is missing or not numeric, so both
                // utilization fields can hold NaN.
                val inUtilization = interfaceObject.optDouble("UtilIN")
                val outUtilization = interfaceObject.optDouble("UtilOUT")
                // optInt falls back to 0 when "clrCode" is absent or not a number.
                val colorCode = interfaceObject.optInt("clrCode")
                // Only all-digit text becomes the alert value. For example, "3" gives 3, while
                // "-1" or "x" fail the digit check and give 0. An all-digit value too large for
                // Int, such as "99999999999", makes toIntOrNull return null, so it also gives 0.
                val alert = interfaceObject.optString("alert").takeIf(TextUtils::isDigitsOnly)?.toIntOrNull() ?: 0
                dataList += DataModel(id, name, deviceName, inSpeed, outSpeed, inUtilization, outUtilization, colorCode, alert)
            }
            return InterfacesListModel(dataList)
        }

        fun parseFilters(jsonObject: JSONObject): CommonFilterListModel {
            val multiSelectionFilterViews = mutableListOf<CommonFilterTypes.MultiSelectionView>()

            val mainFilters = jsonObject.optJSONObject("mainFilters") ?: JSONObject()
            val mainFiltersValueArray = mainFilters.optJSONArray("value") ?: JSONArray()
            // The group's "key" is read only when there are options. getString throws
            // JSONException if "key" is missing, which aborts the whole filter parse.
            if (mainFiltersValueArray.length() > 0) {
                val key = mainFilters.getString("key")
                val optionsList = mutableListOf<CommonFilterOption>()
                mainFiltersValueArray.forEachJsonObject { interfaceFilterValue ->
                    val optionKey = interfaceFilterValue.getString("key")
                    // Each option keeps its server key for selection and shows a label passed
                    // through getAPIClientString. A missing "count" becomes 0.
                    val optionName = NFACoreUtil.getAPIClientString(interfaceFilterValue.getString("actualTitle"))
                    val optionCount = interfaceFilterValue.optInt("count")
                    val filterOption = CommonFilterOption(optionKey, titleString = optionName, count = optionCount)
                    optionsList += filterOption
                }
                val mainFiltersMultiSelectionView = CommonFilterTypes.MultiSelectionView(
                    titleRes = R.string.interface_status,
                    titleString = null,
                    key = key,
                    options = optionsList,
                    renderingMode = MultiSelectionRenderingMode.LIST
                )
                // The count flag is set after construction, because the constructor call here does
                // not take it.
                mainFiltersMultiSelectionView.isOptionCountNeeded = true
                multiSelectionFilterViews += mainFiltersMultiSelectionView
            }

            val filters = jsonObject.optJSONArray("Filters")
            filters.forEachJsonObject { interfaceFilterObject ->
                val interfaceFiltersValueArray = interfaceFilterObject.optJSONArray("value") ?: JSONArray()
                if (interfaceFiltersValueArray.length() > 0) {
                    // The title and key are required here as well. A group without either one
                    // throws and stops parsing.
                    val multiSelectionViewHeaderName = NFACoreUtil.getAPIClientString(interfaceFilterObject.getString("name"))
                    val multiSelectionViewKey = interfaceFilterObject.getString("key")
                    val multiSelectionViewOptions = mutableListOf<CommonFilterOption>()
                    interfaceFiltersValueArray.forEachJsonObject { interfaceFilterValue ->
                        val optionKey = interfaceFilterValue.getString("key")
                        val optionName = NFACoreUtil.getAPIClientString(interfaceFilterValue.getString("actualTitle"))
                        val optionCount = interfaceFilterValue.optInt("count")
                        val filterOption = CommonFilterOption(optionKey, titleString = optionName, count = optionCount)
                        multiSelectionViewOptions += filterOption
                    }
                    val multiSelectionView = CommonFilterTypes.MultiSelectionView(
                        titleRes = null,
                        titleString = multiSelectionViewHeaderName,
                        key = multiSelectionViewKey,
                        options = multiSelectionViewOptions,
                        renderingMode = MultiSelectionRenderingMode.LIST
                    )
                    multiSelectionView.isOptionCountNeeded = true
                    multiSelectionFilterViews += multiSelectionView
                }
            }
            // The views keep their insertion order: the main status filter comes first, then the
            // "Filters" groups in array order.
            return CommonFilterListModel(multiSelectionFilterViews, false)
        }
    }
}
