package com.calvodex.nfa_core.modules.inventory.snapshot

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.toRoute

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.ScrollableTabLayoutWithArrowIndicators
import com.calvodex.mes_utils.common.components.ScrollableTabView
import com.calvodex.mes_utils.common.components.mes_page.MESPage
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.components.mes_page.SwipeDown2Refresh
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.snapshot.model.SnapDetailsModel
import com.calvodex.nfa_core.modules.inventory.snapshot.viewmodel.SnapshotViewModel

/**
 * Top-level Snapshot screen composable.
 *
 * Responsibilities:
 * - hosts [SwipeDown2Refresh]
 * - observes snapshot data state from [SnapshotViewModel]
 * - owns the two tab states:
 *   - tab row state: [selectedTabIndex]
 *   - selected widget inside the current tab: [tabbedWidgetsState]
 * - resolves [SnapDetailsModel.SnapTab.associatedWidgetIDs] into actual [SnapDetailsModel.SnapWidget]s
 *   through [SnapDetailsModel.widgetMap]
 *
 * Navigation argument:
 * - [snapDetailsRoute] supplies the toolbar title and section and is used for snapshot and
 *   widget fetching
 *
 * Tab and widget switches put the widget state back to loading before the new selection is shown.
 * Swiping down reloads the selected widget's data through [SnapshotViewModel.fetchWidgetData].
 */

fun NavGraphBuilder.snapshotScreen(navController: NavController) {
    // The route is registered with every transition set to null, and its arguments are decoded
    // into the typed route object below.
    composable<NFAInventoryModuleRoutes.NFASnapDetails>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
    ) {
        SnapshotScreen(navController,it.toRoute<NFAInventoryModuleRoutes.NFASnapDetails>())

    }
}

@Composable
internal fun SnapshotScreen(navController: NavController, snapDetailsRoute: NFAInventoryModuleRoutes.NFASnapDetails) {
    val snapshotViewModel = viewModel<SnapshotViewModel>()
    // The tab index lives in the ViewModel, so it outlives this composable's recompositions;
    // remember only caches the reference, and reading intValue still tracks changes.
    val selectedTabIndex = remember { snapshotViewModel.selectedTabIndex }
    // Keyed on Unit, so the snapshot is fetched once when the screen enters composition, not on
    // recomposition or when the route changes.
    LaunchedEffect(Unit) {
        snapshotViewModel.fetchSnapshot(snapDetailsRoute)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The title comes from the route's `displayName`, falling back to the generic details label.
        MESToolbar(
            title = snapDetailsRoute.getKey("displayName")
                .ifBlank { null }
                ?: stringResource(R.string.details),
            subtitle = snapDetailsRoute.routeDataJson.optInt("section").takeIf { it != 0 }
                ?.let { stringResource(it) },
            navigationIcon = MESToolbar.backIcon,
            onBackPressed = navController::navigateUp
        )

        MESPage(
            apiResult = snapshotViewModel.snapshotState.value,
            onRetry = {},
            modifier = Modifier.weight(1f),
            onAPIKeyExpired = NFACoreUtil::onAPIKeyExpired
        ) { pageModifier ->
            Column(modifier = pageModifier.fillMaxSize()) {
                (snapshotViewModel.snapshotState.value as? APIResultWrapper.Success)?.data?.let { snapshotData ->
                    val tabList = snapshotData.tabList
                    // Requires a non-empty tab list with the stored index in range; otherwise
                    // indexing throws.
                    val tab = tabList[selectedTabIndex.intValue]
                    // Every widget ID a tab lists must exist in widgetMap; a missing ID throws
                    // here.
                    val tabbedWidgetsList = tab.associatedWidgetIDs.map { id -> snapshotData.widgetMap[id]!! }
                    // Index of the selected widget within the current tab.
                    val tabbedWidgetsState = remember { mutableIntStateOf(0) }
                    ScrollableTabLayoutWithArrowIndicators(
                        selectedTabIndex = selectedTabIndex.intValue,
                        tabTitles = tabList.map { NFACoreUtil.getAPIClientString(it.name) },
                        onTabClick = {
                            if (selectedTabIndex.intValue != it) {
                                // Mark the widget data as loading so the previous tab's widget
                                // data is not shown for the new tab.
                                snapshotViewModel.widgetState.value = APIResultWrapper.Loading()
                                // The loading state is set before the index changes, so the new
                                // selection is never drawn with the old widget's data.
                                selectedTabIndex.intValue = it

                                // Reset the inner widget tab because the new tab has its own
                                // widget list.
                                tabbedWidgetsState.intValue = 0
                            }
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        false,
                        divider = {}
                    )
                    // The inner widget row appears only when a tab has more than one widget; with
                    // exactly one it is selected implicitly.
                    if (tabbedWidgetsList.size > 1) {
                        ScrollableTabView(
                            selectedTabIndex = tabbedWidgetsState.intValue,
                            tabTitles = tabbedWidgetsList.map { NFACoreUtil.getAPIClientString(it.name) },
                            onTabClick = {
                                if (tabbedWidgetsState.intValue != it) {
                                    // Mark the widget data as loading before the newly selected
                                    // widget is shown.
                                    snapshotViewModel.widgetState.value = APIResultWrapper.Loading()
                                    tabbedWidgetsState.intValue = it
                                }
                            })
                        ListItemDivider()
                    }
                    // This caches the ViewModel's state holder, not its value, so reads of
                    // widgetState.value below still follow updates.
                    val widgetState = remember { snapshotViewModel.widgetState }
                    // The index stays in range because tab switches reset it to 0; a tab with no
                    // widgets throws here.
                    val selectedWidget = tabbedWidgetsList[tabbedWidgetsState.intValue]
                    val lazyListState = rememberLazyListState()
                    SwipeDown2Refresh(
                        onRefresh = {
                            snapshotViewModel.fetchWidgetData(snapshotData, selectedWidget, snapDetailsRoute)
                        }
                    ) {
                        // Selection states are passed as holders rather than values so the content
                        // can read and change the current tab and widget.
                        SnapshotScreenContent(
                            vm = snapshotViewModel,
                            snapshotData = snapshotData,
                            selectedWidget = selectedWidget,
                            snapDetailsRoute = snapDetailsRoute,
                            tabbedWidgetsList = tabbedWidgetsList,
                            tabbedWidgetsLazyListState = lazyListState,
                            selectedTabIndex = selectedTabIndex,
                            selectedWidgetIndex = tabbedWidgetsState,
                            widgetState = widgetState
                        )
                    }
                }
            }
        }
    }

}
