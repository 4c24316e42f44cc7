/*
 * Loads the interfaces inventory list for a time frame and exposes it, along with filter and
 * search-by state, as Compose state. Each fetchData call cancels the previous request and builds
 * query strings from the current search option, query text and filters. The filter list is
 * refetched only when the time frame changes. Only a still-active coroutine writes the outcome to
 * interfacesListState.
 */
package com.calvodex.nfa_core.modules.inventory.interfaces

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListSearchBarCategory
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.interfaces.model.InterfacesListModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class InterfacesViewModel : ViewModel() {

    /**
     * Holds the latest fetch, so that at most one launched fetch from this class is in flight.
     */
    private var activeJob: Job? = null

    var searchQuery: String? = null

    val interfacesListState = mutableStateOf<APIResultWrapper<InterfacesListModel>>(APIResultWrapper.Loading())


    var loadedTimeFrame: String = ""

    val filterState: MutableState<CommonFilterListModel> = mutableStateOf(CommonFilterListModel(listOf(), false))

    var currentSelectedSearchByOption: MutableState<ListSearchBarCategory> = mutableStateOf(searchByInterfaceName)

    fun fetchData(timerFrame: String, silent: Boolean = false){
        // A silent refresh keeps the current list on screen instead of showing Loading.
        if (!silent) {
            interfacesListState.value = APIResultWrapper.Loading()
        }
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            val searchFilter = InventoryViewModel.constructSearchFilterQuery(currentSelectedSearchByOption.value,searchQuery)

            // This is built from the filter state as it was before any filter refresh below, so
            // new selections apply on the next call.
            val advancedFilters= InventoryViewModel.constructAdvancedFilterQuery(filterState.value)
            val result = APIResultWrapper.makeAPICall(NFACoreUtil.application){
                val response = ApiService.service.fetchInterfacesList(timerFrame, advancedFilters, searchFilter)
                val respObj = JSONObject(response)

                // Filters are loaded once per time frame; the time frame is recorded in additionalInfo
                val filterExists: Boolean = (filterState.value.additionalInfo["timeFrame"] == timerFrame)

                if (!filterExists) {
                    when (val filterResponse = InventoryViewModel.fetchInventoryFilter(timerFrame, "Interfaces", InterfacesListModel.Companion::parseFilters)) {
                        is APIResultWrapper.Success -> {
                            // Saves the old selections as URL params and reapplies them to the new
                            // filter list, so user choices can survive a time-frame change.
                            val oldState = filterState.value.asMapOfURLParams()
                            filterState.value = filterResponse.data.apply {
                                restoreSelectionIfAvailable(oldState)
                            }
                            // Tagging the time frame means a second fetchData("24h") sees a match
                            // and skips the filter request.
                            filterState.value.additionalInfo["timeFrame"] = timerFrame
                        }
                        is APIResultWrapper.Error -> {
                            // A filter failure becomes the whole result, even if the list response
                            // itself had no error.
                            return@makeAPICall filterResponse
                        }
                        else -> {}
                    }
                }

                val errorMessage = APIResultWrapper.fetchErrorMessageFromResponse(respObj)

                if (errorMessage.isNotEmpty()) {
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMessage)
                } else {
                    val dataObj = InterfacesListModel.parse(respObj)
                    if (dataObj.interfaces.isEmpty()) {
                        // The error message is always empty on this branch, because only an empty
                        // message reaches here.
                        APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA, errorMessage)
                    } else {
                        APIResultWrapper.Success(dataObj)
                    }
                }
            }

            // This is recorded before the isActive check, so a cancelled job still updates it.
            loadedTimeFrame = timerFrame
            // This keeps a job superseded by a newer fetchData from overwriting the newer result.
            if (isActive) {
                interfacesListState.value = result
            }

        }
    }

    companion object {
        val searchByInterfaceName = ListSearchBarCategory("by_interface_name", R.string.interface_name).apply {
            // The chosen category's apiTag is used by constructSearchFilterQuery together with
            // searchQuery.
            apiTag = "interfaceName"
        }
        val searchByDeviceName = ListSearchBarCategory("by_device_name", R.string.device_name).apply {
            apiTag = "routerName"
        }
        val searchOptions = listOf(
            searchByInterfaceName,
            searchByDeviceName
        )
    }

}
