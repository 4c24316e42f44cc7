/*
 * Registers the Groups destination and draws a screen with a toolbar, a row of tabs and a
 * horizontal pager that has one page per GroupsViewModel.GroupsTabs entry. Only the page that
 * matches the pager's current page builds GroupsTabSection. That section gets its own
 * GroupsViewModel per tab and an InventoryViewModel shared across the navigation graph. It fetches
 * on entry, and every search, time-frame, retry or pull-to-refresh action calls fetchData with the
 * shared time frame and the current tab. The list then shows loading, error or success content
 * from groupsListState.
 */
package com.calvodex.nfa_core.modules.inventory.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ScrollableTabLayoutWithArrowIndicators
import com.calvodex.mes_utils.common.components.RadioListItem
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheetHeaderRow
import com.calvodex.mes_utils.common.components.bottomsheet3.rememberBottomSheet3Host
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.filter.MESCommonFilterDropDown
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESSearchBarStripe
import com.calvodex.mes_utils.common.components.mes_page.MESResultsFoundText
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.components.mes_page.SwipeDown2Refresh
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.CommonInventoryFragment
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.groups.components.NFAGroupsItemComposable
import com.calvodex.nfa_core.modules.inventory.interfaces.InterfacesViewModel
import com.calvodex.nfa_core.ui.common.utils.ToolbarUtil
import kotlinx.coroutines.launch

/**
 * Adds the Groups destination to the nav graph, passing the controller and toolbar helper down to
 * the screen.
 */
fun NavGraphBuilder.groupsScreen(
    navController: NavController,
    toolbarUtil: ToolbarUtil
) {
    // The route is the type-safe NFAInventoryModuleRoutes.Groups object, so navigating to that
    // type shows this screen.
    composable<NFAInventoryModuleRoutes.Groups> { GroupsScreen(navController, toolbarUtil) }
}

@Composable
fun GroupsScreen(
    navController: NavController,
    toolbarUtil: ToolbarUtil
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count is the enum's entry count, and page index i maps to entries[i], so the tab
    // titles and pages follow the enum's declaration order.
    val pagerState = rememberPagerState(pageCount = { GroupsViewModel.GroupsTabs.entries.size })

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //Toolbar
        MESToolbar(
            title = stringResource(R.string.groups),
            subtitle = stringResource(R.string.inventory),
            onBackPressed = { toolbarUtil.actionButtonPressed() },
            navigationIcon = toolbarUtil.navigationIcon
        )

        //Tab Layout
        ScrollableTabLayoutWithArrowIndicators(
            selectedTabIndex = pagerState.currentPage,
            tabTitles = GroupsViewModel.GroupsTabs.entries.map { stringResource(it.stringRes) },
            onTabClick = { coroutineScope.launch { pagerState.animateScrollToPage(it) } },
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            isScrollable = false,
            divider = {}
        )

        //Pager
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(weight = 1f)
        ) {
            // currentTab is the page being composed and selectedTab is the pager's current page;
            // when the pager composes a neighbouring page (for example page 0 while page 1 is
            // current), the section sees they differ and draws nothing.
            GroupsTabSection(
                modifier = Modifier.fillMaxSize(fraction = 1f),
                navController = navController,
                currentTab = GroupsViewModel.GroupsTabs.entries[it],
                selectedTab = GroupsViewModel.GroupsTabs.entries[pagerState.currentPage]
            )
        }
    }
}

/**
 * Holds one tab's content: its data fetch, the time-frame bottom sheet, the collapsible search bar
 * and the list for the loading, error and success states.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun GroupsTabSection(
    modifier: Modifier = Modifier,
    navController: NavController,
    currentTab: GroupsViewModel.GroupsTabs,
    selectedTab: GroupsViewModel.GroupsTabs
) {
    // Returning before any view model lookup or effect means non-selected pages never fetch; when
    // the user switches back, the section re-enters composition and its LaunchedEffect runs again.
    if (currentTab != selectedTab) return
    // Keying by the tab's key gives each tab a separate GroupsViewModel in the same store owner,
    // so each tab keeps its own list, query and loaded time frame between switches.
    val groupsViewModel = viewModel<GroupsViewModel>(key = currentTab.key)
    // Scoped to the navigation graph's store owner, so the time frame chosen here is shared with
    // every tab and other screens in that graph.
    val inventoryViewModel = viewModel<InventoryViewModel>(viewModelStoreOwner = navController.getViewModelStoreOwner(navController.graph.id))
    val inventoryTimeFrame = remember { inventoryViewModel.timeFrame }
    val groupsListDS = remember { groupsViewModel.groupsListState }
    val currentSelectedSearchByOption = remember { groupsViewModel.currentSelectedSearchByOption }

    // Keyed on Unit, so it runs once each time this tab becomes the selected one, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // A silent fetch is used only when a Success is already shown for the same time frame. For
        // example, if the list loaded with "daily" and the frame was changed to another value on a
        // different tab, loadedTimeFrame no longer matches and a non-silent fetch runs instead.
        if( groupsViewModel.groupsListState.value is APIResultWrapper.Success && groupsViewModel.loadedTimeFrame == inventoryTimeFrame.value){
            groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = true)
        }else {
            groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false)
        }
    }

    // The sheet lists every entry of timePeriodMap as a radio item, with the current time frame
    // checked.
    val timeSelectionBottomSheet = rememberBottomSheet3Host {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp)
        ) {
            BottomSheetHeaderRow(
                title = stringResource(R.string.choose_time),
                closeSheet = { hide() }
            )
            // Each map key is a time-frame identifier sent to fetchData, and each value is the
            // string resource used as its label.
            for (entry in CommonInventoryFragment.timePeriodMap) {
                // onClick sets the shared time frame before fetching, so the request is made with
                // the newly picked key, and it hides the sheet first.
                RadioListItem(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(entry.value),
                    isSelected = entry.key == inventoryTimeFrame.value,
                    onClick = {
                        inventoryViewModel.timeFrame.value = entry.key
                        hide()
                        groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false)
                    }
                )
            }
        }
    }

    // Pull-to-refresh always does a non-silent fetch with the current time frame and tab.
    SwipeDown2Refresh(
        onRefresh = { groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false) },
        modifier = modifier
    ) {
        val listState = rememberLazyListState()
        LazyColumnWithGoToTopFABAndCollapseOnScroll (
            modifier = it.fillMaxSize(fraction = 1f),
            collapsibleContent = { collapsibleModifier ->
                // The search bar is shown only for loaded data or a retryable error
                val data = groupsListDS.value
                if (data is APIResultWrapper.Success || (data is APIResultWrapper.Error && (groupsListDS.value as APIResultWrapper.Error).retryButtonNeeded)) {
                    // The arguments are positional: modifier, query, options by key, hint, query
                    // callback, selected key, category callback, two nulls, filter slot, hourly
                    // flag and hourly callback.
                    MESSearchBarStripe(
                        collapsibleModifier,
                        groupsViewModel.searchQuery,
                        GroupsViewModel.searchOptions.associateBy { option -> option.key },
                        stringResource(R.string.search_options) + " " + stringResource(currentSelectedSearchByOption.value.resString),
                        { query ->
                            groupsViewModel.searchQuery = query
                            // The query is stored on the view model before fetching, so the fetch
                            // can read it.
                            groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false)
                        },
                        currentSelectedSearchByOption.value.key,
                        { newCategory ->
                            currentSelectedSearchByOption.value = GroupsViewModel.searchOptions.first { option -> option.key == newCategory }
                            // With no query entered, a new search category would not change the
                            // results, so no fetch is made.
                            if (groupsViewModel.searchQuery != null) {
                                groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false)
                            }
                        },
                        null,
                        null,
                        {
                            // The label falls back to R.string.none when the current time frame is
                            // not a key of timePeriodMap; tapping it opens the time-selection
                            // sheet.
                            MESCommonFilterDropDown(
                                text = stringResource(CommonInventoryFragment.timePeriodMap[inventoryTimeFrame.value] ?: R.string.none),
                                onClick = { timeSelectionBottomSheet.show() }
                            )
                        },
                        inventoryTimeFrame.value != "hourly",
                        { isHourly ->
                            if (isHourly) {
                                // The flag above is true whenever the frame isn't "hourly". If the
                                // callback gets true, the frame switches to "hourly"; if it gets
                                // false, the frame stays as it is and the list is only refetched.
                                inventoryViewModel.timeFrame.value = "hourly"
                            }
                            groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false)
                        }
                    )
                }
            },
            listState = listState
        ){
            // Each state adds a different set of lazy items, so the list never mixes the loader,
            // the error and the results.
            when(val data = groupsListDS.value){

                is APIResultWrapper.Loading -> {
                    item {
                        CircularLoadingPlaceholder()
                    }
                }

                is APIResultWrapper.Error -> {
                    item {
                        // fillParentMaxHeight makes the error section as tall as the list's
                        // viewport. Key expiry is passed to NFACoreUtil.callback only if one is
                        // set, and retry does a non-silent fetch.
                        MESErrorSection(
                            error = groupsListDS.value as APIResultWrapper.Error,
                            modifier = Modifier
                                .fillParentMaxHeight()
                                .fillMaxWidth(),
                            onAPIKeyExpired =  {
                                NFACoreUtil.callback?.onAPIKeyExpired()
                            },
                            onRetry = {
                                groupsViewModel.fetchData(timerFrame = inventoryTimeFrame.value, selectedTab = currentTab, silent = false)
                            }
                        )
                    }
                }

                is APIResultWrapper.Success -> {
                    // A null data value or a null groups list both become an empty list, so a
                    // count of 0 is shown and no rows are drawn.
                    val groupsList = (groupsListDS.value as? APIResultWrapper.Success)?.data
                    val groups = groupsList?.groups.orEmpty()
                    item {
                        // The count is the number of groups returned, and the search-applied
                        // wording depends only on whether a query is set.
                        MESResultsFoundText(
                            isFilterOrSearchApplied = groupsViewModel.searchQuery != null,
                            count = groups.size,
                            itemName = currentTab.stringRes
                        )
                    }
                    // Rows are keyed by group id, and LazyColumn requires keys to be unique, so
                    // the data must not contain two groups with the same id.
                    items(
                        count = groups.size,
                        key = { index -> groups[index].id }
                    ) {index->
                        NFAGroupsItemComposable(
                            navController = navController,
                            itemData = groups[index],
                            currentTab = currentTab
                        )
                        // A divider follows every row, including the last one.
                        ListItemDivider()
                    }
                }
            }
        }
    }
}
