/*
 * Builds the search bar stripe for one tab and connects each of its controls to a fresh fetchData
 * call. Three controls do this: the query box, the search-by category picker and the hourly
 * toggle. They share state held outside this composable: the query and selected category live on
 * wlcTabViewModel, and the time frame lives in the timeFrame MutableState and
 * inventoryViewModel.timeFrame. The remember keys rebuild each callback whenever the tab or any
 * view model instance changes.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState
import com.calvodex.mes_utils.common.components.mes_page.MESSearchBarStripe
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

@Composable
internal fun WLCTabSearchBar(
    collapsibleModifier: Modifier,
    currentTab: WLCViewModel.WLCTab,
    wlcTabViewModel: WLCTabViewModel,
    wlcViewModel: WLCViewModel,
    inventoryViewModel: InventoryViewModel,
    listState: MutableState<APIResultWrapper<WLCDataModel>>,
    timeFrame: MutableState<String>,
    timeSelectionBottomSheet: BottomSheet3HostState,
) {
    // The search bar is shown once data has loaded, or when a failed load offers a retry.
    if (listState.value is APIResultWrapper.Success ||
        (listState.value is APIResultWrapper.Error &&
            (listState.value as APIResultWrapper.Error).retryButtonNeeded)
    ) {
        // Categories are keyed by their key; if two share a key, associateBy keeps the later one.
        val searchByOptions = currentTab.searchBarCategories.associateBy { it.key }
        // `var ... by` needs a settable state, so the remembered object is the view model's own
        // state. Assigning selectedSearchBy therefore writes the choice back into wlcTabViewModel.
        var selectedSearchBy by remember { wlcTabViewModel.currentSelectedSearchByOption }
        // The label joins two resources with a space, such as the search options text followed by
        // the chosen category's text.
        MESSearchBarStripe(
            collapsibleModifier,
            wlcTabViewModel.searchQuery,
            searchByOptions,
            stringResource(R.string.search_options) + " " + stringResource(selectedSearchBy.resString),
            remember(wlcTabViewModel, currentTab, wlcViewModel, inventoryViewModel) {
                { query: String? ->
                    wlcTabViewModel.searchQuery = query
                    // The new query, or null when cleared, is set on the tab view model before the
                    // fetch starts.
                    fetchData(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel, timeFrame)
                }
            },
            selectedSearchBy.key,
            remember(currentTab, wlcTabViewModel, wlcViewModel, inventoryViewModel) {
                { newCategory: String ->
                    selectedSearchBy = currentTab.searchBarCategories.first { it.key == newCategory }
                    // Re-run the search only when there is a query to search for.
                    if (wlcTabViewModel.searchQuery != null) {
                        fetchData(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel, timeFrame)
                    }
                }
            },
            null,
            null,
            { WLCTimeFrameDropDown(timeSelectionBottomSheet, timeFrame) },
            timeFrame.value != "hourly",
            remember(inventoryViewModel, currentTab, wlcViewModel, wlcTabViewModel) {
                { switchToHourly: Boolean ->
                    if (switchToHourly) {
                        // Turning hourly on writes "hourly" into inventoryViewModel.timeFrame.
                        // Turning it off changes no time frame.
                        inventoryViewModel.timeFrame.value = "hourly"
                    }
                    // A fetch runs on every toggle, in either direction.
                    fetchData(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel, timeFrame)
                }
            },
        )
    }
}
