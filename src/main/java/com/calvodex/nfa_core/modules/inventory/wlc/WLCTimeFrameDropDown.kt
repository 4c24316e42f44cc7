/*
 * Shows the selected time frame as a filter drop-down label, and tapping it opens the time
 * selection bottom sheet. The label is looked up from timeFrame on every recomposition.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.calvodex.mes_utils.common.components.bottomsheet3.BottomSheet3HostState
import com.calvodex.mes_utils.common.components.filter.MESCommonFilterDropDown
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.CommonInventoryFragment

// Drop-down in the search bar that shows the selected time frame and opens the time selection sheet.
@Composable
internal fun RowScope.WLCTimeFrameDropDown(
    timeSelectionBottomSheet: BottomSheet3HostState,
    timeFrame: MutableState<String>,
) {
    // Maps the time frame key to a string resource id. A key not in the map gives null.
    val timePeriod = CommonInventoryFragment.timePeriodMap[timeFrame.value]
    // An unknown or unmapped time frame shows the R.string.none text instead of failing.
    val label = stringResource(timePeriod ?: R.string.none)
    // Keyed on the sheet state, so the same click lambda is reused across recompositions until a
    // different sheet state is passed.
    val onClick: () -> Unit = remember(timeSelectionBottomSheet) {
        { timeSelectionBottomSheet.show() }
    }
    MESCommonFilterDropDown(
        text = label,
        onClick = onClick,
    )
}
