/*
 * Renders one page of a horizontal alarm pager, with an invoke that fits the PagerScope.(Int) ->
 * Unit shape of a page lambda. Each page receives its own tab, the tab of the page currently
 * shown, navigation, the selection toggle and the view model. Snackbar requests are sent into a
 * channel rather than shown here.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import kotlinx.coroutines.channels.Channel

internal class AlarmsPagerContent(
    private val alarmTabs: List<AlarmTabs>,
    private val pagerState: PagerState,
    private val navController: NavController,
    private val toggleMultiSelection: (AlarmActions?) -> Unit,
    private val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    private val channel: Channel<String>,
    private val multiSelectModeDelegate: State<Boolean>,
    private val snackBarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // Both the index and pagerState.currentPage must be valid positions in alarmTabs, or the
        // lookup throws. The showSnackBar lambda dismisses any visible snackbar, then calls
        // trySend, which never suspends and drops the message when the channel refuses it.
        AlarmsListScreen(
            alarmTabs[index],
            alarmTabs[pagerState.currentPage],
            navController,
            multiSelectModeDelegate.value,
            toggleMultiSelection,
            alarmsRepositoryViewModel,
            showSnackBar = { message ->
                snackBarHostState.currentSnackbarData?.dismiss()
                channel.trySend(message)
            }
        )
    }
}
