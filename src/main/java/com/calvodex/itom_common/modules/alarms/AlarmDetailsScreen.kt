/*
 * Registers the alarm details destination, which builds a list of alarm ids from the list screen's
 * loaded results and pages through them, one alarm per page. The AlarmsRepositoryViewModel is
 * scoped to the module root entry, so actions and deletions are shared with the list and across
 * pages. Each page has its own AlarmDetailsViewModel, keyed by alarm id, that loads properties,
 * events, notes and, for some event types, firewall details. Action results come back through
 * AlarmActionsHandlerComposable, which logs an event, may show a snackbar, and then either
 * refreshes or leaves the screen.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.calvodex.itom_common.R
import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.components.AlarmActionsHandlerComposable
import com.calvodex.itom_common.modules.alarms.components.AlarmDetailsHeader
import com.calvodex.itom_common.modules.alarms.components.alarmPropertiesData
import com.calvodex.itom_common.modules.alarms.components.notesSection
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.common.DrillDownInfo
import com.calvodex.itom_common.utils.common.getAlarmsColors
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.KeyValuePair
import com.calvodex.mes_utils.common.components.mes_page.MESPageDefaultRenderer
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.ui.theme.MESColors
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * [AlarmsModuleRoutes.AlarmDetails] destination: the alarms of the list it was opened from, one a
 * page, starting at the tapped one.
 */
fun NavGraphBuilder.alarmsDetailsScreen(
    navController: NavController,
    onNavigate: (DrillDownInfo.DrillDownData) -> Unit
) {
    // The route carries the tapped alarm's id and, optionally, the tab it was opened from.
    composable<AlarmsModuleRoutes.AlarmDetails> { backStackEntry ->
        val route = backStackEntry.toRoute<AlarmsModuleRoutes.AlarmDetails>()
        // Scoped to the ModuleRoot back-stack entry rather than to this destination, so the list
        // screen sees the same instance. getBackStackEntry throws if ModuleRoot is not on the back
        // stack.
        val alarmsRepositoryViewModel = viewModel<AlarmsRepositoryViewModel>(
            viewModelStoreOwner = navController.getBackStackEntry(AlarmsModuleRoutes.ModuleRoot)
        )
        // The list screen keeps each tab's list view model under the tab's name.
        val listViewModel = route.alarmTab?.let { tab ->
            navController.previousBackStackEntry?.let { viewModel<AlarmsListViewModel>(viewModelStoreOwner = it, key = tab) }
        }
        // Remembered without keys, so the page order stays fixed while this entry is composed,
        // even if the list or the repository changes.
        val alarmIdList = remember {
            // Takes the tab's loaded ids without duplicates and drops any the repository marks
            // deleted. If the list state is not a Success or has no alarms, shown is null.
            val shown = (listViewModel?.alarmsListState?.value as? APIResultWrapper.Success)?.data?.alarms?.distinct()
                ?.filter { id -> alarmsRepositoryViewModel.fetchItems(listOf(id)).none { it.deleted.value } }
            // Falls back to just the tapped id when there is no list or the tapped alarm is not in
            // it. This keeps indexOf below from returning -1.
            if (shown != null && route.alarmID in shown) shown else listOf(route.alarmID)
        }
        // Opens on the tapped alarm; for example, with ids [a, b, c] and alarmID b, the pager
        // starts at page 1 of 3.
        val pagerState = rememberPagerState(initialPage = alarmIdList.indexOf(route.alarmID)) { alarmIdList.size }
        HorizontalPager(state = pagerState) { page ->
            AlarmsDetailsPagerPage(page, pagerState, alarmIdList, navController, onNavigate, alarmsRepositoryViewModel)
        }
    }
}

/** One alarm: its properties and actions, events and notes. */
@Composable
fun AlarmDetailsScreen(
    modifier: Modifier,
    navController: NavController,
    alarmId: String,
    onNavigate: (DrillDownInfo.DrillDownData) -> Unit,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel
) {
    // Keyed by alarm id because all pages share one view model owner; the key gives each page its
    // own state, and revisiting a page reuses that state.
    val viewModel = viewModel<AlarmDetailsViewModel>(key = alarmId)
    // The cast throws if the screen is hosted in an activity that is not an AppCompatActivity.
    val activity = LocalActivity.current as AppCompatActivity
    val focusRequester = remember { FocusRequester() }
    val snackBarHostState = remember { SnackbarHostState() }
    // Conflated, so if messages arrive faster than they are collected, only the newest waiting one
    // is kept.
    val snackbarChannel = remember { Channel<String>(Channel.CONFLATED) }
    LaunchedEffect(snackbarChannel) {
        snackbarChannel.receiveAsFlow().collect(AlarmsDetailsScreenSnackbarCollector(snackBarHostState))
    }
    // Runs on first composition and again whenever the id changes. Each fetch passes silent = true
    // when its state already holds a Success, that is, when data is already on screen.
    LaunchedEffect(alarmId) {
        viewModel.alarmId = alarmId
        viewModel.fetchAlarmProperties(alarmId, silent = viewModel.alarmDetailsState.value is APIResultWrapper.Success)
        viewModel.fetchNotes(silent = viewModel.notesState.value is APIResultWrapper.Success)
    }

    // After each success: Delete leaves the screen because the alarm is gone, AddNotes reloads
    // only the notes, and any other action reloads the properties. Both outcomes are logged as
    // details events.
    AlarmActionsHandlerComposable(
        alarmsRepositoryViewModel = alarmsRepositoryViewModel,
        onActionSuccess = { action, result ->
            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.alarmActionEvent(action, true))
            if (action !is AlarmActions.Ping && action !is AlarmActions.Traceroute && result.data.isNotEmpty()) {
                // Ping and Traceroute results are not shown as snackbars, and neither is an empty
                // message. On a conflated channel, trySend does not suspend and succeeds while the
                // channel is open.
                snackbarChannel.trySend(result.data)
            }
            when (action) {
                is AlarmActions.Delete -> navController.navigateUp()
                is AlarmActions.AddNotes -> viewModel.fetchNotes(silent = true)
                else -> viewModel.fetchAlarmProperties(alarmId, silent = true)
            }
        },
        onActionFailed = { action, _ ->
            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.alarmActionEvent(action, false))
        },
        handleAddNotes = false
    )

    Scaffold(
        modifier = modifier,
        snackbarHost = { SnackbarHost(snackBarHostState) },
        topBar = {
            MESToolbar(
                title = stringResource(R.string.alarm_details),
                navigationIcon = MESToolbar.backIcon,
                onBackPressed = { navController.navigateUp() },
                actions = { AlarmDetailsShareAction(LocalContext.current, alarmId, viewModel.alarmDetailsState) }
            )
        }
    ) { paddingValues ->
        MESPageDefaultRenderer(
            apiResult = viewModel.alarmDetailsState.value,
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            onRefresh = { isPullToRefresh ->
                viewModel.fetchAlarmProperties(alarmId, silent = isPullToRefresh)
                viewModel.fetchNotes(silent = isPullToRefresh)
            },
            apiExpiredCallback = { ITOMCommonUtil.callback?.onAPIKeyExpired() }
        ) { pageModifier ->
            val alarmProperties = (viewModel.alarmDetailsState.value as APIResultWrapper.Success).data ?: return@MESPageDefaultRenderer
            // renderFirewallDetails decides from the event type whether the firewall block
            // applies. Only then is the extra fetch launched, and only once per event type.
            val showFirewallDetails = AlarmDetailsViewModel.renderFirewallDetails(alarmProperties.eventType)
            if (showFirewallDetails) {
                LaunchedEffect(alarmProperties.eventType) { viewModel.fetchFWAAlertDetails(alarmProperties.eventType) }
            }
            // Events and firewall details are optional: anything other than a Success, such as
            // loading or an error, shows as no events and no firewall rows.
            val events = (viewModel.eventsState.value as? APIResultWrapper.Success)?.data ?: emptyList()
            val eventsTitle = stringResource(R.string.events)
            val firewallDetails = (viewModel.fwaAlertDetailsState.value as? APIResultWrapper.Success)?.data?.details
            LazyColumn(modifier = pageModifier.background(MESColors.tintGrey)) {
                alarmPropertiesData(
                    onNavigate = onNavigate,
                    activity = activity,
                    alarmProperties = alarmProperties,
                    onAlarmActionButtonPressed = { alarmsRepositoryViewModel.performAction(it) }
                )
                // Firewall rows appear only once the event type qualifies and their fetch has
                // succeeded.
                if (showFirewallDetails && firewallDetails != null) {
                    items(firewallDetails.size) { index ->
                        KeyValuePair(firewallDetails[index].first, firewallDetails[index].second, Modifier.background(MESColors.tintSurface).padding(horizontal = 15.dp, vertical = 5.dp))
                    }
                }
                // The header count is the size of the events list, so it reads 0 until events have
                // loaded.
                item {
                    AlarmDetailsHeader(
                        modifier = Modifier.fillParentMaxWidth().padding(top = 5.dp).background(MESColors.tintSurface).padding(10.dp),
                        iconRes = R.drawable.ic_alarm_events,
                        text = eventsTitle,
                        count = events.size
                    )
                }
                items(events.size) { index ->
                    val event = events[index]
                    // IntrinsicSize.Min height lets the severity stripe below, which uses
                    // fillMaxHeight, stretch to the height of the two text lines.
                    Row(modifier = Modifier.fillParentMaxWidth().height(IntrinsicSize.Min).background(MESColors.tintSurface).padding(horizontal = 15.dp, vertical = 8.dp)) {
                        Spacer(Modifier.width(3.dp).fillMaxHeight().background(Color(getAlarmsColors(event.severity))))
                        Column(Modifier.padding(start = 10.dp)) {
                            Text(event.message, color = MESColors.textPrimary, fontSize = 15.sp)
                            Text(event.time, color = MESColors.textSecondary, fontSize = 13.sp)
                        }
                    }
                }
                item { Spacer(Modifier.height(5.dp)) }
                // Notes are drawn from the current notes state; "View all" navigates to the
                // AlarmNotes route for this alarm.
                notesSection(
                    alarmDetailsViewModel = viewModel,
                    alarmsRepositoryViewModel = alarmsRepositoryViewModel,
                    notesState = viewModel.notesState.value,
                    focusRequester = focusRequester,
                    onViewAllClicked = { navController.navigate(AlarmsModuleRoutes.AlarmNotes(alarmId)) }
                )
            }
        }
    }
}
