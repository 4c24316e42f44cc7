/*
 * Shows a scrollable bottom sheet for picking a time period: a header row with a close action,
 * then one radio row per entry of CommonInventoryFragment.timePeriodMap. A row is marked when its
 * key equals timeFrameState.value. Tapping a row does three things in order: it writes the key to
 * inventoryViewModel.timeFrame, hides the sheet, then calls fetchData.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvodex.mes_utils.common.components.RadioListItem
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheetHeaderRow
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.CommonInventoryFragment
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel

/**
 * Every row's click handler captures these constructor values, while the sheet host state is not
 * stored and arrives with each invoke call.
 */
class TimeSelectionBottomSheetContent(
    private val inventoryViewModel: InventoryViewModel,
    private val currentTab: WLCViewModel.WLCTab,
    private val wlcViewModel: WLCViewModel,
    private val wlcTabViewModel: WLCTabViewModel,
    private val timeFrameState: MutableState<String>
) {

    @Composable
    operator fun invoke(bottomSheet3HostState: BottomSheet3HostState) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp)
        ) {
            // Header
            val onCloseClick = remember(bottomSheet3HostState) {
                { bottomSheet3HostState.hide() }
            }
            // The close lambda is remembered against the host state, so the header keeps the same
            // instance across recompositions until that state changes.
            BottomSheetHeaderRow(title = stringResource(R.string.choose_time), closeSheet = onCloseClick)

            // Options
            val timeFrame = timeFrameState.value
            
            // Each key is both the value compared with the selection and the value stored on
            // click, and its string resource is only display text. The remember calls below are
            // tracked by position, so changing the map's order or size between compositions shifts
            // which lambda belongs to which row.
            CommonInventoryFragment.timePeriodMap.forEach { (time, timeStrRes) ->
                val timeStr = stringResource(timeStrRes)
                // This is plain string equality, so a timeFrameState value that matches no key
                // leaves every row unselected.
                val isSelected = time == timeFrame
                
                // timeFrameState is not a key here because the lambda reads it from the class
                // field when it runs.
                val onClick = remember(inventoryViewModel, time, bottomSheet3HostState, currentTab, wlcViewModel, wlcTabViewModel) {
                    {
                        // The new period is stored before the sheet closes and the reload starts.
                        // The radio mark follows timeFrameState, which is only handed on to
                        // fetchData here.
                        inventoryViewModel.timeFrame.value = time
                        bottomSheet3HostState.hide()
                        
                        fetchData(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel, timeFrameState)
                    }
                }
                
                RadioListItem(
                    modifier = Modifier.fillMaxWidth(),
                    text = timeStr,
                    isSelected = isSelected,
                    onClick = onClick
                )
            }
        }
    }
}
