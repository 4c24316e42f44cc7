/*
 * Holds the state of the groups list and loads it from the API. fetchData shows Loading unless
 * silent, cancels any earlier request and builds search and advanced filters from the selected
 * search option, searchQuery and tab. It then calls fetchGroupsList and turns the JSON into an
 * Error or a Success in groupsListState. searchQuery and currentSelectedSearchByOption are read
 * inside the launched coroutine, so set them before calling fetchData.
 */
package com.calvodex.nfa_core.modules.inventory.groups

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListSearchBarCategory
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.groups.model.GroupsListModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

class GroupsViewModel : ViewModel() {

    companion object {

        val searchByName = ListSearchBarCategory(
            "by_name", R.string.name
        ).apply {
            apiTag = "name"
        }

        val searchOptions = listOf(
            searchByName
        )



    }

    val groupsListState: MutableState<APIResultWrapper<GroupsListModel>> = mutableStateOf<APIResultWrapper<GroupsListModel>>(APIResultWrapper.Loading())
    private var activeJob : Job? = null
    var searchQuery : String? = null
    /**
     * Starts on searchByName, the only entry in searchOptions.
     */
    var currentSelectedSearchByOption: MutableState<ListSearchBarCategory> = mutableStateOf(searchByName)
    var loadedTimeFrame = ""

    fun fetchData(timerFrame: String, selectedTab: GroupsTabs, silent: Boolean = false) {
        if (!silent) {
            groupsListState.value = APIResultWrapper.Loading()
        }
        // Cancelling the previous job means a slower, older request cannot overwrite the result of
        // a newer one.
        activeJob?.cancel()
        val groupsListScreenJob = viewModelScope.launch {
            val searchFilter  = InventoryViewModel.constructSearchFilterQuery(currentSelectedSearchByOption.value,searchQuery)
            val updatedAdvancedFilter = InventoryViewModel.constructAdvancedFilterQuery(
                null,
                mapOf(
                    "NFA_Groups" to selectedTab.key
                )
            )
            val returnData =
                APIResultWrapper.makeAPICall<GroupsListModel>(NFACoreUtil.application,showToast = !silent) {
                    val jsonString = ApiService.service
                        .fetchGroupsList(timerFrame,updatedAdvancedFilter, searchFilter)
                    val json = JSONObject(jsonString)
                    val errorMsg = APIResultWrapper.fetchErrorMessageFromResponse(json)
                    // Any error message in the response wins over its data, giving API_ERROR even
                    // if groups were returned.
                    if (errorMsg.isNotEmpty()) {
                        return@makeAPICall APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR,errorMsg)
                    }else{
                        val parsedModel = GroupsListModel.parse(json)
                        // An empty group list is reported as NO_DATA; errorMsg is empty on this
                        // branch.
                        return@makeAPICall if (parsedModel.groups.isEmpty()) {
                            APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA, errorMsg)
                        } else {
                            APIResultWrapper.Success(parsedModel)
                        }
                    }
        
                }
            // Set before the isActive check, so it takes this time frame even when the result
            // below is not published.
            loadedTimeFrame = timerFrame
            // Skips publishing if this job was cancelled by a later fetchData call.
            if (isActive) {
                groupsListState.value = returnData
            }
        }
        activeJob = groupsListScreenJob

    }

    /**
     * The key is sent as the NFA_Groups value of the advanced filter, and stringRes labels the
     * tab.
     */
    enum class GroupsTabs(val key: String, val stringRes: Int) {
        IPGroups("IPGroups", R.string.ip_groups),
        InterfaceGroups("InterfaceGroups", R.string.interface_groups)
    }


}
