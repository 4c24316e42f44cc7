/*
 * Wraps a time-frame choice as a function object of type () -> Unit, so it can be passed to any
 * handler that expects a no-argument lambda. Each invoke forwards the inventory view model, the
 * chosen entry, the sheet state, the tab, both WLC view models and the time-frame state to
 * timeSelectionAction, in that order.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.runtime.MutableState

import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel

internal class WLCTimeSelectionClick(
    private val inventoryViewModel: InventoryViewModel,
    private val entry: Map.Entry<String, String>,
    private val sheetState: BottomSheet3HostState,
    private val currentTab: WLCViewModel.WLCTab,
    private val wlcViewModel: WLCViewModel,
    private val wlcTabViewModel: WLCTabViewModel,
    private val timeFrame: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        timeSelectionAction(
            inventoryViewModel,
            entry,
            sheetState,
            currentTab,
            wlcViewModel,
            wlcTabViewModel,
            timeFrame
        )
    }
}
