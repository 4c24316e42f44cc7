package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.RadioListItem
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheetHeaderRow
import com.calvodex.mes_utils.common.components.filter.MESCommonFilterDropDown
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESResultsFoundText
import com.calvodex.mes_utils.common.components.mes_page.MESSearchBarStripe
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.CommonInventoryFragment
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCAccessPointGroupItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCAccessPointItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCClientIPItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCClientMACItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCControllerItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCSSIDGroupItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCSSIDItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

// The parts of a WLC tab: its search stripe, error item, result count, rows and time sheet. Each
// reload goes through fetchData of WLCScreen with the shared time frame.

private fun reload(
    currentTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    wlcTabViewModel: WLCTabViewModel,
    inventoryViewModel: InventoryViewModel
) = fetchData(
    timeFrame = inventoryViewModel.timeFrame.value,
    currentTab = currentTab,
    wlcTabViewModel = wlcTabViewModel,
    inventoryViewModel = inventoryViewModel,
    wlcViewModel = wlcViewModel
)

/**
 * The search stripe, shown once data has loaded or when a failed load offers a retry.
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
) {
    val listState = wlcListDataState.value
    if (listState !is APIResultWrapper.Success && (listState as? APIResultWrapper.Error)?.retryButtonNeeded != true) return
    val selectedSearchBy = wlcTabViewModel.currentSelectedSearchByOption
    MESSearchBarStripe(
        searchQuery = wlcTabViewModel.searchQuery,
        categories = currentTab.searchBarCategories.associateBy { it.key },
        hintText = stringResource(R.string.search_options) + " " + stringResource(selectedSearchBy.value.resString),
        onSearch = { query ->
            wlcTabViewModel.searchQuery = query
            reload(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel)
        },
        selectedCategoryKey = selectedSearchBy.value.key,
        onCategorySelected = { key ->
            selectedSearchBy.value = currentTab.searchBarCategories.first { it.key == key }
            // Re-run the search only when there is a query to search for.
            if (wlcTabViewModel.searchQuery != null) reload(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel)
        },
        dropDowns = {
            MESCommonFilterDropDown(
                text = stringResource(CommonInventoryFragment.timePeriodMap[timeFrameState.value] ?: R.string.none),
                onClick = { sheet.show() }
            )
        },
        showFilterClearAllButton = timeFrameState.value != "hourly",
        onFilterClearAllTapped = { switchToHourly ->
            if (switchToHourly) inventoryViewModel.timeFrame.value = "hourly"
            reload(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel)
        }
    )
}

/**
 * The failed load, filling the list's height; only called while the list state is an Error.
 */
@Composable
internal fun LazyItemScope.wlcErrorItem(
    currentTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    wlcTabViewModel: WLCTabViewModel,
    inventoryViewModel: InventoryViewModel,
    wlcListDataState: MutableState<APIResultWrapper<WLCDataModel>>,
    timeFrameState: MutableState<String>
) {
    MESErrorSection(
        modifier = Modifier.fillParentMaxHeight().fillMaxWidth(),
        error = wlcListDataState.value as APIResultWrapper.Error,
        onAPIKeyExpired = { NFACoreUtil.callback?.onAPIKeyExpired() },
        onRetry = { reload(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel) }
    )
}

/**
 * The number of loaded rows, marked as a search result while a query is set.
 */
@Composable
internal fun wlcHeader(headerModel: WLCDataModel, wlcTabViewModel: WLCTabViewModel, currentTab: WLCViewModel.WLCTab) {
    MESResultsFoundText(
        isFilterOrSearchApplied = wlcTabViewModel.searchQuery != null,
        count = headerModel.list.size,
        itemName = currentTab.itemIdentifierRes
    )
}

/**
 * Row [index] of the loaded list, drawn by the component of its tab, and a divider.
 */
@Composable
internal fun wlcListItem(
    headerModel: WLCDataModel,
    navController: NavController,
    currentTab: WLCViewModel.WLCTab,
    timeFrame: String,
    index: Int
) {
    when (headerModel) {
        is WLCDataModel.Controller -> WLCControllerItemComposable(headerModel.list[index])
        is WLCDataModel.AccessPoints -> WLCAccessPointItemComposable(headerModel.list[index])
        is WLCDataModel.AccessPointGroups -> WLCAccessPointGroupItemComposable(headerModel.list[index])
        is WLCDataModel.SSID -> WLCSSIDItemComposable(headerModel.list[index])
        is WLCDataModel.SSIDGroups -> WLCSSIDGroupItemComposable(headerModel.list[index])
        is WLCDataModel.ClientIP -> WLCClientIPItemComposable(headerModel.list[index])
        is WLCDataModel.ClientMac -> WLCClientMACItemComposable(headerModel.list[index])
    }
    ListItemDivider()
}

/**
 * The time period sheet: picking a period stores it, closes the sheet and reloads the tab.
 */
@Composable
internal fun BottomSheet3HostState.WLCTimeSelectionSheetContent(
    inventoryViewModel: InventoryViewModel,
    currentTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    wlcTabViewModel: WLCTabViewModel,
    timeFrame: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 80.dp)
    ) {
        BottomSheetHeaderRow(title = stringResource(R.string.choose_time), closeSheet = { hide() })
        CommonInventoryFragment.timePeriodMap.forEach { (time, timeStrRes) ->
            RadioListItem(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(timeStrRes),
                isSelected = time == timeFrame,
                onClick = {
                    inventoryViewModel.timeFrame.value = time
                    hide()
                    reload(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel)
                }
            )
        }
    }
}
