package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Coroutine body that animates the pager to the given page.
internal fun animateToPage(pagerState: PagerState, page: Int): suspend CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page)
}
