/*
 * Two inputs drive this screen body. The selected tab and widget indices key a LaunchedEffect that
 * asks the view model to fetch, and widgetState picks the list's single item: a full-height
 * spinner, an error section with retry, or the widget's content. The widget's filters sit in the
 * list's collapsible header. Nothing here writes widgetState, so the item changes only when
 * whoever holds that state sets a new value.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.snapshot.model.SnapDetailsModel
import com.calvodex.nfa_core.modules.inventory.snapshot.viewmodel.SnapshotViewModel

/**
 * The selected widget of the snapshot: its data is fetched whenever the selected tab or widget
 * changes, then shown under its filters as a spinner, the error, or the widget's content.
 */
@Composable
internal fun SnapshotScreenContent(
    vm: SnapshotViewModel,
    snapshotData: SnapDetailsModel,
    selectedWidget: SnapDetailsModel.SnapWidget,
    snapDetailsRoute: NFAInventoryModuleRoutes.NFASnapDetails,
    tabbedWidgetsList: List<SnapDetailsModel.SnapWidget>,
    tabbedWidgetsLazyListState: LazyListState,
    selectedTabIndex: MutableIntState,
    selectedWidgetIndex: MutableIntState,
    widgetState: MutableState<APIResultWrapper<String>>
) {
    // The effect is keyed on the indices only. A new selection cancels a running effect and
    // fetches again, while recomposing with the same indices, or with only selectedWidget changed,
    // fetches nothing.
    LaunchedEffect(selectedTabIndex.intValue, selectedWidgetIndex.intValue) {
        vm.fetchWidgetData(snapshotData, selectedWidget, snapDetailsRoute)
    }
    LazyColumnWithGoToTopFABAndCollapseOnScroll(
        modifier = Modifier.fillMaxSize(),
        listState = tabbedWidgetsLazyListState,
        collapsibleContent = SnapshotWidgetFilterContent(vm, selectedWidget, snapshotData, snapDetailsRoute)::invoke
    ) {
        // One item is emitted for each state, and fillParentMaxHeight lets the spinner and the
        // error fill the list's viewport.
        when (val result = widgetState.value) {
            is APIResultWrapper.Loading -> item {
                MESProgressIndicator(Modifier.fillParentMaxHeight().fillMaxWidth())
            }
            is APIResultWrapper.Error -> item {
                // Retry calls fetchWidgetData itself because the indices are unchanged, so the
                // effect would not run again.
                MESErrorSection(
                    modifier = Modifier.fillParentMaxHeight().fillMaxWidth(),
                    error = result,
                    onAPIKeyExpired = { NFACoreUtil.onAPIKeyExpired() },
                    onRetry = { vm.fetchWidgetData(snapshotData, selectedWidget, snapDetailsRoute) }
                )
            }
            is APIResultWrapper.Success -> item { SnapshotWidgetItemContent(selectedWidget, result)(this) }
        }
    }
}
