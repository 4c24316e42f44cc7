/*
 * Renders a single page of the tab pager by handing WLCTabSection two tabs from the same loaded
 * list: the one at this page's index and the one at pagerState.currentPage. The caller must only
 * compose this once the list is Success.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel

// One pager page: the tab at this page, shown alongside the tab the pager currently rests on.
@Composable
internal fun PagerScope.WLCPagerPage(
    page: Int,
    data: APIResultWrapper<List<WLCViewModel.WLCTab>>,
    pagerState: PagerState,
    navController: NavController,
    wlcViewModel: WLCViewModel,
    inventoryViewModel: InventoryViewModel,
) {
    // Any wrapper other than Success makes the cast throw, and a page or currentPage outside the
    // list's range fails the index lookup.
    WLCTabSection(
        Modifier.fillMaxSize(),
        navController,
        (data as APIResultWrapper.Success).data[page],
        data.data[pagerState.currentPage],
        wlcViewModel,
        inventoryViewModel
    )
}
