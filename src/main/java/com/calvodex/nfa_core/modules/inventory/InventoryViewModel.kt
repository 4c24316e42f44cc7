/*
 * Holds the selected inventory time frame and builds the inputs for inventory list requests.
 * fetchInventoryFilter loads filter definitions for a time frame and resource type and turns them
 * into a result with a parser the caller supplies. The two construct functions turn a search bar
 * entry and the chosen filter options into JSON query strings, and return null when nothing was
 * chosen.
 */
package com.calvodex.nfa_core.modules.inventory

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListSearchBarCategory
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterTypes
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.modules.common.api.ApiService
import org.json.JSONArray
import org.json.JSONObject

class InventoryViewModel : ViewModel() {
    /**
     * Starts at the hourly key, which is also a key of CommonInventoryFragment.timePeriodMap;
     * because this is Compose state, changing it recomposes the screens that read it.
     */
    val timeFrame = mutableStateOf(CommonInventoryFragment.DEFAULT_TIME_SELECTION)
    companion object {
        suspend fun fetchInventoryFilter(
            timerFrame: String,
            resourceType: String,
            parser: (JSONObject) -> CommonFilterListModel
        ) = APIResultWrapper.makeAPICall(
            NFACoreUtil.application,
            ) {

            val response = ApiService.service.fetchInventoryFilters(timerFrame, resourceType)

            val json = JSONObject(response)

            val errorMessage = APIResultWrapper.fetchErrorMessageFromResponse(json)

            // A non-empty error message in the body takes precedence over its data, so the parser
            // runs only for responses that have none.
            if (errorMessage.isNotEmpty()) {
                APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMessage)
            } else {
                val filterList = parser(json)
                APIResultWrapper.Success(filterList)
            }
        }

        fun constructSearchFilterQuery(
            searchBarCategory: ListSearchBarCategory,
            searchQuery: String?,
        ): String? {
            val filterQuery = JSONObject()
            val searchByKeyTag = searchBarCategory.apiTag
            if (!searchQuery.isNullOrEmpty() && searchByKeyTag != null) {
                // The query is prefixed with ~ and wrapped in an array, so apiTag "name" and query
                // "core" give {"name":["~core"]}. A null or empty query, or a category with no
                // apiTag, leaves the object empty, and null is returned.
                filterQuery.put(searchByKeyTag, JSONArray().put("~$searchQuery"))
            }
            return if (filterQuery.length() == 0) null else filterQuery.toString()
        }

        fun constructAdvancedFilterQuery(
            filterData: CommonFilterListModel? = null,
            additionalData: Map<String, String>? = null
        ): String? {

            val jsonObject = JSONObject()
            filterData?.filters?.forEach { filterType ->
                when (filterType) {
                    is CommonFilterTypes.MultiSelectionView -> {
                        val list = JSONArray()
                        // Only options whose isSelected state is true are sent, and a filter with
                        // none selected is left out entirely.
                        filterType.options.forEach { filterOption ->
                            if (filterOption.isSelected.value) {
                                list.put(filterOption.key)
                            }
                        }

                        if (list.length() > 0) {
                            val jsonKey = filterType.key

                            jsonObject.put(jsonKey, list)
                        }
                    }

                    is CommonFilterTypes.SingleSelectionDropDown -> {
                        throw NotImplementedError("Parsing for single selection is not implemented yet.")
                    }
                }
            }
            // Each extra value becomes a one-element array, and put replaces any key of the same
            // name set by the filters above. For example, a "status" filter with "up" selected
            // plus {"site": "A"} gives {"status":["up"],"site":["A"]}.
            additionalData?.forEach { (key, value) ->
                val array = JSONArray()
                array.put(value)
                jsonObject.put(key, array)
            }
            return if (jsonObject.length() == 0) {
                null
            } else {
                jsonObject.toString()
            }
        }
    }

}
