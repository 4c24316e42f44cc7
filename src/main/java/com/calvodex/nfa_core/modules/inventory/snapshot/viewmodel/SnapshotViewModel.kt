/*
 * Holds Compose state for a snapshot screen: the snapshot details, one selected widget's data, and
 * a selected tab index starting at 0. fetchSnapshot loads the snapshot through its route and
 * parses it into SnapDetailsModel. fetchWidgetData needs that model, one of its widgets and the
 * same route to build request parameters and fetch that widget's JSON. Each fetch first sets its
 * state to Loading and runs in viewModelScope. It publishes an Error when the response carries an
 * error message, else a Success, and a newer call of the same fetch cancels the older one.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot.viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.snapshot.model.NFASnapTypeRoute
import com.calvodex.nfa_core.modules.inventory.snapshot.model.SnapDetailsModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class SnapshotViewModel : ViewModel() {

    val snapshotState = mutableStateOf<APIResultWrapper<SnapDetailsModel>>(APIResultWrapper.Loading())

    val widgetState = mutableStateOf<APIResultWrapper<String>>(APIResultWrapper.Loading())

    val selectedTabIndex = mutableIntStateOf(0)

    /**
     * Each fetch keeps its own job, so starting one cancels only its own earlier request.
     */
    private var activeJob: Job? = null

    private var widgetJob: Job? = null

    fun fetchSnapshot(snapDetailsRoute: NFAInventoryModuleRoutes.NFASnapDetails) {
        activeJob?.cancel()
        snapshotState.value = APIResultWrapper.Loading()

        activeJob = viewModelScope.launch {
            val apiResultWrapper = APIResultWrapper.makeAPICall(NFACoreUtil.application) {
                val route = NFASnapTypeRoute.getRequest(snapDetailsRoute)

                val json = JSONObject(route)

                val errorMsg = APIResultWrapper.fetchErrorMessageFromResponse(json)

                // An empty error message counts as success; any non-empty message becomes an
                // API_ERROR carrying that text, and the response is not parsed.
                if (errorMsg.isNotEmpty()) {
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMsg)
                } else {
                    val data = SnapDetailsModel.parseResponse(json)
                    APIResultWrapper.Success(data)
                }
            }
            // The isActive check stops a request cancelled by a newer fetchSnapshot call from
            // overwriting the newer call's Loading state or result.
            if (isActive) snapshotState.value = apiResultWrapper
        }
    }

    fun fetchWidgetData(
        snapDetailsModel: SnapDetailsModel,
        currentWidget: SnapDetailsModel.SnapWidget,
        snapDetailsRoute: NFAInventoryModuleRoutes.NFASnapDetails
    ) {
        widgetJob?.cancel()
        widgetState.value = APIResultWrapper.Loading()

        widgetJob = viewModelScope.launch {

            val params = mutableMapOf<String, String>()

            val key = currentWidget.parameter

            // NCM widgets are queried with the NCM device id instead of a route key
            if (currentWidget.apiURL.contains("ncm", ignoreCase = true)) {
                // A null device id is sent as an empty string rather than left out.
                params[key] = snapDetailsModel.ncmDeviceId ?: ""
            } else {
                // A "criteriaList" parameter is not sent under its own name; the route's RouterID
                // value goes under "RouterID" instead.
                if (key == "criteriaList") {
                    params["RouterID"] = snapDetailsRoute.getKey("RouterID")
                } else {
                    params[key] = snapDetailsRoute.getKey(currentWidget.parameter)
                }
            }

            // Widget parameters are added after the entry above, so one with the same key replaces
            // it; "pageName" is never sent.
            currentWidget.parameters.forEach {
                if (it.key !in listOf("pageName")) {
                    params[it.key] = it.selectedKey
                }
            }

            val apiResultWrapper = APIResultWrapper.makeAPICall(NFACoreUtil.application) {

                val apiResponse =
                    ApiService.service.getRequest(currentWidget.apiURL, params)

                val json = JSONObject(apiResponse)

                val errorMsg = APIResultWrapper.fetchErrorMessageFromResponse(json)

                if (errorMsg.isNotEmpty()) {
                    APIResultWrapper.Error(APIResultWrapper.ErrorType.API_ERROR, errorMsg)
                } else {
                    // Success keeps the whole response as an unparsed JSON string.
                    APIResultWrapper.Success(json.toString())
                }

            }

            // This is the same cancellation guard as in fetchSnapshot, applied to widgetState.
            if (isActive) widgetState.value = apiResultWrapper
        }
    }
}
