/*
 * Fills one pager page with alarm details. The full details screen is composed only for pages the
 * pager is showing, moving to or resting on.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.calvodex.itom_common.utils.common.DrillDownInfo

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun PagerScope.AlarmsDetailsPagerPage(
    page: Int,
    pagerState: PagerState,
    alarmIdList: List<String>,
    navController: NavController,
    onNavigate: (DrillDownInfo.DrillDownData) -> Unit,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel
) {
    // Only the current, target and settled pages are composed, so at most three detail screens
    // exist at once. For example, a swipe from page 2 to page 3 composes both pages, and the other
    // pages stay empty.
    if (page == pagerState.currentPage
        || page == pagerState.targetPage
        || page == pagerState.settledPage
    ) {
        // page must be a valid index into alarmIdList, or this throws.
        val alarmId = alarmIdList[page]
        AlarmDetailsScreen(
            Modifier.fillMaxSize(),
            navController,
            alarmId,
            onNavigate,
            alarmsRepositoryViewModel
        )
    }
}
