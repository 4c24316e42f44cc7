/*
 * Shows the filter controls for the selected snapshot widget, but only when the view model's
 * widget state is a success or an error that asks for a retry button. The renderer's reload action
 * calls back into the view model to fetch this widget's data again for the same snapshot and
 * route.
 */
package com.calvodex.nfa_core.modules.inventory.snapshot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.snapshot.components.WidgetFilterRenderer
import com.calvodex.nfa_core.modules.inventory.snapshot.model.SnapDetailsModel
import com.calvodex.nfa_core.modules.inventory.snapshot.viewmodel.SnapshotViewModel

internal class SnapshotWidgetFilterContent(
    private val snapshotViewModel: SnapshotViewModel,
    private val selectedWidget: SnapDetailsModel.SnapWidget,
    private val snapshotData: SnapDetailsModel,
    private val snapDetailsRoute: NFAInventoryModuleRoutes.NFASnapDetails,
) {
    @Composable
    operator fun invoke(collapsibleModifier: Modifier) {
        val widgetState = snapshotViewModel.widgetState.value
        // Loading states and errors without a retry button count as not renderable, so the filters
        // stay hidden while data loads.
        val hasRenderableWidgetState =
            widgetState is APIResultWrapper.Success ||
                    (widgetState is APIResultWrapper.Error && widgetState.retryButtonNeeded)

        if (hasRenderableWidgetState) {
            val filterParams = selectedWidget.parameters
            // The reload lambda is kept across recompositions and rebuilt only when one of these
            // four inputs changes.
            val onReload: () -> Unit = remember(
                snapshotViewModel,
                snapshotData,
                selectedWidget,
                snapDetailsRoute
            ) {
                { snapshotViewModel.fetchWidgetData(snapshotData, selectedWidget, snapDetailsRoute) }
            }
            WidgetFilterRenderer(collapsibleModifier, filterParams, onReload)
        }
    }
}
