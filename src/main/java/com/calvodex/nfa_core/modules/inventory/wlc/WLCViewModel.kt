/*
 * Builds the tab list for the WLC inventory screen and publishes it through a Compose state that
 * the UI observes. fetchFetchTabs asks ApiService for tabs within a time frame and runs the call
 * in viewModelScope. WLCTab.parse maps each returned "link" to one of seven fixed tab types, each
 * with its own search categories. Errors from the server fall back to the full default set, so the
 * state ends as Success or stays Loading.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListSearchBarCategory
import com.calvodex.mes_utils.common.utils.api_utils.forEachJsonObject
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.common.api.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class WLCViewModel : ViewModel() {

    /**
     * key matches the server's "link" value. Only ControllersTab leaves itemIdentifierRes at
     * R.string.devices, since every other subtype passes its own resource. count is open so each
     * data subclass can re-declare it as a constructor property.
     */
    sealed class WLCTab(
        open val key: String,
        val i18Str: String,
        val itemIdentifierRes: Int = R.string.devices,
        open val count: Int? = null,
        val searchBarCategories: List<ListSearchBarCategory>
    ) {
        companion object {
            /**
             * With no argument, or a null argument, this returns the seven defaults in a fixed
             * order. Otherwise the result follows the server's order and drops unknown links. For
             * example, [{"link":"SSIDGroups","count":4},{"link":"X","count":2}] gives
             * [SSIDGroupsTab(4)].
             */
            fun parse(tabsObject: JSONObject? = null): List<WLCTab> {
                val tabsList = arrayListOf<WLCTab>()
                if (tabsObject != null) {
                    // org.json's getJSONArray throws when "tabs" is absent, so a missing key does
                    // not reach the defaults below.
                    tabsObject.getJSONArray("tabs")?.let { tabs ->
                        tabs.forEachJsonObject {
                            // getString and getInt also throw when "link" or "count" is missing.
                            val tabKey = it.getString("link")
                            val count = it.getInt("count")
                            val tab: WLCTab? = when (tabKey) {
                                // Each subtype's key is read from a default instance, so its
                                // literal appears only once, in that subtype's declaration.
                                ControllersTab().key -> ControllersTab(count)
                                SSIDGroupsTab().key -> SSIDGroupsTab(count)
                                AccessPointGroupsTab().key -> AccessPointGroupsTab(count)
                                SSIDTab().key -> SSIDTab(count)
                                AccessPointsTab().key -> AccessPointsTab(count)
                                ClientIPTab().key -> ClientIPTab(count)
                                ClientMacTab().key -> ClientMacTab(count)
                                else -> null
                            }
                            tab?.let { tabsList.add(it) }
                        }
                        // This returns even when the array gave no known tabs, so an empty result
                        // here is an empty list, not the defaults.
                        return tabsList
                    }
                }
                // Default (return all necessary tabs always)
                tabsList.addAll(
                    listOf(
                        ControllersTab(),
                        AccessPointsTab(),
                        AccessPointGroupsTab(),
                        SSIDTab(),
                        SSIDGroupsTab(),
                        ClientIPTab(),
                        ClientMacTab()
                    )
                )
                return tabsList
            }
        }

        /**
         * The count passed in here is the only value that differs between instances. Because this
         * is a data class, equality and copy use count alone. Each search category gets its apiTag
         * set right after it is constructed.
         */
        data class ControllersTab(override val count: Int? = null) : WLCTab(
            "Controllers",
            "webclient.nfa.inventory.controllers",
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_router_name",
                    R.string.device_name
                ).also { it.apiTag = "routerName" },
                ListSearchBarCategory("by_ip", R.string.ip_address).also { it.apiTag = "routerIP" },
            )
        )

        data class SSIDGroupsTab(override val count: Int? = null) : WLCTab(
            "SSIDGroups",
            "webclient.nfa.ssidGrps",
            R.string.groups,
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_group_name",
                    R.string.name
                ).also { it.apiTag = "name" })
        )

        data class AccessPointGroupsTab(override val count: Int? = null) : WLCTab(
            "AccessPointGroups",
            "webclient.nfa.inventory.accesspointgroups",
            R.string.groups,
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_name",
                    R.string.name
                ).also { it.apiTag = "name" }
            )
        )

        data class SSIDTab(override val count: Int? = null) : WLCTab(
            "WIRELESS_SSID",
            "webclient.snapshot.name.SSID",
            R.string.wireless_ssid,
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_wireless_ssid",
                    R.string.wireless_ssid
                ).also { it.apiTag = "name" })
        )

        data class AccessPointsTab(override val count: Int? = null) : WLCTab(
            "APMAC_ID",
            "webclient.snapshot.name.Access.Points",
            R.string.access_points,
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_AP_name",
                    R.string.access_point_name
                ).also { it.apiTag = "name" },
                ListSearchBarCategory(
                    "by_ap_mac",
                    R.string.access_point_mac
                ).also { it.apiTag = "apMac" }
            )
        )

        data class ClientIPTab(override val count: Int? = null) : WLCTab(
            "CLIENTIP",
            "NFAWidget.CliIP",
            R.string.client_ip,
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_client_ip",
                    R.string.client_ip
                ).also { it.apiTag = "name" })
        )

        data class ClientMacTab(override val count: Int? = null) : WLCTab(
            "CLIENTMAC",
            "webclinet.inventory.wlc.clientmac",
            R.string.client_mac,
            searchBarCategories = listOf(
                ListSearchBarCategory(
                    "by_client_mac",
                    R.string.client_mac
                ).also { it.apiTag = "name" })
        )
    }

    /**
     * Starts as Loading and is set back to Loading at the start of every fetch.
     */
    val wlcTabsState =
        mutableStateOf<APIResultWrapper<List<WLCTab>>>(APIResultWrapper.Loading())

    /**
     * Holds the running fetch so that a newer call can cancel it before starting its own.
     */
    private var fetchTabsJob: Job? = null

    fun fetchFetchTabs(timeFrame: String) {
        wlcTabsState.value = APIResultWrapper.Loading()
        fetchTabsJob?.cancel()
        fetchTabsJob = viewModelScope.launch {
            // The trailing let replaces any result that is not Success with Success holding the
            // seven defaults.
            val res: APIResultWrapper<List<WLCTab>> = APIResultWrapper.makeAPICall(
                NFACoreUtil.application,
                showToast = false
            ) {
                val res = JSONObject(
                    ApiService.service.getNFATabsList(
                        timeFrame, reqFrom = "WLC"
                    )
                )
                // An empty error message counts as a good response. Any non-empty message uses the
                // defaults instead of the server tabs.
                if (APIResultWrapper.fetchErrorMessageFromResponse(res).isEmpty())
                    // If parse returns an empty list, takeIf gives null and the !! throws inside
                    // the call block.
                    APIResultWrapper.Success(WLCTab.parse(res).takeIf { it.isNotEmpty() }!!)
                else
                    APIResultWrapper.Success(WLCTab.parse())
            }.let { if (it is APIResultWrapper.Success) it else APIResultWrapper.Success(WLCTab.parse()) }

            // This check keeps a cancelled job from overwriting the state set by a newer
            // fetchFetchTabs call.
            if (isActive)
                wlcTabsState.value = res
        }
    }
}
