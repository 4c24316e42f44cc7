/*
 * Shows the results-count line above the alarms list. The count is the server total minus alarms
 * deleted locally, and the line also flags whether a search or filter narrowed the results.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.calvodex.itom_common.R
import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.mes_page.MESResultsFoundText

internal class AlarmsListResultsItem(
    private val apiResult: APIResultWrapper<AlarmsListModel>,
    private val deletedAlarmsIfAny: Int,
    private val alarmsListViewModel: AlarmsListViewModel
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        with(item) {
            // Requires a Success result, or the cast throws. For example, a total of 50 with 3
            // deleted shows 47.
            val totalCount = (apiResult as APIResultWrapper.Success).data.total.minus(deletedAlarmsIfAny)
            MESResultsFoundText(
                isFilterOrSearchApplied = (alarmsListViewModel.alarmsSearchQuery != null) || !alarmsListViewModel.filterState.value.isEmpty(),
                count = totalCount,
                itemName = R.string.alarms
            )
        }
    }
}
