/*
 * Loads a paginated alarm list from ApiService, turns each JSON row into an AlarmsListModel and
 * publishes the rows with an ApiResult status through data, while acknowledge and unacknowledge
 * calls report through acknowledgementState. The pagination counters, the stored search query and
 * the applied filter string persist between calls, so a reset fetch has to run first: it sets page
 * 1 and totalRecords, and later load-more calls depend on both. Filter-panel details are cached as
 * JSON strings. They are taken from the list response, or from a separate unfiltered request while
 * a search or filter is active.
 */
package com.calvodex.nfa.model

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.nfa.activities.NFADelegate
import com.calvodex.nfa.utils.ApiResult
import com.calvodex.nfa_core.modules.common.api.ApiService
import com.calvodex.nfa_core.utils.getCustomExceptionMessage
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import utils.isNetworkAvailable

class AlarmsViewModel : ViewModel() {
    /**
     * Set from the last response's "records" value. It starts at 0, so a load-more call made
     * before any response returns at once (0 >= 0).
     */
    private var totalRecords = 0
    private var currentPaginationPage = 1
    /**
     * Rows are null after an error or a missing connection, and an empty list while a reset is
     * loading.
     */
    val data = MutableLiveData<Pair<ApiResult, List<AlarmsListModel>?>>(Pair(ApiResult.LOADING, emptyList()))
    val acknowledgementState = MutableLiveData<Pair<ApiResult, String>>(Pair(ApiResult.LOADING, ""))

    var exceptionMessage = ""
    var detailsObjectStr = ""
    var categoryVsCountObjectStr = ""
    var currentAppliedFilterURLEncoded: String? = null
    var currentSearchQuery: String? = null
    var isReset = true
    var acknowlegementError = ""

    /**
     * The default for searchQuery is read when the call is made, so leaving it out reuses the
     * previous search and passing "" clears it.
     */
    fun fetchAlarms(alertType: String?, reset : Boolean, acknowledgement: Boolean = false, searchQuery : String = currentSearchQuery ?: "", isAHardRefresh : Boolean = false) {
        this.isReset = reset
        if(reset) {
            currentPaginationPage = 1
            data.value = Pair(ApiResult.LOADING, emptyList())
        } else {
            // An acknowledgement refresh re-requests the current page without advancing it, and
            // the rows it returns replace that page's rows.
            if(!acknowledgement) {
                // The elvis operator binds tighter than >=, so a null row list counts as 0. For
                // example, 100 rows shown with totalRecords 250 goes on to page 2, while 250 rows
                // shown stops here.
                if(data.value!!.second?.size ?: 0 >= totalRecords) {
                    return
                }
                currentPaginationPage += 1
                data.value = Pair(ApiResult.LOADING_MORE, data.value!!.second)
            }
        }

        // Stored so that later load-more calls without an explicit query page through the same
        // search.
        currentSearchQuery = searchQuery

        val isFilterSearch = searchQuery.isNotEmpty()
        var filtersForSearch: String?  = null

        if (isFilterSearch) {
            // Built on the caller's thread before the coroutine starts, so it uses the search
            // option selected at this moment.
            filtersForSearch = getFiltersForSearch(searchQuery)
        }

        viewModelScope.launch {
            try {
                val connectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!isNetworkAvailable(connectivityManager)) {
                    data.value = Pair(ApiResult.NO_INTERNET, null)
                    return@launch
                }
                val alarms = ApiService.service.fetchAlarms(
                    alertType = alertType,
                    _search = isFilterSearch,
                    page = currentPaginationPage,
                    filters = filtersForSearch,
                    additionalFilterQueries = csvQueryToMap(currentAppliedFilterURLEncoded ?: ""),
                )
                // A body that is not valid JSON throws here and ends in the catch below as ERROR.
                val result = JSONObject(alarms)

                val rowsArray = result.optJSONArray("rows")
                // optString gives "" for a missing message, so only a non-empty message marks the
                // response as failed.
                exceptionMessage = result.optJSONObject("error")?.optString("message") ?: ""

                if (exceptionMessage != "") {
                    data.value = Pair(ApiResult.ERROR, null)
                    return@launch
                }

                val acc: ArrayList<AlarmsListModel> = arrayListOf()

                // A non-numeric "records" value throws NumberFormatException, which the catch
                // reports as ERROR.
                totalRecords = result.optString("records", "0").toInt()

                //without an applied filter or search, the response itself carries the filter details
                if ((currentAppliedFilterURLEncoded ?: "").isEmpty() && isFilterSearch.not()) {
                    updateFilterData(result)
                } else {
                    // A filtered or searched response carries filtered details, so unfiltered ones
                    // are requested only on a hard refresh or when nothing is cached yet.
                    if (isAHardRefresh || detailsObjectStr.isEmpty() || categoryVsCountObjectStr.isEmpty()) {
                        val fetchAlarmDetailsWithoutFilters = fetchAlarmDetailsWithoutFilters(alertType)
                        updateFilterData(fetchAlarmDetailsWithoutFilters)
                    }
                }

                // A plain "load more" keeps the rows already shown, and an acknowledgement refresh
                // those of the pages before the current one (fetchAlarms' 100 rows a page). A reset
                // rebuilds the list from this response alone.
                if (!reset && !acknowledgement) {
                    acc.addAll(data.value?.second ?: emptyList())
                } else if (acknowledgement) {
                    // Keeps only the pages before the current one. On page 3, for example, the
                    // first 200 rows are kept and the refreshed page-3 rows are appended after
                    // them.
                    acc.addAll(data.value?.second?.take((currentPaginationPage - 1) * 100) ?: emptyList())
                }

                for (i in 0 until rowsArray.length()) {
                    val row = rowsArray.optJSONObject(i)
                    val alarmId = row.optString("alarmId")
                    val entity = row.optString("entity")
                    val statusNum = row.optInt("statusNum")
                    val displayName = row.optString("displayName")
                    val prettyTime = row.optString("prettyTime")
                    val category = row.optString("category")
                    val technician = row.optString("technician")
                    val message = row.optString("message")
                    val eventtype = row.optString("eventtype")
                    // Only the exact value "Unacknowledge" gives false, so a missing "who" field,
                    // read as "", counts as an alert.
                    val isAlert = row.optString("who") != "Unacknowledge"

                    acc.add(
                        AlarmsListModel(alarmId, entity, statusNum, displayName, prettyTime,
                            category, technician, message, eventtype, isAlert)
                    )
                }
                // A new list is posted each time, so observers receive a distinct instance instead
                // of a mutated one.
                data.value = Pair(ApiResult.SUCCESS, acc)
            } catch (e: Exception) {
                exceptionMessage = e.getCustomExceptionMessage()
                data.value = Pair(ApiResult.ERROR, null)
            }
        }
    }

     /**
      * Splits on "&" and then on the first "=" only. For example, "a=1&b=x=y" gives {a=1, b=x=y}.
      * Empty segments are skipped, so "" gives an empty map, and a repeated key keeps its last
      * value.
      */
     fun csvQueryToMap(query : String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val queries = query.split("&")
        for (queryStr in queries) {
            if (queryStr.isNotEmpty()) {
                val split : List<String> = queryStr.split("=", limit = 2)
                map[split[0]] = split[1]
            }
        }
        return map
    }

    /**
     * Publishes SUCCESS only when the response holds a "result" object. Without one and without an
     * error, acknowledgementState keeps its previous value.
     */
    fun acknowledgeAlarm(entity: String) {
        viewModelScope.launch {
            try {
                val connectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!isNetworkAvailable(connectivityManager)) {
                    acknowledgementState.value = Pair(ApiResult.NO_INTERNET, "No network connectivity")
                    return@launch
                }

                val acknowledgeResponse = ApiService.service.acknowledgeAlarm(entity)
                val acknowledgeResultJson = JSONObject(acknowledgeResponse)

                acknowlegementError = acknowledgeResultJson.optJSONObject("error")?.optString("message") ?: ""

                // An empty error message is treated as success. Any other text is passed unchanged
                // to observers with ERROR.
                if (acknowlegementError == "") {
                    val acknowledgeResult = acknowledgeResultJson.optJSONObject("result")
                    if (acknowledgeResult != null) {
                        val message = acknowledgeResult.optString("message")
                        acknowledgementState.value = Pair(ApiResult.SUCCESS, message)
                    }
                } else {
                    acknowledgementState.value = Pair(ApiResult.ERROR, acknowlegementError)
                }

            } catch (exception : Exception) {
                // failures are reported through the acknowledgement state
                acknowlegementError = exception.getCustomExceptionMessage()
                acknowledgementState.value = Pair(ApiResult.ERROR, acknowlegementError)
            }
        }
    }

    /**
     * Follows the same flow as acknowledgeAlarm against the unacknowledge endpoint, sharing
     * acknowledgementState and acknowlegementError with it.
     */
    fun unAcknowledgeAlarm(entity: String) {
        viewModelScope.launch {
            try {
                val connectivityManager = NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (!isNetworkAvailable(connectivityManager)) {
                    acknowledgementState.value = Pair(ApiResult.NO_INTERNET, "No network connectivity")
                    return@launch
                }

                val unAcknowledgeResponse = ApiService.service.unAcknowledgeAlarm(entity)
                val unAcknowledgeResultJson = JSONObject(unAcknowledgeResponse)

                acknowlegementError = unAcknowledgeResultJson.optJSONObject("error")?.optString("message") ?: ""

                if (acknowlegementError == "") {
                    val unAcknowledgeResult = unAcknowledgeResultJson.optJSONObject("result")
                    if (unAcknowledgeResult != null) {
                        val message = unAcknowledgeResult.optString("message")
                        acknowledgementState.value = Pair(ApiResult.SUCCESS, message)
                    }
                } else {
                    acknowledgementState.value = Pair(ApiResult.ERROR, acknowlegementError)
                }

            } catch (exception : Exception) {
                // failures are reported through the acknowledgement state
                acknowlegementError = exception.getCustomExceptionMessage()
                acknowledgementState.value = Pair(ApiResult.ERROR, acknowlegementError)
            }
        }
    }

    /**
     * Requests only page 1 with 50 rows and no search or extra filters. fetchAlarms uses the
     * result only for its Details and categoryVsCount.
     */
    private suspend fun fetchAlarmDetailsWithoutFilters(alertType: String?) : JSONObject {
        return JSONObject(ApiService.service.fetchAlarms(alertType = alertType,
            _search = false,
            rows = 50,
            page = 1,
            filters = null,
            additionalFilterQueries = emptyMap()))
    }

    private fun updateFilterData(result: JSONObject) {
        // Missing keys are stored as "{}" and "[]". These strings are non-empty, so the cache
        // check in fetchAlarms does not fetch them again until a hard refresh.
        detailsObjectStr = (result.optJSONObject("Details") ?: JSONObject()).toString()
        categoryVsCountObjectStr = (result.optJSONArray("categoryVsCount") ?: JSONArray()).toString()
    }

    private fun getFiltersForSearch(query: String): String {

        // Each of the three option codes selects one column. Any other value, including null,
        // searches the "message" column.
        val ruleField = when (NFADelegate.delegate.currentAlarmsListSearchOption) {
            "sbc" -> {
                "category"
            }

            "sbs" -> {
                "displayName"
            }

            "sbt" -> {
                "technician"
            }

            else -> {
                "message"
            }
        }

       val filterJSON = JSONObject().apply {
            put("groupOp", "AND")
            val rules = JSONArray()
            val rule = JSONObject().apply {
                put("field", ruleField)
                // Every search is a single "cn" rule on the chosen field, joined under "AND".
                put("op", "cn")
                put("data", query)
            }
            rules.put(rule)
           // The rules array is stored as a string, not a nested array. A "disk" search on message
           // becomes
           // {"groupOp":"AND","rules":"[{\"field\":\"message\",\"op\":\"cn\",\"data\":\"disk\"}]"}.
           put("rules", rules.toString())
        }

        return filterJSON.toString()
    }

}
