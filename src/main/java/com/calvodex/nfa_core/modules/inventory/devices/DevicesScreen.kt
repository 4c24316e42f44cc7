/*
 * Shows the inventory devices list and reloads it whenever the user changes the time period,
 * search, filter or refreshes. The route extension hosts DevicesScreen, which reads a
 * DevicesViewModel owned by this destination and an InventoryViewModel owned by the navigation
 * graph, whose timeFrame state is shared across the graph. The view model's devicesListState
 * decides what is drawn: Loading, Error or Success each produce different list content, and only
 * some states get the collapsible search stripe. Every reload goes through the private fetchData,
 * which passes the time frame value current at that moment to DevicesViewModel.fetchData.
 */
package com.calvodex.nfa_core.modules.inventory.devices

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel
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
import com.calvodex.nfa_core.modules.inventory.devices.components.NFADeviceItemComposable
import com.calvodex.nfa_core.modules.inventory.devices.model.DevicesListModel
import com.calvodex.nfa_core.ui.common.utils.ToolbarUtil

/**
 * Registers DevicesScreen under the typed NFAInventoryModuleRoutes.Devices route, passing null for
 * all four enter, exit and pop transitions, and hands the same NavController and ToolbarUtil
 * straight through.
 */
fun NavGraphBuilder.devicesScreen(navController: NavController, toolbarUtil: ToolbarUtil){
    composable<NFAInventoryModuleRoutes.Devices>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null
    ) {
        DevicesScreen(navController, toolbarUtil)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DevicesScreen(navController: NavController, toolbarUtil: ToolbarUtil){


    // The default viewModel() owner is this destination's back stack entry, so the loaded list and
    // search state stay while the filter screen is pushed on top and are there again on return.
    val devicesViewModel: DevicesViewModel = viewModel()
    // Scoped to the navigation graph by its id, so the time frame chosen here is the same state
    // other destinations in that graph read and write.
    val inventoryViewModel: InventoryViewModel = viewModel(navController.getViewModelStoreOwner(navController.graph.id))

    // Captured once at first composition; the code below writes through
    // inventoryViewModel.timeFrame but fetchData reads this captured object, so both must be the
    // same state instance for a new period to reach the request.
    val timeFrame = remember{inventoryViewModel.timeFrame}

    // Runs when the screen enters composition and fetches only if no Success is held, so coming
    // back from the filter screen keeps the loaded list, while a previous Error or Loading state
    // triggers a fresh request.
    LaunchedEffect(Unit){
        if(devicesViewModel.devicesListState.value !is APIResultWrapper.Success) fetchData(devicesViewModel, timeFrame)


    }

    // Bottom sheet with one radio row per time period; the bottom padding keeps the last rows
    // clear of the sheet's lower edge when scrolled.
    val timeSelectionBottomSheet = rememberBottomSheet3Host {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(state = rememberScrollState())
                .padding(bottom = 80.dp)
        ) {

            // Header
            BottomSheetHeaderRow(
                title = stringResource(id = R.string.choose_time),
                closeSheet = { hide() }
            )

            // Time period options
            CommonInventoryFragment.timePeriodMap.entries.forEach {
                // A row is marked selected when its map key equals the current time frame. The
                // click writes the new key before calling fetchData, so the request carries the
                // newly chosen period rather than the old one.
                RadioListItem(
                    Modifier.fillMaxWidth(),
                    text = stringResource(id = it.value),
                    isSelected = it.key == timeFrame.value,
                    onClick = {
                        inventoryViewModel.timeFrame.value = it.key
                        hide()
                        fetchData(devicesViewModel, timeFrame)
                    }
                )
            }

        }

    }

    // Both are remembered once, so recompositions keep reading the same state objects that the
    // view model updates.
    val devicesListState = remember{devicesViewModel.devicesListState}
    val currentSelectedSearchByOption = remember{devicesViewModel.currentSelectedSearchByOption}

    val navigationIcon = toolbarUtil.navigationIcon

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
    ) {

        // Back handling is left to ToolbarUtil.actionButtonPressed instead of popping the
        // NavController here.
        MESToolbar(
            title = stringResource(id = R.string.devices),
            subtitle = stringResource(id = R.string.inventory),
            onBackPressed = {
                toolbarUtil.actionButtonPressed()
            },
            navigationIcon = navigationIcon
        )

        // Pull to refresh first drops any "timeFrame" entry from the filter model's additionalInfo
        // and then refetches; the period itself still comes from the shared timeFrame state.
        SwipeDown2Refresh(
            onRefresh = {
                devicesViewModel.filterState.value.additionalInfo.remove("timeFrame")
                fetchData(devicesViewModel, timeFrame)
            }
        ){ swiperModifier ->

            LazyColumnWithGoToTopFABAndCollapseOnScroll (
                modifier = swiperModifier
                    .fillMaxSize(),
                listState = rememberLazyListState(),
                collapsibleContent = {modifier ->

                    when(devicesListState.value){
                        is APIResultWrapper.Success -> {

                            // The stripe is drawn for Success, and for Error only when a retry
                            // button is needed; Loading and other errors get no stripe. A search
                            // stores the query and reloads. A category change reloads only when a
                            // query is set, because with a null query the category has nothing to
                            // act on. The clear-all button is shown only when the period is not
                            // "hourly"; its callback resets to "hourly" when passed true and
                            // reloads in either case. filterState.value must be a
                            // CommonFilterListModel or the cast throws.
                            MESSearchBarStripe(
                                modifier = modifier,
                                searchQuery = devicesViewModel.searchQuery,
                                categories = DevicesViewModel.searchOptions.associateBy { it.key },
                                hintText = stringResource(id = R.string.search_options) + " " + stringResource(currentSelectedSearchByOption.value.resString),
                                onSearch = {
                                    devicesViewModel.searchQuery = it
                                    fetchData(devicesViewModel, timeFrame)
                                },
                                selectedCategoryKey = currentSelectedSearchByOption.value.key,
                                onCategorySelected = {
                                    currentSelectedSearchByOption.value = DevicesViewModel.searchOptions.first { opt->
                                        opt.key == it
                                    }
                                    if(devicesViewModel.searchQuery != null) fetchData(devicesViewModel, timeFrame)
                                },
                                onFilterClicked = {
                                    navController.navigate(NFAInventoryModuleRoutes.DevicesFilter)
                                },
                                filterListModel = devicesViewModel.filterState.value as CommonFilterListModel,
                                showFilterClearAllButton = timeFrame.value != "hourly",
                                onFilterClearAllTapped = {
                                    if(it) inventoryViewModel.timeFrame.value = "hourly"
                                    fetchData(devicesViewModel, timeFrame)
                                },
                                dropDowns = {
                                    MESCommonFilterDropDown(
                                        text = stringResource(CommonInventoryFragment.timePeriodMap[timeFrame.value] ?: R.string.none),
                                        onClick = {
                                            timeSelectionBottomSheet.show()
                                        }
                                    )
                                }
                            )

                        }
                        is APIResultWrapper.Error -> {
                            // The same stripe and callbacks as the Success branch, repeated so a
                            // user facing a retryable error can still change the search, category
                            // or period.
                            if((devicesListState.value as APIResultWrapper.Error).retryButtonNeeded){
                                MESSearchBarStripe(
                                    modifier = modifier,
                                    searchQuery = devicesViewModel.searchQuery,
                                    categories = DevicesViewModel.searchOptions.associateBy { it.key },
                                    hintText = stringResource(id = R.string.search_options) + " " + stringResource(currentSelectedSearchByOption.value.resString),
                                    onSearch = {
                                        devicesViewModel.searchQuery = it
                                        fetchData(devicesViewModel, timeFrame)
                                    },
                                    selectedCategoryKey = currentSelectedSearchByOption.value.key,
                                    onCategorySelected = {
                                        currentSelectedSearchByOption.value = DevicesViewModel.searchOptions.first { opt->
                                            opt.key == it
                                        }
                                        if(devicesViewModel.searchQuery != null) fetchData(devicesViewModel, timeFrame)
                                    },
                                    onFilterClicked = if((devicesListState.value as APIResultWrapper.Error).errorType != APIResultWrapper.ErrorType.NO_INTERNET){ {
                                        // Filter navigation is offered only when the error type is
                                        // not NO_INTERNET.
                                        navController.navigate(NFAInventoryModuleRoutes.DevicesFilter)
                                    }}else{
                                        // For NO_INTERNET errors no filter handler is passed.
                                        null
                                    },
                                    filterListModel = devicesViewModel.filterState.value as CommonFilterListModel,
                                    showFilterClearAllButton = timeFrame.value != "hourly",
                                    onFilterClearAllTapped = {
                                        if(it) inventoryViewModel.timeFrame.value = "hourly"
                                        fetchData(devicesViewModel, timeFrame)
                                    },
                                    dropDowns = {
                                        MESCommonFilterDropDown(
                                            text = stringResource(CommonInventoryFragment.timePeriodMap[timeFrame.value] ?: R.string.none),
                                            onClick = {timeSelectionBottomSheet.show()}
                                        )
                                    }
                                )
                            }
                        }
                        else -> null
                    }

                },
                content = {

                    when(val listState = devicesListState.value){

                        is APIResultWrapper.Loading -> {

                            // Loading adds a single empty item, so no count and no device rows are
                            // drawn until the state changes.
                            item{

                            }

                        }
                        is APIResultWrapper.Error -> {

                            item {
                                // The error section fills the list's visible height. An expired
                                // API key is forwarded to NFACoreUtil.callback, and the safe call
                                // does nothing when no callback is set. Retry reloads with the
                                // current time frame.
                                MESErrorSection(
                                    error = listState,
                                    modifier = Modifier
                                        .fillParentMaxHeight()
                                        .fillMaxWidth(),
                                    onAPIKeyExpired = {
                                        NFACoreUtil.callback?.onAPIKeyExpired()
                                    },
                                    onRetry = {
                                        fetchData(devicesViewModel, timeFrame)
                                    },
                                )
                            }

                        }
                        is APIResultWrapper.Success -> {

                            // Falls back to an empty list when the data is not a DevicesListModel
                            // or its devices are null, so the count below reads 0 rather than
                            // failing.
                            val listData = (listState.data as? DevicesListModel)?.devices ?: emptyList()

                            item {
                                // The count is flagged as filtered when a search query exists or
                                // the filter model is not empty; with a null query and an empty
                                // filter it is shown as a plain total.
                                MESResultsFoundText(
                                    isFilterOrSearchApplied = devicesViewModel.searchQuery != null || !(devicesViewModel.filterState.value as CommonFilterListModel).isEmpty(),
                                    count = listData.size,
                                    itemName = R.string.devices
                                )
                            }


                            // Rows are keyed by device id, which must be unique within the list
                            // because Compose rejects duplicate keys in a lazy list.
                            items(items = listData, key = {it.id}){ item ->
                                NFADeviceItemComposable(item, navController)
                                // A divider follows every row, including the last one.
                                ListItemDivider()
                            }


                        }

                    }

                }
            )

        }

    }

}


/**
 * Takes the state object instead of a String so that callbacks built during an earlier composition
 * still read the time frame value at the moment they run.
 */
private fun fetchData(model: DevicesViewModel, timeFrame: MutableState<String>){
    model.fetchData(timeFrame.value)
}
