/*
 * Registers a navigation destination that shows a row of WLC tabs with a pager, where each page
 * lists the records for one tab. The tab list and its counts live in WLCViewModel, while each
 * tab's list, search option and query live in its own WLCTabViewModel, keyed by the tab key.
 * InventoryViewModel is scoped to the navigation graph, so its time frame is shared with other
 * destinations and drives every fetch here. Control runs from WLCScreen, which loads the tabs, to
 * WLCTabSection, which composes only for the visible page, and then to fetchData, which reloads
 * the tabs if needed and then the tab's list.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ScrollableTabLayoutWithArrowIndicators
import com.calvodex.mes_utils.common.components.bottomsheet3.rememberBottomSheet3Host
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.mes_page.MESPage
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.components.mes_page.SwipeDown2Refresh
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.ui.common.utils.ToolbarUtil
import kotlinx.coroutines.launch

/**
 * Adds the WLC route to the graph, so navigating to NFAInventoryModuleRoutes.WLC composes
 * WLCScreen with the caller's controller and toolbar helper.
 */
fun NavGraphBuilder.wlcScreen(navController: NavController, toolbarUtil: ToolbarUtil) {
    this.composable<NFAInventoryModuleRoutes.WLC> {
        WLCScreen(navController, toolbarUtil)
    }
}


@Composable
fun WLCScreen(
    navController: NavController,
    toolbarUtil: ToolbarUtil
) {

    // Throws instead of falling back when no owner is provided, so the tab view model is always
    // tied to a real store.
    val wlcViewModel = viewModel<WLCViewModel>(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    )

    // The owner is the store of the root graph, so every destination in the graph gets the same
    // InventoryViewModel and the same time frame.
    val inventoryViewModel = viewModel<InventoryViewModel>(
        viewModelStoreOwner = navController.getViewModelStoreOwner(
            navController.graph.id
        )
    )

    // Keeps the same state object across recompositions; reading its value later in composition
    // still triggers recomposition when the tabs change.
    val tabsData = remember {
        wlcViewModel.wlcTabsState
    }

    // Runs once when the screen enters composition and fetches tabs only when the first tab has no
    // count. For example, Success with a first count of 12 skips the fetch, while Loading, Error,
    // or Success with an empty list (firstOrNull gives null) all fetch.
    LaunchedEffect(Unit) {
        val wlcTabsState = tabsData.value
        val total = if (wlcTabsState is APIResultWrapper.Success) {
            wlcTabsState.data.firstOrNull()?.count
        } else {
            null
        }
        if (total == null) {
            wlcViewModel.fetchFetchTabs(inventoryViewModel.timeFrame.value)
        }
    }

    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        MESToolbar(
            title = stringResource(R.string.wlc),
            navigationIcon = toolbarUtil.navigationIcon,
            onBackPressed = {
                toolbarUtil.actionButtonPressed()
            }
        )

        // On retry, the tabs are fetched again for the time frame currently held by the shared
        // InventoryViewModel.
        MESPage(
            apiResult = tabsData.value,
            onRetry = {
                wlcViewModel.fetchFetchTabs(inventoryViewModel.timeFrame.value)
            },
            onAPIKeyExpired = {
                NFACoreUtil.callback?.onAPIKeyExpired()
            }
        ) {

            // Copies the state into a local value so the Success smart cast below holds for the
            // whole block.
            val tabsData = tabsData.value

            if (tabsData is APIResultWrapper.Success) {

                // Page count is read through a lambda, so the pager follows the size of the
                // current tab list.
                val pagerState = rememberPagerState(
                    pageCount = {
                        tabsData.data.size
                    }
                )

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Tabs
                    ScrollableTabLayoutWithArrowIndicators(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        selectedTabIndex = pagerState.currentPage,
                        tabTitles = tabsData.data.map {
                            // Builds a title such as "Open (5)" when the tab has a count, and only
                            // the translated name when the count is null.
                            NFACoreUtil.getAPIClientString(it.i18Str) + (it.count?.let { " ($it)" } ?: "")
                        },
                        onTabClick = { index ->
                            scope.launch {
                                // scrollToPage suspends, so it is launched in the remembered
                                // scope; it jumps to the page without animating.
                                pagerState.scrollToPage(index)
                            }
                        }
                    )

                    // Pager Content
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { page ->
                        val tabName = tabsData.data[page]

                        // Every page receives the tab under pagerState.currentPage, which lets
                        // WLCTabSection tell whether it is the visible page.
                        WLCTabSection(
                            modifier = Modifier,
                            navController = navController,
                            currentTab = tabName,
                            selectedTab = tabsData.data[pagerState.currentPage],
                            wlcViewModel = wlcViewModel,
                            inventoryViewModel = inventoryViewModel
                        )
                    }

                }

            }

        }

    }

}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun WLCTabSection(
    modifier: Modifier = Modifier,
    navController: NavController,
    currentTab: WLCViewModel.WLCTab,
    selectedTab: WLCViewModel.WLCTab,
    wlcViewModel: WLCViewModel,
    inventoryViewModel: InventoryViewModel
) {

    // Pages other than the current one emit nothing, so a neighbouring page composed by the pager
    // neither creates a tab view model nor starts a fetch.
    if (currentTab != selectedTab) {
        return
    }

    // Keying by the tab gives each tab its own instance in the current store owner, so a tab's
    // list and search state survive swiping away and back.
    val wlcTabViewModel = viewModel<WLCTabViewModel>(
        key = currentTab.key,
    )

    val wlcListState = remember {
        wlcTabViewModel.wlcListState
    }

    val timeFrameState = remember {
        inventoryViewModel.timeFrame
    }

    // Fetch Initial Data
    LaunchedEffect(Unit) {

        // Set Initial Search By Option
        val selectedOption = wlcTabViewModel.currentSelectedSearchByOption.value
        // The same state object is both read and written below.
        val updateSearchByOption = wlcTabViewModel.currentSelectedSearchByOption
        val searchBarCategories = currentTab.searchBarCategories

        // Update search by option
        updateSearchByOption.value = if (searchBarCategories.none { it.key == selectedOption.key }) {
            wlcTabViewModel.searchQuery = null
            searchBarCategories.first()
        } else {
            selectedOption
        }

        // Fetch data; force a refetch when data for the current time frame is already loaded
        with(wlcTabViewModel) {
            // A plain fetch runs when there is no successful list or it was loaded for another
            // time frame. Otherwise the same request runs with forceFetch, which reaches the tab
            // view model as silent = true.
            if (
                wlcListState.value !is APIResultWrapper.Success
                ||
                timeFrameState.value != loadedTimeFrame
            ) {
                fetchData(
                    timeFrame = timeFrameState.value,
                    currentTab = currentTab,
                    wlcTabViewModel = wlcTabViewModel,
                    inventoryViewModel = inventoryViewModel,
                    wlcViewModel = wlcViewModel
                )
            } else {
                fetchData(
                    forceFetch = true,
                    timeFrame = timeFrameState.value,
                    currentTab = currentTab,
                    wlcTabViewModel = wlcTabViewModel,
                    inventoryViewModel = inventoryViewModel,
                    wlcViewModel = wlcViewModel
                )
            }
        }
    }

    // The sheet content reads the time frame at composition time and hands it to the selection
    // sheet together with all three view models.
    val timeSelectionSheet = rememberBottomSheet3Host {
        WLCTimeSelectionSheetContent(
            inventoryViewModel = inventoryViewModel,
            currentTab = currentTab,
            wlcViewModel = wlcViewModel,
            wlcTabViewModel = wlcTabViewModel,
            timeFrame = timeFrameState.value
        )
    }

    // Pull to refresh always runs a non-forced fetch for the current time frame.
    val onRefresh : () -> Unit = {
        fetchData(
            timeFrame = timeFrameState.value,
            currentTab = currentTab,
            wlcTabViewModel = wlcTabViewModel,
            inventoryViewModel = inventoryViewModel,
            wlcViewModel = wlcViewModel
        )
    }

    // Pull to refresh Composable
    SwipeDown2Refresh(
        onRefresh = onRefresh,
        modifier = modifier
    ) { swipeModifier ->

        // Main Composable Column Content
        LazyColumnWithGoToTopFABAndCollapseOnScroll(
            modifier = swipeModifier.fillMaxSize(),
            listState = rememberLazyListState(),
            collapsibleContent = {
                wlcTabSectionHeader(
                    currentTab = currentTab,
                    wlcTabViewModel = wlcTabViewModel,
                    wlcViewModel = wlcViewModel,
                    inventoryViewModel = inventoryViewModel,
                    wlcListDataState = wlcListState,
                    timeFrameState = timeFrameState,
                    sheet = timeSelectionSheet
                )
            },
        ) {

            // Each result state fills the list differently: one spinner row for Loading, one error
            // row for Error, and a header followed by one row per record for Success.
            when (val apiResult = wlcListState.value) {

                is APIResultWrapper.Loading -> {
                    item {
                        CircularProgressIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.colorPrimary)
                        )
                    }
                }

                is APIResultWrapper.Error -> {
                    item {
                        wlcErrorItem(
                            currentTab = currentTab,
                            wlcViewModel = wlcViewModel,
                            wlcTabViewModel = wlcTabViewModel,
                            inventoryViewModel = inventoryViewModel,
                            wlcListDataState = wlcListState,
                            timeFrameState = timeFrameState
                        )
                    }
                }

                is APIResultWrapper.Success -> {

                    val data = apiResult.data

                    // The header is a separate first item, so record rows start after it.
                    item {
                        wlcHeader(
                            headerModel = data,
                            wlcTabViewModel = wlcTabViewModel,
                            currentTab = currentTab,
                        )
                    }

                    // Rows are keyed by record id, so ids must be unique within data.list, because
                    // Compose rejects duplicate keys in a lazy list.
                    items(
                        count = data.list.size,
                        key = {
                            data.list[it].id
                        }
                    ) { index ->
                        wlcListItem(
                            headerModel = data,
                            navController = navController,
                            currentTab = currentTab,
                            timeFrame = timeFrameState.value,
                            index = index
                        )
                    }

                }

            }

        }

    }

}

/**
 * Shared by the initial load, pull to refresh and the screen's other entry points. It refreshes
 * the tab counts when needed and then loads the tab's list.
 */
internal fun fetchData(
    timeFrame: String,
    currentTab: WLCViewModel.WLCTab,
    forceFetch: Boolean = false,
    wlcTabViewModel: WLCTabViewModel,
    inventoryViewModel: InventoryViewModel,
    wlcViewModel: WLCViewModel
) {

    // A tab without a count leads to a new fetch of all tabs. For example, with count = null the
    // tab row is reloaded for timeFrame, while a tab with count 3 skips this step.
    if (currentTab.count == null) {
        wlcViewModel.fetchFetchTabs(timeFrame)
    }

    // The list is fetched for the time frame held by InventoryViewModel rather than for the
    // timeFrame argument; the callers here pass that same state's value. forceFetch reaches the
    // tab view model as silent.
    wlcTabViewModel.fetchData(
        timeFrame = inventoryViewModel.timeFrame.value,
        currentWLCTab = currentTab,
        silent = forceFetch
    )

}
