/*
 * Loads a paged list of alarms for one alert type into Compose state and keeps the filter options
 * shown with it. fetchAlarms cancels any running request and marks the state as loading or
 * paginating. It then calls the API with the current search query and filters. A first page
 * replaces the list, while later pages are appended to the existing Success data. Filter options
 * are filled from an unfiltered first response, or from a separate unfiltered request when none
 * are known yet.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class AlarmsListViewModel: ViewModel() {

    /**
     * Each fetch cancels the previous job, and the isActive check below drops results from a
     * cancelled fetch.
     */
    private var activeJob : Job? = null
    /**
     * Sent as the page size (limit) on every list request.
     */
    val paginationCount = 500

    val alarmsListState : MutableState<APIResultWrapper<AlarmsListModel>> = mutableStateOf(APIResultWrapper.Loading())
    val filterState : MutableState<CommonFilterListModel> = mutableStateOf(CommonFilterListModel(emptyList(), false))
    /**
     * When non-empty, requests are sent as searches with a JSON rule on the chosen column. Set it
     * before calling fetchAlarms.
     */
    var alarmsSearchQuery : String? = null

    fun fetchAlarms(alertType: String?, page : Int? = null, silent : Boolean = false, selectedSearchColName: String, alarmsRepositoryViewModel: AlarmsRepositoryViewModel){
        // A null page is a fresh load, so the whole state goes to Loading. Otherwise the current
        // Success is only marked as paginating, so the list stays visible. A silent call changes
        // neither.
        if (!silent) {
            if (page == null) {
                alarmsListState.value = APIResultWrapper.Loading()
            } else {
                (alarmsListState.value as? APIResultWrapper.Success)?.setSuccessType(APIResultWrapper.SuccessType.PAGINATION)
            }
        }
        activeJob?.cancel()
        activeJob = viewModelScope.launch {

            val result = APIResultWrapper.makeAPICall(ITOMCommonUtil.application, showToast = page == null) {

                val isSearch = !alarmsSearchQuery.isNullOrEmpty()
                val searchFilters = if (alarmsSearchQuery.isNullOrEmpty()) { null } else { getFiltersForSearch(alarmsSearchQuery!!,selectedSearchColName) }

                val listFetchResponse = JSONObject(ITOMCommonUtil.apiService.fetchAlarms(
                    alertType = alertType,
                    isSearch = isSearch,
                    limit = paginationCount,
                    page = page ?: 1,
                    searchJson = searchFilters,
                    params = filterState.value.asMapOfURLParams()))

                // An unfiltered, non-search response carries the filter options directly.
                // Otherwise they are fetched once through a separate unfiltered request, and only
                // if none are known yet.
                if (!isSearch && filterState.value.isEmpty() ){
                    filterState.value = AlarmsListModel.parseAlarmFilterData(listFetchResponse)
                }else if (filterState.value.filters.isEmpty()){
                    filterState.value = AlarmsListModel.parseAlarmFilterData(fetchAlarmDetailsWithoutFilters(alertType))
                }

                val errorMessage = APIResultWrapper.fetchErrorMessageFromResponse(listFetchResponse)
                // An error message in the body ends the call as API_ERROR before the alarms are
                // parsed.
                val fetchedAlarmsList = if (errorMessage.isNotEmpty()) { return@makeAPICall APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMessage) } else {
                    AlarmsListModel.parse(listFetchResponse,alarmsRepositoryViewModel::updateItems)
                }

                // An empty first page becomes NO_DATA. An empty later page falls through to the
                // append branch and leaves the list unchanged.
                return@makeAPICall if (fetchedAlarmsList.alarms.isEmpty() && page == null){
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.NO_DATA,"")
                }else if (page == null && (alarmsListState.value !is APIResultWrapper.Success || silent)){
                    APIResultWrapper.Success(fetchedAlarmsList).apply {
                        enablePagination(data.total){
                            fetchAlarms(alertType, it, selectedSearchColName = selectedSearchColName, alarmsRepositoryViewModel = alarmsRepositoryViewModel)
                        }
                    }
                }else{
                    ((alarmsListState.value) as APIResultWrapper.Success<AlarmsListModel>).run {
                        // Existing ids come first, then the new page. For example, 500 held plus
                        // 500 fetched gives 1000, merged into the current wrapper with the new
                        // page's metadata.
                        fetchedAlarmsList.alarms = mutableListOf<String>().apply {
                            addAll(data.alarms)
                            addAll(fetchedAlarmsList.alarms)
                        }
                        setSuccessType(APIResultWrapper.SuccessType.NORMAL)
                        copyWithMetaData(fetchedAlarmsList)
                    }
                }
            }

            if (isActive){
                val current = alarmsListState.value
                // A failed page load keeps the existing list and only clears the pagination
                // marker. Any other result replaces the state.
                if (page != null && result is APIResultWrapper.Error && current is APIResultWrapper.Success) {
                    current.setSuccessType(APIResultWrapper.SuccessType.NORMAL)
                } else {
                    alarmsListState.value = result
                }
            }

        }
    }

    /**
     * This is a fixed request for page 1 with 50 items and no filter params, used only to read
     * filter options.
     */
    private suspend fun fetchAlarmDetailsWithoutFilters(alertType: String?): JSONObject {
        return JSONObject(ITOMCommonUtil.apiService.fetchAlarms(
            alertType = alertType,
            isSearch = false,
            limit = 50,
            page = 1,
            searchJson = null,
            params = emptyMap()
        ))
    }

    /**
     * This builds one rule under groupOp AND with op "cn" on the given column. The rules array is
     * stored as a string value, not as a nested array.
     */
    private fun getFiltersForSearch(searchQuery : String,searchColName:String) : String{
        return JSONObject().apply {
            put("groupOp","AND");
            put("rules", JSONArray().apply {
                put(JSONObject().apply {
                    put("field",searchColName)
                    put("op","cn")
                    put("data",searchQuery)
                })
            }.toString())
        }.toString()
    }
}
