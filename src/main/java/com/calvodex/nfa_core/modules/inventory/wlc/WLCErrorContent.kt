/*
 * Renders the failed state of the wireless controller inventory list as a single lazy list item.
 * It reads the error from the shared list state. An expired API key is reported to the core
 * callback, if one is set. Retry calls fetchData with the tab, view models and time frame that
 * this object holds.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.nfa_core.NFACoreUtil
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

internal class WLCErrorContent(
    private val currentTab: WLCViewModel.WLCTab,
    private val wlcViewModel: WLCViewModel,
    private val wlcTabViewModel: WLCTabViewModel,
    private val inventoryViewModel: InventoryViewModel,
    private val listState: MutableState<APIResultWrapper<WLCDataModel>>,
    private val timeFrame: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
       // The cast assumes the list state holds an Error at this moment, so invoking this item for
       // any other state throws ClassCastException.
       val error = (listState.value as APIResultWrapper.Error)
        MESErrorSection(
            error = error,
            modifier = with(itemScope) { Modifier.fillParentMaxHeight() }.fillMaxWidth(),
            onAPIKeyExpired = {
                NFACoreUtil.callback?.onAPIKeyExpired()
            },
            onRetry = {
                fetchData(currentTab, wlcViewModel, wlcTabViewModel, inventoryViewModel, timeFrame)
            }
        )
    }
}
