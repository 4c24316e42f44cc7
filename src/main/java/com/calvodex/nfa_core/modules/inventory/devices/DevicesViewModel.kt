/*
 * Loads the devices list for a timeframe and publishes it as Compose state. fetchData cancels any
 * earlier request and builds search and advanced-filter queries from the current search option,
 * query text and filterState. It then calls the API and, when the timeframe changed, reloads the
 * filter options. Finally it maps the response to Success or Error. The UI reads devicesListState
 * and filterState, and sets searchQuery, currentSelectedSearchByOption and filterState before
 * calling fetchData again.
 */
package com.calvodex.nfa_core.modules.inventory.devices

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
import com.calvodex.nfa_core.modules.inventory.devices.model.DevicesListModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A view model class responsible for managing Devices list.
 */
class DevicesViewModel : ViewModel() {

    /**
     * Each category pairs a UI key and label with an apiTag; the selected one goes with
     * searchQuery to InventoryViewModel.constructSearchFilterQuery.
     */
    companion object {
        val searchByDeviceName: ListSearchBarCategory =
            ListSearchBarCategory(key = "by_device_name", resString = R.string.device_name)
                .apply {
                    apiTag = "routerName"
                }
        val searchByDeviceIPAddress: ListSearchBarCategory =
            ListSearchBarCategory(key = "by_device_ip", resString = R.string.ip_address)
                .apply {
                    apiTag = "routerIP"
                }

        val searchOptions: List<ListSearchBarCategory> = listOf(
            searchByDeviceName, searchByDeviceIPAddress
        )
    }

    /**
     * Starts as Loading, so the screen shows progress before the first fetch finishes.
     */
    val devicesListState : MutableState<APIResultWrapper<DevicesListModel>> = mutableStateOf(APIResultWrapper.Loading())
    /**
     * Holds the single fetch in flight; each fetchData call replaces it.
     */
    private var activeJob : Job? = null

    // search object to hold user's search info
    var searchQuery : String? = null
    /**
     * Defaults to searching by device name.
     */
    var currentSelectedSearchByOption = mutableStateOf(searchByDeviceName)

    //filter list model
    val filterState = mutableStateOf(CommonFilterListModel(emptyList(), false))

    /**
     * function that is responsible for calling api to fetch necessary info to show list
     * @param timeFrame - particular time frame to fetch api for
     * @param silent - [Boolean] to represent if the loading state should be skipped while fetching data
     */
    fun fetchData(timeFrame : String, silent : Boolean = false) {
        // A silent refresh keeps the currently shown data on screen until the new result arrives.
        if(!silent) devicesListState.value = APIResultWrapper.Loading()
        // fetching the data using the current search and filter object
        activeJob?.cancel()
        // Because the previous job is cancelled first, a slower earlier request cannot overwrite
        // the result of a newer one.
        activeJob = viewModelScope.launch {
            // Queries are built inside the coroutine, so they reflect the search and filter state
            // at launch time.
            val searchFilter = InventoryViewModel.constructSearchFilterQuery(currentSelectedSearchByOption.value, searchQuery)
            val tempSearchQuery = InventoryViewModel.constructAdvancedFilterQuery(filterState.value)
            val result = APIResultWrapper.makeAPICall(NFACoreUtil.application) {
                val response = ApiService.service.fetchDevicesList(timeFrame, tempSearchQuery, searchFilter)
                val responseObj = JSONObject(response)

                // Filters are reloaded only when the stored timeframe differs, so repeated fetches
                // for the same timeframe reuse the loaded filter options.
                if(filterState.value.additionalInfo["timeFrame"] != timeFrame) {
                    val filterResult = InventoryViewModel.fetchInventoryFilter(timeFrame, "Devices", DevicesListModel::parseFilters)
                    when(filterResult) {
                        is APIResultWrapper.Success -> {
                            // The old selections are captured as URL params before the filter is
                            // replaced, then reapplied to the new options where they still exist.
                            val selectionMap = filterState.value.asMapOfURLParams()
                            val filterData = filterResult.data
                            filterData.restoreSelectionIfAvailable(selectionMap)
                            filterState.value = filterData
                            // Stamping the timeframe makes the check above skip the reload on the
                            // next fetch for the same timeframe.
                            filterState.value.additionalInfo["timeFrame"] = timeFrame
                        }
                        is APIResultWrapper.Error -> {
                            // A filter error becomes the whole result, even though the devices
                            // response was already received.
                            return@makeAPICall filterResult
                        }
                        else -> {}
                    }
                }

                // checking if api is returned failure
                val errorMsg = APIResultWrapper.fetchErrorMessageFromResponse(responseObj)
                // A non-empty message extracted from the response marks an API failure.
                if (errorMsg.isNotEmpty()) {
                    return@makeAPICall APIResultWrapper.Error(
                        APIResultWrapper.ErrorType.API_ERROR, errorMsg
                    )
                } else {
                    // returning model data
                    val devicesList = DevicesListModel.parse(responseObj)
                    // An empty device list is reported as a NO_DATA error, with an empty message.
                    if (devicesList.devices.isEmpty()) {
                        return@makeAPICall APIResultWrapper.Error(
                            errorType = APIResultWrapper.ErrorType.NO_DATA,
                            errorMsg = errorMsg
                        )
                    } else {
                        return@makeAPICall APIResultWrapper.Success(devicesList)
                    }
                }
            }
            // If a newer fetchData call cancelled this job, the stale result is discarded.
            if(isActive) {
                // setting the result to mutable state to make recomposition of UI
                devicesListState.value = result
            }
        }
    }

}
