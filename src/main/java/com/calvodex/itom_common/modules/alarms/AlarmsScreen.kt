/*
 * Shows the alarms module's list screen: a navigation destination, a tab row with a horizontal
 * pager, and, on the selected page only, a paged, refreshable alarm list. Multi-select state and
 * the search-by option live in AlarmsRepositoryViewModel, which is scoped to the module root back
 * stack entry so every tab and destination shares them. Each tab gets its own AlarmsListViewModel,
 * keyed by the tab, holding that tab's load state. Alarm actions report results back to the list
 * through AlarmActionsHandlerComposable, which shows snackbars through a conflated channel, can
 * trigger a refetch, and always ends multi-select.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvodex.itom_common.R
import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.components.AlarmActionsHandlerComposable
import com.calvodex.itom_common.modules.alarms.components.AlarmActionOptionsSelectorComposable
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.ScrollableTabLayoutWithArrowIndicators
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.common.components.mes_page.SwipeDown2Refresh
import com.calvodex.mes_utils.common.utils.Paginate
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * [AlarmsModuleRoutes.AlarmsList] Destination
 * @see [AlarmsModuleRoutes.AlarmsList]
 */
fun NavGraphBuilder.alarmsScreen(
    navController: NavController,
    showNavDrawer: (() -> Unit)?
){
    // The repository view model is taken from the ModuleRoot back stack entry, not this
    // destination, so its selection and filter state outlive this screen; getBackStackEntry throws
    // if ModuleRoot is not on the back stack.
    composable<AlarmsModuleRoutes.AlarmsList>{
        AlarmsScreen(
            navController = navController,
            showNavDrawer = showNavDrawer,
            alarmsRepositoryViewModel = viewModel<AlarmsRepositoryViewModel>(
                viewModelStoreOwner = navController.getBackStackEntry(AlarmsModuleRoutes.ModuleRoot)
            )
        )
    }
}

@Composable
internal fun AlarmsScreen(
    modifier:Modifier = Modifier,
    navController: NavController,
    showNavDrawer: (() -> Unit)?,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
){
    val coroutineScope = rememberCoroutineScope()
    // Tabs depend on the current product and are recomputed on every recomposition; the pager's
    // page count and the tabs[page] lookups below both rely on this same list.
    val tabs = getTabs(UserInfo.currentProduct)
    val tabItems = tabs.map { stringResource(it.resString) }
    val pagerState = rememberPagerState(pageCount = { tabItems.size })
    val snackBarHostState = remember{ SnackbarHostState() }
    // CONFLATED keeps only the newest unsent message. showSnackbar suspends until dismissed, so
    // messages sent while one is showing overwrite each other and only the last is shown next;
    // trySend never blocks the caller.
    val snackbarChannel = remember{ Channel<String>(Channel.CONFLATED) }
    LaunchedEffect(snackbarChannel) {
        snackbarChannel.receiveAsFlow().collect{
            snackBarHostState.showSnackbar(it)
        }
    }
    val multiSelectOption = remember{alarmsRepositoryViewModel.alarmMultiSelectOption}
    // Multi-select is on only when an action is set and it is not None; derivedStateOf recomposes
    // readers only when this boolean flips.
    val isMultiSelectEnabled = remember{derivedStateOf { multiSelectOption.value != null && multiSelectOption.value !is AlarmActions.None } }
    // Passing null leaves multi-select mode; passing an action whose ids are filled in enters it.
    val toggleMultiSelection:(AlarmActions?) -> Unit = { alarmAction ->
        alarmsRepositoryViewModel.alarmMultiSelectOption.value = alarmAction
    }
    Scaffold (
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(snackBarHostState){
                Snackbar(
                    snackbarData = it,
                    shape = RoundedCornerShape(5.dp)
                )
            }
        },
        topBar = {
            MESToolbar(
                title = if(isMultiSelectEnabled.value) "${multiSelectOption.value!!.ids.size} Selected" else stringResource(R.string.alarms),
                navigationIcon = if(isMultiSelectEnabled.value) MESToolbar.backIcon else if (showNavDrawer != null) MESToolbar.hamBurgerIcon else null,
                onBackPressed = if(isMultiSelectEnabled.value) { { toggleMultiSelection(null) } } else showNavDrawer ?: {},
                // Runs the chosen action on the selected alarms
                actions = { AlarmsToolbarActions(alarmsRepositoryViewModel, isMultiSelectEnabled, multiSelectOption)(this) }
            )
        }
    ){ paddingValues ->
        Column (
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In multi-select the tab row is hidden and pager swiping is disabled, so the
            // selection stays within one tab.
            if(!isMultiSelectEnabled.value){
                ScrollableTabLayoutWithArrowIndicators(
                    selectedTabIndex = pagerState.currentPage,
                    tabTitles = tabItems,
                    onTabClick = { coroutineScope.launch { pagerState.animateScrollToPage(it) } },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    isScrollable = true,
                    divider = {}
                )
            }
            HorizontalPager(state = pagerState, userScrollEnabled = !isMultiSelectEnabled.value, modifier = Modifier.weight(1f)) { page ->
                // Our page content
                AlarmsListScreen(
                    alarmTab = tabs[page],
                    selectedAlarmTab = tabs[pagerState.currentPage],
                    navController = navController,
                    multiSelectMode = isMultiSelectEnabled.value,
                    toggleMultiSelection = toggleMultiSelection,
                    alarmsRepositoryViewModel = alarmsRepositoryViewModel,
                    showSnackBar = {
                        snackbarChannel.trySend(it)
                    }
                )
            }

        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlarmsListScreen(
    alarmTab: AlarmTabs,
    selectedAlarmTab: AlarmTabs,
    navController: NavController,
    multiSelectMode: Boolean,
    toggleMultiSelection: (AlarmActions?) -> Unit,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    showSnackBar:(msg:String) -> Unit
){
    // The pager may compose neighbouring pages; returning early means only the visible tab fetches
    // and renders, and its effects leave the composition when another tab is selected.
    if(selectedAlarmTab != alarmTab) return

    // Keying by the tab gives each tab its own view model, and so its own list and pagination
    // state, within the same store owner.
    val alarmsListViewModel = viewModel<AlarmsListViewModel>(key = alarmTab.toString())

    //LazyColumnState
    val listState = rememberLazyListState()
    val alarmFilterOption = remember{ alarmsRepositoryViewModel.currentSelectedSearchByOption }

    val clearMultiSelect = {
        toggleMultiSelection(null)
    }

    // While multi-select is on, system back clears the selection instead of navigating.
    BackHandler(multiSelectMode,clearMultiSelect)

    fun fetchAlarms(replaceCurrentList: Boolean = false) {
        alarmsListViewModel.fetchAlarms(
            alertType = alarmTab.key,
            silent = replaceCurrentList,
            selectedSearchColName = alarmFilterOption.value.key,
            alarmsRepositoryViewModel = alarmsRepositoryViewModel
        )
    }

    // If the list already loaded and is on pagination page 1, it refetches with silent set to
    // true; in any other state it runs the default non-silent fetch.
    val pullAlarmData = {
        val alarmsListState = alarmsListViewModel.alarmsListState.value
        val isNeedToShowPlaceHolder = alarmsListState is APIResultWrapper.Success<*> && alarmsListState.currentPaginationPage == 1
        if(isNeedToShowPlaceHolder) fetchAlarms(true) else fetchAlarms()
    }

    // Runs each time this tab's list enters the composition, which happens again whenever the tab
    // becomes selected after the early return above.
    LaunchedEffect(Unit) {
        pullAlarmData()
    }

    //Pagination Logic
    listState.Paginate(currentState = alarmsListViewModel.alarmsListState.value){
        // A next page is requested only from a Success state, using the view model's
        // paginationCount.
        if(alarmsListViewModel.alarmsListState.value is APIResultWrapper.Success<*>)
            (alarmsListViewModel.alarmsListState.value as APIResultWrapper.Success<*>).paginationRequest(alarmsListViewModel.paginationCount)
    }

    // On success every action clears multi-select and logs an event. On failure an event is logged
    // unless the error is NO_INTERNET or the user is in demo mode.
    AlarmActionsHandlerComposable(
        alarmsRepositoryViewModel = alarmsRepositoryViewModel,
        onActionSuccess = {action,it ->
            if(action !is AlarmActions.Ping && action !is AlarmActions.Traceroute) {
                // The response data is cast to String. A blank response falls back to a localized
                // message for the action type, and any other text is shown as returned.
                if( (it.data as String).trim().isEmpty() ) {
                    showSnackBar(
                        ITOMCommonUtil.application.getString(
                            when (action) {
                                is AlarmActions.Delete -> R.string.deleted_successfully
                                is AlarmActions.Acknowledge -> R.string.acknowledged_successfully
                                is AlarmActions.UnAcknowledge -> R.string.unacknowledged_successfully
                                is AlarmActions.Clear -> R.string.cleared_successfully
                                is AlarmActions.AddNotes -> R.string.notes_added_successfully
                                else -> R.string.success
                            }
                        )
                    )
                } else {
                    showSnackBar(
                        it.data as String
                    )
                }
                // All successful actions except Ping, Traceroute and AddNotes reload the list so
                // it reflects the change.
                if(action !is AlarmActions.AddNotes) pullAlarmData()
            }
            /**
             * Common for All Alarm Actions
             */
            toggleMultiSelection(null)
            //Apptics Events
            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.Alarms.alarmActionEvent(alarmsRepositoryViewModel.currentAction.value,true,ids = (action.ids.size > 1)))
        },
        onActionFailed = {action,apiResultWrapper ->
            if(apiResultWrapper.errorType != APIResultWrapper.ErrorType.NO_INTERNET && !UserInfo.isDemo())
                ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.Alarms.alarmActionEvent(alarmsRepositoryViewModel.currentAction.value,false,ids = (action.ids.size > 1)))
        }
    )

    // Holds the id of the alarm whose quick-action selector is open, and null when the selector is
    // hidden; the state object is passed to each list item so a row can open it.
    val quickActionSelectorState = remember{ mutableStateOf<String?>(null) }
    var showQuickActionOptionSelector by quickActionSelectorState
    AlarmActionOptionsSelectorComposable(
        visible = showQuickActionOptionSelector != null,
        onActionSelected = {
            if(it != null && it !is AlarmActions.None && showQuickActionOptionSelector != null){
                // A quick action applies to just the one alarm whose selector was opened, so its
                // ids are set to that single id before multi-select is entered with it.
                alarmsRepositoryViewModel.alarmMultiSelectOption.value = it.apply { it.ids = listOf(showQuickActionOptionSelector!!) }
                toggleMultiSelection(it)
            }
            showQuickActionOptionSelector = null
        }
    )

    // Pull-to-refresh always uses the default non-silent fetch. The collapsible search bar is
    // removed while multi-select is on.
    SwipeDown2Refresh(
        onRefresh = {
            fetchAlarms()
        }
    ){ modifier ->
        LazyColumnWithGoToTopFABAndCollapseOnScroll(
            modifier = modifier.fillMaxSize(),
            collapsibleContent = if(multiSelectMode) null else {{AlarmsListSearchBarContent(alarmsListViewModel, alarmTab, alarmsRepositoryViewModel, navController,alarmFilterOption)(it)}},
            listState = listState
        ) {
            when(val alarmsListState = alarmsListViewModel.alarmsListState.value){
                is APIResultWrapper.Loading -> item { ITOMPlaceHolder.alarmsCard() }
                is APIResultWrapper.Error -> item {
                    AlarmsListErrorItem(alarmsListState, alarmsListViewModel, alarmTab, alarmsRepositoryViewModel, alarmFilterOption)(this)
                }
                is APIResultWrapper.Success -> {
                    // Lazy list keys must be unique or LazyColumn throws, so repeated alarms are
                    // dropped before they are mapped to UI models keyed by id.
                    val alarms = alarmsListState.data.alarms.distinct()
                    val uiModels = alarmsRepositoryViewModel.fetchItems(alarms)
                    // The deleted count is worked out from the raw alarms and shown in the results
                    // header.
                    val deletedAlarmsCount = alarmsRepositoryViewModel.deletedAlarmsCount(alarms)
                    if(!multiSelectMode){
                        // The results header is hidden in multi-select, leaving only the
                        // selectable rows and the footer.
                        item { AlarmsListResultsItem(alarmsListState, deletedAlarmsCount, alarmsListViewModel)(this) }
                    }
                    items(count = uiModels.size, key = { uiModels[it].id }) { index ->
                        AlarmListItemContent(uiModels, multiSelectMode, alarmsRepositoryViewModel, showSnackBar, navController, alarmTab, quickActionSelectorState)(this, index)
                    }
                    // The footer reflects the Success state's pagination, shown after the last
                    // row.
                    item { AlarmsPaginationFooter(alarmsListState)(this) }
                }
            }
        }
    }
}
