/*
 * Registers the alarm notes destination and draws the notes page for one alarm. The navigation
 * entry reads the alarm id from the route. It takes the shared repository view model from the
 * module root entry and a per-alarm details view model, then loads notes once. The screen watches
 * the details view model's notes state to show the list, the refresh button and the retry page.
 * Note actions from the bottom input field and from the action handler go through the repository
 * view model, and success triggers a silent refetch. One remembered list state lets both the
 * refetch effect and the input field scroll the list.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.calvodex.itom_common.R
import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.components.AlarmActionsHandlerComposable
import com.calvodex.itom_common.modules.alarms.components.NoteChatItem
import com.calvodex.itom_common.modules.alarms.components.NotesInputFieldWithNotesActionHandlerComposable
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.containers.LazyColumnWithGoToTopFABAndCollapseOnScroll
import com.calvodex.mes_utils.common.components.mes_page.MESPage
import com.calvodex.mes_utils.common.components.mes_page.MESToolbar
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Uses navController both to find the module root entry that owns the shared view model and to pop
 * the back stack when no back dispatcher is available.
 */
fun NavGraphBuilder.alarmNotesScreen(
    navController: NavController
) {
    composable<AlarmsModuleRoutes.AlarmNotes>(
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
    ) {
        // The alarm id is decoded from the typed route arguments and used both as the view model
        // key and as the id the details view model loads.
        val alarmID = it.toRoute<AlarmsModuleRoutes.AlarmNotes>().alarmID

        // The repository view model is shared with the whole alarms module
        val parentEntry = navController.getBackStackEntry(
            AlarmsModuleRoutes.ModuleRoot
        )

        // Scoping to the root entry rather than to this destination gives every alarms screen the
        // same repository instance. Calling getBackStackEntry requires ModuleRoot to be on the
        // back stack, or Navigation throws.
        val alarmsRepositoryViewModel: AlarmsRepositoryViewModel = viewModel(
            viewModelStoreOwner = parentEntry
        )

        val owner = LocalViewModelStoreOwner.current
        // Fails fast with an IllegalStateException carrying this message if composed outside a
        // view model store owner.
        checkNotNull(value = owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

        // Keying by alarmID keeps a separate details view model for each alarm id within the same
        // owner.
        val alarmsDetailsViewModel: AlarmDetailsViewModel = viewModel(
            viewModelStoreOwner = owner,
            key = alarmID
        )

        // Runs once when this entry enters composition. alarmId is set before fetchNotes, and a
        // retained view model that already holds a Success list, for example after a configuration
        // change, is not reloaded.
        LaunchedEffect(true) {
            alarmsDetailsViewModel.alarmId = alarmID

            if (alarmsDetailsViewModel.notesState.value !is APIResultWrapper.Success) {
                alarmsDetailsViewModel.fetchNotes()
            }
        }

        AlarmNotesScreen(
            alarmsDetailsViewModel,
            alarmsRepositoryViewModel,
            navController
        )

    }

}


@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun AlarmNotesScreen(
    alarmsDetailsViewModel: AlarmDetailsViewModel,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    navController: NavController
) {
    // Only the state holder is remembered. Each read of .value below subscribes the composition,
    // so new results recompose the screen.
    val notesState = remember {
        alarmsDetailsViewModel.notesState
    }

    // Handed to the input field so the field and this screen share one focus target.
    val focusRequester = remember {
        FocusRequester()
    }

    val coroutineScope = rememberCoroutineScope()

    val lazyListState = rememberLazyListState()


    // Null when no dispatcher owner is provided, in which case the toolbar back action falls back
    // to popBackStack.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Holds the id of the first note seen on the previous notes result and starts empty before
    // anything has loaded.
    val firstNoteId = remember {
        mutableStateOf("")
    }

    // Scroll back to the newest note whenever the first note in the list changes
    LaunchedEffect(notesState.value) {
        // Takes the id of the first note, or an empty string when the state is not Success or the
        // list is empty.
        val lastNoteId =
            (notesState.value as? APIResultWrapper.Success<List<AlarmDetailsModel.Note>>)?.data?.firstOrNull()?.id
                ?: ""

        // If a refetch changes the list from [n1, n2] to [n3, n1, n2], the id changes from n1 to
        // n3, so the list scrolls to the top. A refetch whose first note is still n1 leaves the
        // scroll position alone. The first successful load also scrolls, because the id changes
        // from empty to the first id.
        if (firstNoteId.value != lastNoteId) {
            // Launched in the remembered scope rather than the effect's own, so the delayed scroll
            // is not cancelled when the effect restarts on the next state change.
            coroutineScope.launch {
                delay(100)
                lazyListState.animateScrollToItem(0)
            }
        }

        // Updated after the comparison so the next state change is compared against this result.
        firstNoteId.value = lastNoteId
    }


    // Listens for alarm actions on the shared repository view model. Every success is logged to
    // analytics, and only a successful AddNotes reloads the notes.
    AlarmActionsHandlerComposable(
        alarmsRepositoryViewModel = alarmsRepositoryViewModel,
        onActionSuccess = { action, sharedEntity ->
            ITOMCommonUtil.callback?.addEventToApptics(
                ZAEvents.AlarmDetails.alarmActionEvent(action = action, isSuccess = true)

            )
            if (action is AlarmActions.AddNotes) {
                // Silent refetch after a note is added, so the new note appears without the full
                // loading page.
                alarmsDetailsViewModel.fetchNotes(silent = true)
            }
        },
        onActionFailed = { action, apiresult ->
            if (apiresult.errorType != APIResultWrapper.ErrorType.NO_INTERNET && !UserInfo.isDemo()) {
                // Failures are logged only when the error is not a missing connection and the user
                // is not in demo mode.
                ITOMCommonUtil.callback?.addEventToApptics(
                    ZAEvents.AlarmDetails.alarmActionEvent(action = action, isSuccess = false)

                )
            }
        },
        false
    )


    Scaffold(
        topBar = {
            MESToolbar(
                title = stringResource(id = R.string.notes),
                actions = {
                    if (notesState.value is APIResultWrapper.Success) {
                        // Shown only once notes are loaded. While loading or after an error,
                        // reloading goes through MESPage's onRetry instead. This click triggers a
                        // non-silent fetch.
                        IconButton(
                            onClick = {
                                alarmsDetailsViewModel.fetchNotes()
                            }
                        ) {
                            Icon(
                                modifier = Modifier.size(20.dp),
                                imageVector = Icons.Default.Refresh,
                                contentDescription = stringResource(id = R.string.refresh),
                                tint = MESColors.textPrimary
                            )
                        }
                    }
                },
                navigationIcon = MESToolbar.backIcon,
                onBackPressed = {
                    backPressedDispatcher?.onBackPressed() ?: navController.popBackStack()
                }
            )
        },

        bottomBar = {

            Box(
                modifier = Modifier
                    .background(MESColors.tintSurface)
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp)
            ) {
                // Input field that runs note actions itself. Every reported success reloads the
                // notes silently, whatever the action was.
                NotesInputFieldWithNotesActionHandlerComposable(
                    modifier = Modifier,
                    alarmDetailsViewModel = alarmsDetailsViewModel,
                    alarmsRepositoryViewModel = alarmsRepositoryViewModel,
                    onNotesActionSuccess = { actions, result ->
                        alarmsDetailsViewModel.fetchNotes(silent = true)
                    },
                    scroll2NoteBeingEdited = { noteId ->
                        val newIndex =
                            (notesState.value as? APIResultWrapper.Success<List<AlarmDetailsModel.Note>>)?.data
                                ?.indexOfFirst { it.id == noteId }
                        // Only scroll when the note is already in the loaded list
                        if (newIndex != null && newIndex >= 0) {
                            coroutineScope.launch {
                                lazyListState.animateScrollToItem(newIndex)
                            }
                        }
                    },
                    inPage = false,
                    focusRequester = focusRequester
                )
            }

        }

    ) { paddingValues ->

        val pageBackgroundColor = MESColors.tintGrey


        // MESPage picks what to draw from notesState, with retry and API-key-expiry callbacks. The
        // content lambda receives the modifier it passes in as it.
        MESPage(
            apiResult = notesState.value,
            onRetry = {
                alarmsDetailsViewModel.fetchNotes()
            },
            onAPIKeyExpired = {
                ITOMCommonUtil.callback?.onAPIKeyExpired()
            },
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            backgroundColor = pageBackgroundColor
        ) {

            // Falls back to an empty list when the state is not Success, so the grouping below
            // simply emits nothing.
            val notes =
                (notesState.value as? APIResultWrapper.Success<List<AlarmDetailsModel.Note>>)?.data ?: emptyList()

            Column(
                modifier = it
                    .background(pageBackgroundColor)
                    .fillMaxSize()
            ) {

                // weight(1f) makes the list take all the column height left over.
                LazyColumnWithGoToTopFABAndCollapseOnScroll(
                    modifier = Modifier
                        .weight(1f),
                    listState = lazyListState,
                    showGoToTopFAB = true
                ) {

                    // Notes are shown grouped under their date
                    val groupedItems = notes.groupBy {
                        // groupBy keeps the order in which each date first appears and the order
                        // of notes within it. For example, [a(d1), b(d2), c(d1)] becomes d1: [a,
                        // c] then d2: [b].
                        it.dateStr
                    }

                    // The inner notes shadows the full list. Item keys are note ids, so they must
                    // be unique across all groups, or LazyColumn rejects the duplicate key.
                    groupedItems.forEach { (date, notes) ->
                        items(
                            count = notes.size,
                            key = { position ->
                                notes[position].id
                            }
                        ) { position ->

                            NoteChatItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(pageBackgroundColor)
                                    .padding(5.dp)
                                    .background(MESColors.tintSurface, RoundedCornerShape(14.dp))
                                    .padding(10.dp),
                                note = notes[position],
                                alarmsRepositoryViewModel = alarmsRepositoryViewModel,
                                alarmDetailsViewModel = alarmsDetailsViewModel,
                            )
                        }

                        // The date label is emitted after its group's notes, as an unkeyed item.
                        item {
                            // includeFontPadding = false removes the platform's extra font
                            // padding, so the label's height comes from the explicit padding only.
                            Text(
                                modifier = Modifier
                                    .background(pageBackgroundColor)
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp, vertical = 10.dp),
                                text = date,
                                color = MESColors.textSecondary,
                                fontSize = 14.sp,
                                fontFamily = MESTypography.fontFamilyRobotoRegular,
                                style = TextStyle(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                                textAlign = TextAlign.Center,
                            )
                        }

                    }

                }
            }

        }

    }
}
