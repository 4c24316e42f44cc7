/*
 * Thin forwarding functions: each passes its arguments to another function or content object.
 * Where that returns item or sheet content, it invokes the content at once with the receiver
 * (this), plus index for a list row. fetchData unwraps the MutableState time frame and calls the
 * overload that takes a String, so a reload uses the value the state holds at call time.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

// The parts of a WLC tab under the names WLCScreen calls, each drawn by the class that holds it.

/** Reloads the tab with the shared time frame, as the tab's parts call it. */
internal fun fetchData(
    currentTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    wlcTabViewModel: WLCTabViewModel,
    inventoryViewModel: InventoryViewModel,
    timeFrame: MutableState<String>
) = fetchData(
    timeFrame = timeFrame.value,
    currentTab = currentTab,
    wlcTabViewModel = wlcTabViewModel,
    inventoryViewModel = inventoryViewModel,
    wlcViewModel = wlcViewModel
)

/**
 * A bare Modifier is passed, so this header adds no modifiers of its own.
 */
@Composable
internal fun wlcTabSectionHeader(
    currentTab: WLCViewModel.WLCTab,
    wlcTabViewModel: WLCTabViewModel,
    wlcViewModel: WLCViewModel,
    inventoryViewModel: InventoryViewModel,
    wlcListDataState: MutableState<APIResultWrapper<WLCDataModel>>,
    timeFrameState: MutableState<String>,
    sheet: BottomSheet3HostState
) = WLCTabSearchBar(Modifier, currentTab, wlcTabViewModel, wlcViewModel, inventoryViewModel, wlcListDataState, timeFrameState, sheet)

@Composable
internal fun LazyItemScope.wlcErrorItem(
    currentTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    wlcTabViewModel: WLCTabViewModel,
    inventoryViewModel: InventoryViewModel,
    wlcListDataState: MutableState<APIResultWrapper<WLCDataModel>>,
    timeFrameState: MutableState<String>
) = WLCErrorContent(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel, wlcListDataState, timeFrameState)(this)

/**
 * The results header is drawn from the loaded model for the current tab.
 */
@Composable
internal fun LazyItemScope.wlcHeader(headerModel: WLCDataModel, wlcTabViewModel: WLCTabViewModel, currentTab: WLCViewModel.WLCTab) =
    WLCResultsHeader(headerModel, wlcTabViewModel, currentTab)(this)

/** Row [index] of the loaded list; a tap opens its details with the time frame of this composition. */
@Composable
internal fun LazyItemScope.wlcListItem(
    headerModel: WLCDataModel,
    navController: NavController,
    currentTab: WLCViewModel.WLCTab,
    timeFrame: String,
    index: Int
) {
    // remember keeps one state object for this row across recompositions, and WLCListItemContent
    // receives that same object each time.
    val timeFrameState = remember { mutableStateOf(timeFrame) }
    // remember runs its block only once, so this write during composition is what carries a new
    // timeFrame in; without it the row would keep the first one.
    timeFrameState.value = timeFrame
    WLCListItemContent(headerModel, navController, currentTab, timeFrameState)(this, index)
}

/**
 * The sheet content is built from inventoryViewModel.timeFrame and drawn with this host state as
 * its receiver.
 */
@Composable
internal fun BottomSheet3HostState.WLCTimeSelectionSheetContent(
    inventoryViewModel: InventoryViewModel,
    currentTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    wlcTabViewModel: WLCTabViewModel,
    timeFrame: String
) = TimeSelectionBottomSheetContent(inventoryViewModel, currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel.timeFrame)(this)
