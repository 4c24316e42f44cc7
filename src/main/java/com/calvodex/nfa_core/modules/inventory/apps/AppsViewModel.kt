/*
 * Loads the apps inventory for one tab and exposes the result as Compose state that the screen
 * observes. Each fetchData call reads the current search option and query, then builds search and
 * advanced filters. It makes one API request and turns the response into Error, NO_DATA or
 * Success. Any earlier request is cancelled first, so only the latest fetch writes appsListState.
 */
package com.calvodex.nfa_core.modules.inventory.apps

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
import com.calvodex.nfa_core.modules.inventory.apps.model.AppsListModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class AppsViewModel : ViewModel() {
    /**
     * Holds the fetch in progress so the next fetchData call can cancel it before starting a new
     * one.
     */
    private var activeJob: Job? = null
    /**
     * Read inside the launched coroutine, so set it before calling fetchData for the new query to
     * apply.
     */
    var searchQuery: String? = null
    val appsListState: MutableState<APIResultWrapper<AppsListModel>> =
        mutableStateOf(APIResultWrapper.Loading())
    /**
     * Starts on searchByAppName from the companion object; like searchQuery, it is read only when
     * a fetch begins.
     */
    var currentSelectedSearchByOption: MutableState<ListSearchBarCategory> = mutableStateOf(searchByAppName)

    /**
     * key is sent as the NFA_Apps value of the advanced filter; isService is true only for
     * Services.
     */
    enum class ApplicationsTabs(val key: String, val stringRes: Int, val isService: Boolean = false) {
        Layer7("Layer7", R.string.layer7),
        Layer4("Layer4", R.string.layer4),
        Services("Services", R.string.services, true)
    }

    /**
     * With silent true, the current list stays on screen instead of switching to Loading, and API
     * toasts are suppressed.
     */
    fun fetchData(selectedTab: ApplicationsTabs, silent: Boolean = false) {
        if (!silent) {
            appsListState.value = APIResultWrapper.Loading()
        }
        // Cancelling before relaunching stops two fetches from racing to write appsListState.
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            val searchFilterValue = InventoryViewModel.constructSearchFilterQuery(
                currentSelectedSearchByOption.value, searchQuery
            )
            val advancedFilterValue =
                InventoryViewModel.constructAdvancedFilterQuery(additionalData = mapOf("NFA_Apps" to selectedTab.key))
            val data = APIResultWrapper.makeAPICall(
                NFACoreUtil.application, showToast = !silent
            ) {
                val response = JSONObject(
                    ApiService.service.fetchAppsList(
                        advancedFilters = advancedFilterValue,
                        searchFilters = searchFilterValue
                    )
                )

                // Check for generic API errors first
                val errorMessage = APIResultWrapper.fetchErrorMessageFromResponse(response)
                if (errorMessage.isNotEmpty()) {
                    return@makeAPICall APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMessage)
                }

                val appsList = AppsListModel.parse(response)

                // Now, check if the parsed list is empty.
                if (appsList.items.isEmpty()) {
                    // errorMessage is always empty here, because a non-empty message already
                    // returned above, so NO_DATA carries no text.
                    return@makeAPICall APIResultWrapper.Error(
                        APIResultWrapper.ErrorType.NO_DATA,
                        errorMessage
                    )
                }

                return@makeAPICall APIResultWrapper.Success(appsList)
            }
            // A newer request may have cancelled this one; don't overwrite its state
            if (isActive) {
                appsListState.value = data
            }
        }
    }

    companion object {
        /**
         * The only search category offered, so searchOptions holds just this entry.
         */
        val searchByAppName = ListSearchBarCategory(
            "by_application", R.string.name
        ).apply {
            apiTag = "AppName"
        }
        val searchOptions = listOf(searchByAppName)
    }
}
