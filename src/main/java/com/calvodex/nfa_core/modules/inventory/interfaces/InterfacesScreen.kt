/*
 * Builds the inventory Interfaces list screen and registers it as a navigation destination. A
 * screen-scoped InterfacesViewModel holds the list result, search query, search category and
 * filters, while a graph-scoped InventoryViewModel holds the time frame shared with other
 * inventory screens. Every user action funnels through the local fetchData, which passes the
 * current time frame to the view model: choosing a time period, searching, changing the search
 * category, clearing filters, pulling to refresh and retrying. The list body shows a shimmer, an
 * error section or the results, depending on interfacesListState.
 */
package com.calvodex.nfa_core.modules.inventory.interfaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.RadioListItem
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheetHeaderRow
import com.calvodex.mes_utils.common.components.bottomsheet3.rememberBottomSheet3Host
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.filter.MESCommonFilterDropDown
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESResultsFoundText
import com.calvodex.mes_utils.common.components.mes_page.MESSearchBarStripe
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.components.mes_page.SwipeDown2Refresh
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.CommonInventoryFragment
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.interfaces.components.NFAInterfacesItemComposable
import com.calvodex.nfa_core.ui.common.utils.ToolbarUtil

/**
 * Adds the destination for the type-safe Interfaces route, so navigating to that route object
 * shows this screen.
 */
fun NavGraphBuilder.interfacesScreen(navController: NavController,toolbarUtil: ToolbarUtil){
    composable<NFAInventoryModuleRoutes.Interfaces>{
        InterfacesScreen(navController,toolbarUtil)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun InterfacesScreen(navController: NavController,toolbarUtil: ToolbarUtil){
    // Scoped to the nearest ViewModelStoreOwner, so the list, search and filter state last as long
    // as that owner. checkNotNull throws IllegalStateException with this message when no owner is
    // provided.
    val interfacesViewModel: InterfacesViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
    // Taking the owner for the whole navigation graph makes every destination in the graph that
    // asks for InventoryViewModel this way get the same instance, and with it the same timeFrame.
    val myViewModelStoreOwner = navController.getViewModelStoreOwner(navController.graph.id)
    val inventoryViewModel: InventoryViewModel = viewModel(myViewModelStoreOwner)
    // remember keeps the state holder, not its current value, so later reads of timeFrame.value
    // still see changes made through inventoryViewModel.timeFrame.
    val timeFrame = remember { inventoryViewModel.timeFrame }
    val interfacesListState = remember { interfacesViewModel.interfacesListState }
    val currentSelectedSearchByOption =
        remember{ interfacesViewModel.currentSelectedSearchByOption }
    // Reads timeFrame.value at call time, so each caller must update the time frame before calling
    // this.
    fun fetchData(){
        interfacesViewModel.fetchData(timeFrame.value)
    }
    LaunchedEffect(Unit) {
        // Runs once each time the screen enters composition. It skips the request only when a
        // successful result already exists for the same time frame. For example, if "hourly" is
        // loaded and another screen in the graph switched the shared frame, this refetches.
        if(interfacesListState.value !is APIResultWrapper.Success || timeFrame.value != interfacesViewModel.loadedTimeFrame){
            fetchData()
        }
    }

    // Sheet content for picking the time period. hide() closes the sheet that this content belongs
    // to.
    val timeSelectionBottomSheet = rememberBottomSheet3Host {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            BottomSheetHeaderRow(title = stringResource(id = R.string.choose_time),
                closeSheet = {hide()})
            // Adds one radio row per timePeriodMap entry: the key is the time frame id and the
            // value is its label resource. On click, the shared value is written before fetchData
            // so that the request uses the new frame.
            CommonInventoryFragment.timePeriodMap.forEach {
                RadioListItem(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(it.value),
                    isSelected = it.key == timeFrame.value,
                    onClick = {
                        inventoryViewModel.timeFrame.value = it.key
                        hide()
                        fetchData()
                    })
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        MESToolbar(
            title = stringResource(R.string.interfaces),
            subtitle = stringResource(R.string.inventory),
            navigationIcon = toolbarUtil.navigationIcon,
            onBackPressed = { toolbarUtil.actionButtonPressed() },
        )
        // Pull-to-refresh drops any "timeFrame" entry carried in the filter's additionalInfo
        // before reloading.
        SwipeDown2Refresh(onRefresh = {
            // clear the timeFrame from last used filters.
            interfacesViewModel.filterState.value.additionalInfo.remove("timeFrame")
            fetchData() }) { modifier ->
            LazyColumnWithGoToTopFABAndCollapseOnScroll(modifier = modifier.fillMaxSize(),
                listState = rememberLazyListState(),
                collapsibleContent = { collapsibleModifier ->
                    when {
                        // The search stripe appears only on success or on an error that offers
                        // retry. It stays hidden while loading and for errors without a retry
                        // button, so nothing above the list competes with those states.
                        interfacesListState.value is APIResultWrapper.Success ||
                            (interfacesListState.value is APIResultWrapper.Error &&
                                (interfacesListState.value as APIResultWrapper.Error).retryButtonNeeded) -> {
                            // Keys the search options by their key for the stripe's category
                            // picker. The same key is used to look the option up again in
                            // onCategorySelected.
                            val searchByOptionsMap = InterfacesViewModel.searchOptions.associateBy { it.key }
                            MESSearchBarStripe(
                                modifier = collapsibleModifier,
                                searchQuery = interfacesViewModel.searchQuery,
                                categories = searchByOptionsMap,
                                hintText = stringResource(R.string.search_options) + " " + stringResource(currentSelectedSearchByOption.value.resString),
                                onSearch = { query ->
                                    interfacesViewModel.searchQuery = query
                                    fetchData()
                                },
                                selectedCategoryKey = currentSelectedSearchByOption.value.key,
                                onCategorySelected = {
                                    currentSelectedSearchByOption.value =
                                        InterfacesViewModel.searchOptions.first { opt -> it == opt.key }
                                    if (interfacesViewModel.searchQuery != null) {
                                        // Changing the category reloads only when a query exists.
                                        // With no query, the new category only changes the hint
                                        // text.
                                        fetchData()
                                    }
                                },
                                // the filter page is not offered while offline
                                onFilterClicked = if ((interfacesListState.value as? APIResultWrapper.Error)?.errorType != APIResultWrapper.ErrorType.NO_INTERNET) {
                                    { navController.navigate(NFAInventoryModuleRoutes.InterfacesFilter) }
                                } else null,
                                filterListModel = interfacesViewModel.filterState.value,
                                showFilterClearAllButton = timeFrame.value != "hourly",
                                dropDowns = {
                                    MESCommonFilterDropDown(
                                        text = stringResource(CommonInventoryFragment.timePeriodMap[timeFrame.value] ?: R.string.none),
                                        onClick = {timeSelectionBottomSheet.show()})
                                },
                                onFilterClearAllTapped = { resetTimeFrame ->
                                    if (resetTimeFrame) {
                                        // Clear-all resets the shared frame to "hourly" only when
                                        // the stripe asks for it. The clear-all button is shown
                                        // only while the frame differs from "hourly".
                                        inventoryViewModel.timeFrame.value = "hourly"
                                    }
                                    fetchData()
                                }
                            )
                        }

                        else -> Unit
                    }
                }) {
                // Chooses the list body from the current result. Each state adds its own items
                // below the collapsible search stripe.
                when (interfacesListState.value) {
                    is APIResultWrapper.Loading -> {
                        item{
                            // A single placeholder item fills the list while the request is in
                            // flight.
                            InterfacesShimmer()
                        }
                    }
                    is APIResultWrapper.Error -> {
                        item{
                            // Fills the list's height so the error and retry button take the whole
                            // visible area. A key-expiry event is forwarded to
                            // NFACoreUtil.callback and does nothing when no callback is set.
                            MESErrorSection(
                                error = interfacesListState.value as APIResultWrapper.Error,
                                modifier = Modifier
                                    .fillParentMaxHeight()
                                    .fillMaxWidth(),
                                onAPIKeyExpired = {
                                    NFACoreUtil.callback?.onAPIKeyExpired()
                                },
                                onRetry = { fetchData() }
                            )
                        }
                    }
                    is APIResultWrapper.Success -> {
                        // The safe cast and elvis fallback turn missing data or a missing
                        // interfaces list into an empty list, so the count below reads 0 instead
                        // of failing.
                        val interfacesList =
                            (interfacesListState.value as? APIResultWrapper.Success)?.data?.interfaces
                                ?: emptyList()
                        item {
                            // Marks the count as filtered when a search query is set or the filter
                            // state is not empty. With neither, the count describes the unfiltered
                            // result.
                            MESResultsFoundText(
                                isFilterOrSearchApplied = interfacesViewModel.searchQuery != null || !interfacesViewModel.filterState.value.isEmpty(),
                                count = interfacesList.size,
                                itemName = R.string.interfaces
                            )
                        }
                        // Items are keyed by id, which must be unique within the list because the
                        // lazy list rejects duplicate keys. A divider follows every row, including
                        // the last.
                        items(items = interfacesList, key = { it.id }) {
                            NFAInterfacesItemComposable(itemData = it,
                                navController = navController)
                            ListItemDivider()
                        }
                    }
                }
            }
        }
    }
}
