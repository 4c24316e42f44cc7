/*
 * Shows the results-found line above the wireless controller list, counting the model's entries
 * and labelling them with the tab's item name.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.calvodex.mes_utils.common.components.mes_page.MESResultsFoundText
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

internal class WLCResultsHeader(
    private val data: WLCDataModel,
    private val wlcTabViewModel: WLCTabViewModel,
    private val currentTab: WLCViewModel.WLCTab
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The filter flag is true whenever searchQuery is non-null, whatever its content.
        MESResultsFoundText(
            count = data.list.size,
            isFilterOrSearchApplied = wlcTabViewModel.searchQuery != null,
            itemName = currentTab.itemIdentifierRes
        )
    }
}
