/*
 * Registers the Apps navigation destination and builds a screen with a toolbar, a tab row and a
 * horizontal pager that all share one pager state. Tapping a tab animates the pager, and the
 * pager's current page sets the highlighted tab. Each page is a tab section that composes only
 * while its page is current. It gets its own view model keyed by the tab, loads data each time it
 * enters composition, and shows loading, error or success as a lazy list under a collapsible
 * search stripe. The search query and search-by option live in the view model, and changing either
 * can trigger a refetch.
 */
package com.calvodex.nfa_core.modules.inventory.apps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ScrollableTabLayoutWithArrowIndicators
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESResultsFoundText
import com.calvodex.mes_utils.common.components.mes_page.MESSearchBarStripe
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.components.mes_page.SwipeDown2Refresh
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.apps.components.NFAAppsItemComposable
import com.calvodex.nfa_core.modules.inventory.apps.model.AppsListModel
import com.calvodex.nfa_core.modules.inventory.groups.GroupsViewModel
import com.calvodex.nfa_core.modules.inventory.interfaces.InterfacesViewModel
import com.calvodex.nfa_core.ui.common.utils.ToolbarUtil
import kotlinx.coroutines.launch

/**
 * Adds a composable destination typed on NFAInventoryModuleRoutes.Apps and passes the nav
 * controller and toolbar helper straight through to the screen.
 */
fun NavGraphBuilder.appsScreen(
    navController: NavController, toolbarUtil: ToolbarUtil
) {
    composable<NFAInventoryModuleRoutes.Apps> {
        AppsScreen(navController, toolbarUtil)
    }
}

@Composable
fun AppsScreen(
    navController: NavController, toolbarUtil: ToolbarUtil
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count equals the number of ApplicationsTabs entries, so page index and entry index
    // are the same. Adding an entry adds both a page and a tab title.
    val pagerState = rememberPagerState { AppsViewModel.ApplicationsTabs.entries.size }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MESToolbar(
            title = stringResource(id = R.string.applications),
            subtitle = stringResource(id = R.string.inventory),
            navigationIcon = toolbarUtil.navigationIcon,
            onBackPressed = toolbarUtil::actionButtonPressed
        )
        // The tab titles are mapped in entries order, which is the pager's page order.
        // selectedTabIndex reads currentPage, so a swipe also moves the tab highlight.
        ScrollableTabLayoutWithArrowIndicators(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            isScrollable = true,
            selectedTabIndex = pagerState.currentPage,
            tabTitles = AppsViewModel.ApplicationsTabs.entries.map { stringResource(id = it.stringRes) },
            onTabClick = {
                coroutineScope.launch {
                    // animateScrollToPage suspends, so it runs in the remembered composition
                    // scope, not directly in the click lambda.
                    pagerState.animateScrollToPage(it)
                }
            },
            divider = {},
        )
        // weight(1f) gives the pager all the height left below the toolbar and tabs. Both the
        // page's tab and the current page's tab are passed in. For example, while page 0 is
        // current, the pager may compose page 1 during a swipe with entries[1] against entries[0],
        // and that section returns at once.
        HorizontalPager(pagerState, modifier = Modifier.weight(1f)) { page ->
            AppsTabSection(
                Modifier.fillMaxSize(),
                navController,
                AppsViewModel.ApplicationsTabs.entries[page],
                AppsViewModel.ApplicationsTabs.entries[pagerState.currentPage]
            )
        }
    }
}

@Composable
private fun AppsTabSection(
    modifier: Modifier = Modifier,
    controller: NavController,
    tabs: AppsViewModel.ApplicationsTabs,
    tabsToRender: AppsViewModel.ApplicationsTabs
) {
    // Only the page that is currently shown gets composed
    if (tabs != tabsToRender) return
    // Keying by tabs.key gives each tab a separate AppsViewModel in the same store owner. Each tab
    // therefore keeps its own list state, query and search option while it is off screen.
    val appsViewModel: AppsViewModel = viewModel(key = tabs.key)
    // The holder is captured once. Reading its .value below subscribes the composables to changes.
    // The search-option holder is written through .value when a category is picked.
    val apiResultWrapperContract = remember {
        appsViewModel.appsListState
    }
    val currentSelectedSearchByOptionState = remember {
        appsViewModel.currentSelectedSearchByOption
    }
    fun fetchData(tabs: AppsViewModel.ApplicationsTabs, fetchInBackground: Boolean = false) {
        appsViewModel.fetchData(tabs, fetchInBackground)
    }
    // Chooses between the services and applications text for both the search hint and the
    // results-count label.
    val titleRes = if (tabs.isService) R.string.services
    else R.string.applications
    // The Unit key runs this once per entry into composition. Because the section leaves
    // composition whenever its page is not current, it runs again each time the tab becomes
    // current. If the view model already holds a Success, the fetch is made with fetchInBackground
    // = true; otherwise a normal fetch is made.
    LaunchedEffect(key1 = Unit) {
        if (appsViewModel.appsListState.value is APIResultWrapper.Success) {
            fetchData(tabs, fetchInBackground = true)
        } else {
            fetchData(tabs)
        }
    }
    // Pull-to-refresh always makes a normal fetch. The search stripe is shown only on Success or
    // on an Error whose retryButtonNeeded is true. Submitting a search stores the query before
    // fetching. Picking a category refetches only if a query is already set, and first() would
    // throw if the key matched no option.
    SwipeDown2Refresh(onRefresh = {
        fetchData(tabs)
    }, modifier = modifier) { swiperModifier ->
        LazyColumnWithGoToTopFABAndCollapseOnScroll(
            modifier = swiperModifier.fillMaxSize(),
            collapsibleContent = {
                if (apiResultWrapperContract.value is APIResultWrapper.Success || (apiResultWrapperContract.value as? APIResultWrapper.Error)?.retryButtonNeeded == true) MESSearchBarStripe(
                    modifier = it,
                    searchQuery = appsViewModel.searchQuery,
                    categories = AppsViewModel.searchOptions.associateBy { list -> list.key },
                    hintText = "${stringResource(id = R.string.search_options)} ${
                        stringResource(
                            id = titleRes
                        )
                    }",
                    onSearch = {
                        appsViewModel.searchQuery = it
                        fetchData(tabs = tabs)
                    },
                    selectedCategoryKey = currentSelectedSearchByOptionState.value.key,
                    onCategorySelected = { newSearchByCategory ->
                        val newOption =
                            AppsViewModel.searchOptions.first { it.key == newSearchByCategory }
                        currentSelectedSearchByOptionState.value = newOption
                        if (appsViewModel.searchQuery != null) fetchData(tabs = tabs)
                    }
                ) { _ -> }
            },
            showGoToTopFAB = true,
            listState = rememberLazyListState()
        ) {
            // Each branch emits lazy-list items, so the list content follows the current result
            // state.
            when (apiResultWrapperContract.value) {
                is APIResultWrapper.Loading -> {
                    item {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 20.dp)
                                .wrapContentWidth(Alignment.CenterHorizontally)
                        )
                    }
                }

                is APIResultWrapper.Error -> {
                    // fillParentMaxHeight makes the error section as tall as the visible list
                    // area. The API-key-expired action uses a safe call, so it does nothing when
                    // NFACoreUtil.callback is null.
                    item {
                        MESErrorSection(
                            error = apiResultWrapperContract.value as APIResultWrapper.Error,
                            modifier = Modifier
                                .fillParentMaxHeight()
                                .fillMaxWidth(),
                            onAPIKeyExpired = {
                                NFACoreUtil.callback?.onAPIKeyExpired()
                            },
                            onRetry = {
                                fetchData(tabs)
                            })
                    }
                }

                is APIResultWrapper.Success -> {
                    // The safe cast plus orEmpty turns missing data or a null items list into an
                    // empty list, so the count reads 0.
                    val dataList =
                        (apiResultWrapperContract.value as? APIResultWrapper.Success<AppsListModel>)?.data?.items.orEmpty()
                    // The results header counts the items. It marks a search as applied whenever
                    // searchQuery is non-null, even if the category alone changed.
                    item {
                        MESResultsFoundText(
                            isFilterOrSearchApplied = appsViewModel.searchQuery != null,
                            count = dataList.size,
                            itemName = titleRes
                        )
                    }
                    // Item ids are the lazy-list keys, and Compose requires them to be unique. Two
                    // items with the same id would make the list throw.
                    items(
                        count = dataList.size,
                        key = { index -> dataList[index].id }
                    ) { index ->
                        NFAAppsItemComposable(navController = controller, itemData = dataList[index], currentTab = tabs)
                        // A divider follows every row, including the last.
                        ListItemDivider()
                    }
                }
            }
        }
    }
}
