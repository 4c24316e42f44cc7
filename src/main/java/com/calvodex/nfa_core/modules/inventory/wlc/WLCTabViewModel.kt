/*
 * Loads the list for one WLC tab and publishes it as an APIResultWrapper in wlcListState.
 * fetchData cancels any earlier load, picks the API operation from the tab, and sends the period
 * with a search filter. It turns the JSON reply into Success, API_ERROR or NO_DATA. The search
 * filter comes from currentSelectedSearchByOption and searchQuery, which are read inside the
 * launched coroutine.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

class WLCTabViewModel : ViewModel() {
    /**
     * Only the most recent load is kept here, and fetchData cancels it before starting another.
     */
    private var activeJob: Job? = null

    var searchQuery: String? = null

    val wlcListState = mutableStateOf<APIResultWrapper<WLCDataModel>>(APIResultWrapper.Loading())

    /**
     * Holds the period of the last load whose call returned, and it is set whether the result was
     * success or an error.
     */
    var loadedTimeFrame = ""

    var currentSelectedSearchByOption =
        mutableStateOf(WLCViewModel.WLCTab.ControllersTab().searchBarCategories.first())

    fun fetchData(timeFrame: String, currentWLCTab: WLCViewModel.WLCTab, silent: Boolean) {

        // A silent reload leaves the current list on screen and, through showToast, suppresses
        // toasts.
        if (!silent) wlcListState.value = APIResultWrapper.Loading()

        activeJob?.cancel()
        activeJob = viewModelScope.launch {

            val searchFilterQuery = InventoryViewModel.constructSearchFilterQuery(currentSelectedSearchByOption.value, searchQuery)
            val listDataWrapper = APIResultWrapper.makeAPICall(NFACoreUtil.application, showToast = !silent) {
                val listDataOperation = when(currentWLCTab) {
                    is WLCViewModel.WLCTab.ControllersTab -> "getWlcRouterData"
                    is WLCViewModel.WLCTab.AccessPointsTab -> "listApMacIcons"
                    is WLCViewModel.WLCTab.AccessPointGroupsTab -> "listApGroupIcons"
                    is WLCViewModel.WLCTab.SSIDGroupsTab -> "listSSIDGroupIcons"
                    is WLCViewModel.WLCTab.SSIDTab -> "listWLCIcons"
                    is WLCViewModel.WLCTab.ClientIPTab -> "listWLCIcons"
                    is WLCViewModel.WLCTab.ClientMacTab -> "listWLCIcons"
                }
                // Only the SSID and client tabs, which share the listWLCIcons operation, send a
                // type to tell them apart, and other tabs pass null.
                val listDataOperationType = when(currentWLCTab) {
                    is WLCViewModel.WLCTab.SSIDTab -> "WIRELESS_SSID"
                    is WLCViewModel.WLCTab.ClientIPTab -> "CLIENTIP"
                    is WLCViewModel.WLCTab.ClientMacTab -> "CLIENTMAC"
                    else -> null
                }
                val response = ApiService.service.getWLCListData(listDataOperation, listDataOperationType,
                    timeFrame, searchFilterQuery)
                val wlcJSON = JSONObject(response)
                val underScoreErrorMessage = APIResultWrapper.fetchErrorMessageFromResponse(wlcJSON)
                if(underScoreErrorMessage.isNotEmpty()) {
                    return@makeAPICall APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, underScoreErrorMessage)
                }

                val wlcDataModel = WLCDataModel.parse(currentWLCTab, wlcJSON)

                // An empty parsed list becomes NO_DATA, and its message is always empty here
                // because a non-empty one already returned above.
                return@makeAPICall if(wlcDataModel.list.isEmpty()) APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA, underScoreErrorMessage) else APIResultWrapper.Success(wlcDataModel)
            }
            loadedTimeFrame = timeFrame
            // The isActive check keeps a cancelled job from overwriting the state set by the newer
            // request.
            if (isActive) wlcListState.value = listDataWrapper
        }
    }
}
