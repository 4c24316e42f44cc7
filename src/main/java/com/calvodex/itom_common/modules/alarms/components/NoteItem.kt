/*
 * Renders an alarm's notes as chat-style entries with an author initial, text, time and a per-note
 * Edit/Delete menu, plus one shared input field that handles both adding and editing notes. The
 * field keeps its own draft text and copies each keystroke into pending actions held by two view
 * models: AlarmActions.AddNotes in currentAction for new notes and NotesAction.Edit in
 * currentNotesAction for edits. A note's menu writes Edit or Delete into currentNotesAction, and
 * the input composable reacts by prefilling and focusing the field or by asking for delete
 * confirmation. Launched effects watch both API result states to clear the draft, report events
 * and discard finished actions.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.itom_common.R
import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.itom_common.modules.alarms.AlarmDetailsViewModel
import com.calvodex.itom_common.modules.alarms.AlarmsRepositoryViewModel
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.AlertMessageDialog
import com.calvodex.mes_utils.common.components.ExpandableTextView
import com.calvodex.mes_utils.common.components.OverlayInfiniteCircularLoader
import com.calvodex.mes_utils.common.utils.modifiers.silentClickable
import com.calvodex.mes_utils.common.utils.thenIf
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * Shows one note. The menu trigger appears only for a note with a non-empty id when the current
 * user name is "admin" or matches addedBy. isExpanded picks 4 collapsed lines instead of 10 and
 * the full date-time string instead of the time string.
 */
@Composable
fun NoteChatItem(
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    note : AlarmDetailsModel.Note,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    alarmDetailsViewModel: AlarmDetailsViewModel
) {


    // Whether this note's dropdown is open. Each item owns its own flag, passed down as expanded
    // and changed only through the trigger's callback.
    val changeVisibility = remember{
        mutableStateOf(false)
    }


    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.height(IntrinsicSize.Max), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            InitialProfilePic(name = note.addedBy)
            Text(note.addedBy,modifier = Modifier
                .padding(horizontal = 5.dp)
                .weight(1f), color = MESColors.textPrimary, fontFamily = MESTypography.fontFamilyRobotoMedium)
            if(note.id.isNotEmpty() && (UserInfo.userName == "admin" || note.addedBy == UserInfo.userName)) {
                // True while an edit or a new note with text is pending
                val isNotAbleToPerformActionInMenuItem  by remember{
                    // derivedStateOf re-evaluates only when the read states change. Each `?:
                    // return@derivedStateOf true` ends the whole lambda with true, so a pending
                    // Edit or AddNotes whose note is null also disables the menu. Example: an Edit
                    // with note "  " trims to empty, so its clause is false, and with no AddNotes
                    // pending the result is false and the menu stays usable.
                    derivedStateOf{
                        (alarmDetailsViewModel.currentNotesAction.value is NotesAction.Edit && ((alarmDetailsViewModel.currentNotesAction.value as? NotesAction.Edit ?: return@derivedStateOf true).note?.trim()?.isNotEmpty() ?: return@derivedStateOf true)) ||
                            (alarmsRepositoryViewModel.currentAction.value is AlarmActions.AddNotes && ((alarmsRepositoryViewModel.currentAction.value as? AlarmActions.AddNotes ?: return@derivedStateOf true).note?.trim()?.isNotEmpty() ?: return@derivedStateOf true))
                    }
                }
                // The menu is enabled as the negation of the pending-text check, so no note's menu
                // can start another edit or delete while a non-blank draft exists.
                NotesActionTrigger(noteItem = note, alarmDetailsViewModel = alarmDetailsViewModel, modifier = Modifier.fillMaxHeight(),changeVisibility.value, !isNotAbleToPerformActionInMenuItem) {
                    changeVisibility.value = it
                }
            }
        }
        // Long note text collapses to collapsedLines and can be expanded in place by
        // ExpandableTextView.
        ExpandableTextView(
            text = note.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 5.dp),
            color = MESColors.textPrimary,
            style = TextStyle(fontSize = 15.sp, fontFamily = MESTypography.fontFamilyRobotoRegular, lineHeight = 18.sp),
            collapsedLines =  if(isExpanded) 4 else 10
        )
        // includeFontPadding = false trims the extra top and bottom font padding so the timestamp
        // sits tight under the text.
        Text(modifier = Modifier.align(Alignment.End), text = if(isExpanded) note.dateTimeStr else note.timeStr,  color = MESColors.textSecondary, fontSize = 13.sp, fontFamily = MESTypography.fontFamilyRobotoRegularItalic, textAlign = TextAlign.End, maxLines = 1, style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
    }

}

/**
 * Menu button and dropdown for one note. Open state is controlled by the caller through expanded
 * and changeActionVisibility. Edit stores NotesAction.Edit(id, text), which the input composable
 * uses to prefill and focus the field. Delete stores NotesAction.Delete(id), which the input
 * composable confirms while the action is not approved. Either choice replaces any notes action
 * already stored.
 */
@Composable
private fun NotesActionTrigger(
    noteItem: AlarmDetailsModel.Note,
    alarmDetailsViewModel: AlarmDetailsViewModel,
    modifier: Modifier = Modifier,
    expanded : Boolean,
    isEnabled : Boolean,
    changeActionVisibility : (Boolean) -> Unit

) {

    // thenIf adds the click handler only when isEnabled, so a disabled trigger cannot open the
    // menu. The DropdownMenu is still composed and follows expanded.
    Box(
        modifier = modifier.thenIf(isEnabled, Modifier.clickable(interactionSource = remember {
            MutableInteractionSource()
        }, indication = ripple(bounded = false)) {
            changeActionVisibility(true)
        }), contentAlignment = Alignment.Center
    ) {
        // A disabled trigger uses the same colour at 60% alpha; the ring border and the icon share
        // this tint.
        val tineColor = if (isEnabled) {
            MESColors.textDisabled
        } else {
            MESColors.textDisabled.copy(alpha = 0.6f)
        }

        // Rotated 90 degrees, the vertical three-dot icon shows as horizontal dots inside a 1dp
        // circle.
        Icon(
            Icons.Default.MoreVert,
            contentDescription = null,
            modifier = Modifier
                .rotate(90f)
                .border(1.dp, tineColor, CircleShape)
                .padding(2.dp)
                .size(18.dp),
            tint = tineColor
        )
        // Tapping outside or pressing back closes the menu through the callback without changing
        // any action.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { changeActionVisibility(false) },
            containerColor = MESColors.tintGrey,
            shadowElevation = 8.dp
        ) {
            // The menu closes before the action is stored, so it does not stay open over the input
            // field that reacts to the new Edit.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.edit), fontWeight = MESTypography.regular, color = MESColors.textPrimary) },
                onClick = {
                    changeActionVisibility(false)
                    alarmDetailsViewModel.currentNotesAction.value = NotesAction.Edit(noteItem.id, noteItem.text)
                },
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp)
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.delete), fontWeight = MESTypography.regular, color = MESColors.textPrimary) },
                onClick = {
                    changeActionVisibility(false)
                    alarmDetailsViewModel.currentNotesAction.value =
                    NotesAction.Delete(noteItem.id)

                }
            )
        }
    }

}


/**
 * Shared note input that turns typing into pending view-model actions, sends them, and reacts to
 * results. inPage hides the preview of the edited note's saved text. onNotesActionSuccess receives
 * the finished notes action and the success data. scroll2NoteBeingEdited receives the edited
 * note's id when the preview is tapped. The caller supplies focusRequester, and effects here use
 * it to focus the field.
 */
@Composable
fun NotesInputFieldWithNotesActionHandlerComposable(
    modifier: Modifier,
    alarmDetailsViewModel: AlarmDetailsViewModel,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    onNotesActionSuccess : ((NotesAction, notes : String) -> Unit)? = null,
    scroll2NoteBeingEdited : (String) -> Unit = {},
    inPage : Boolean,
    focusRequester: FocusRequester
){
    // The draft shown in the field. Every change is copied into the view-model actions by
    // updatetheActionAsAsSOonAsPossibl.
    val notesString  = remember{
        mutableStateOf(TextFieldValue(""))
    }

    // Each of these four remember blocks has no key, so it keeps the state object read from the
    // view model on first composition.
    val notesActionsState = remember{ alarmDetailsViewModel.notesActionsState }
    val currentNoteAction =  remember{ alarmDetailsViewModel.currentNotesAction }
    val currentAlarmAction = remember{alarmsRepositoryViewModel.currentAction}
    val alarmActionsState = remember{ alarmsRepositoryViewModel.actionsState }
    // Kept in step by onFocusChanged. It drives the border colour, the placeholder and the
    // discard-on-blur effect.
    val isFocussed = remember{mutableStateOf(false)}
    val showDiscardDialog = remember{mutableStateOf(false)}
    val manager = LocalFocusManager.current

    // Back press asks to discard changed or entered text, otherwise drops the pending action
    BackHandler(
        currentNoteAction.value is NotesAction.Edit || currentAlarmAction.value is AlarmActions.AddNotes,
        remember(alarmsRepositoryViewModel, alarmDetailsViewModel, manager) {
            {
                // An edit counts as changed only when Edit.isChanged() says so. A new note counts
                // once the untrimmed draft has any character, so "  " (length 2) still asks to
                // discard.
                if (currentNoteAction.value is NotesAction.Edit && (currentNoteAction.value as NotesAction.Edit).isChanged()) {
                    showDiscardDialog.value = true
                } else if (currentAlarmAction.value is AlarmActions.AddNotes && notesString.value.text.length > 0) {
                    showDiscardDialog.value = true
                } else {
                    // Nothing worth keeping: clear the draft, drop both pending actions and
                    // release focus so the keyboard closes.
                    notesString.value = TextFieldValue("")
                    alarmsRepositoryViewModel.discardOldAction()
                    alarmDetailsViewModel.discardOldNotesAction()
                    manager.clearFocus()
                }
            }
        }

    )

    // Confirming drops both pending actions and clears the draft. Dismissing only closes the
    // dialog and refocuses the field so the user can keep typing.
    AlertMessageDialog(show = showDiscardDialog.value,
        message = stringResource(R.string.discard_the_notes)
    , onConfirm =
        remember(alarmDetailsViewModel,alarmsRepositoryViewModel, manager){
            {
                notesString.value = TextFieldValue("")
                alarmDetailsViewModel.discardOldNotesAction()
                alarmsRepositoryViewModel.discardOldAction()
                showDiscardDialog.value = false
                manager.clearFocus()
            }
        }
    , onDismiss =  remember(focusRequester){
        { _ : Boolean ->
            showDiscardDialog.value = false
            focusRequester.requestFocus()
        }
    })

    // Runs whenever the notes API state changes to a new value. With no notes action pending it
    // returns early, which also protects the `!!` reads below. On success the draft is cleared,
    // the caller gets the action and the data, a success event is logged and the action is
    // discarded. On error the action stays, and the error dialog below handles it.
    LaunchedEffect(key1 = notesActionsState.value) {
        if(currentNoteAction.value == null) return@LaunchedEffect
        if(notesActionsState.value is APIResultWrapper.Success){
            notesString.value = TextFieldValue("")
            (notesActionsState.value as APIResultWrapper.Success<String>).let {
                onNotesActionSuccess?.invoke(currentNoteAction.value!!, it.data)
            }
            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.notesActionEvent(currentNoteAction.value!!, true))
            alarmDetailsViewModel.discardOldNotesAction()
        }
        // Failure events skip no-internet errors and demo users.
        if(notesActionsState.value is APIResultWrapper.Error && (notesActionsState.value as APIResultWrapper.Error).errorType != APIResultWrapper.ErrorType.NO_INTERNET && !UserInfo.isDemo()){
            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.notesActionEvent(currentNoteAction.value!!, false))
        }
    }

    // A successful add-note request clears the draft and drops the AddNotes action. No caller
    // callback or event is sent on this path.
    LaunchedEffect(key1 = alarmActionsState.value) {
        if((alarmActionsState.value is APIResultWrapper.Success) && currentAlarmAction.value is AlarmActions.AddNotes){
            notesString.value = TextFieldValue("")
            alarmsRepositoryViewModel.discardOldAction()
        }
    }


    // AddNotes is checked first, so it wins if both actions are set. It requests focus only when
    // the field is unfocused, because typing while focused creates the AddNotes action. An Edit
    // fills the field with the note and puts the cursor at the end. Example: note "Disk full"
    // gives TextRange(9).
    LaunchedEffect(key1 = currentAlarmAction.value, currentNoteAction.value){
        if(currentAlarmAction.value is AlarmActions.AddNotes){
            if(!isFocussed.value){
                focusRequester.requestFocus()
            }
        }else if(currentNoteAction.value is NotesAction.Edit){
            val note = (currentNoteAction.value as? NotesAction.Edit)?.note ?: ""
            notesString.value = TextFieldValue(note, selection = TextRange(note.length))
            focusRequester.requestFocus()
        }
    }

    // When focus leaves an empty field, both pending actions are dropped. This also runs on first
    // composition, when the field starts unfocused and empty.
    LaunchedEffect(key1 =isFocussed.value){
        if(!isFocussed.value && notesString.value.text.isEmpty()){
            alarmsRepositoryViewModel.discardOldAction()
            alarmDetailsViewModel.discardOldNotesAction()
        }
    }

    // Kept as a State object so it can be passed to NoteItemIconContent. It is true only while the
    // pending Edit or AddNotes request of the matching kind is loading. Delete loading shows the
    // overlay instead.
    val isLoadingState = remember{
        derivedStateOf {
            (currentAlarmAction.value is AlarmActions.AddNotes && alarmActionsState.value is APIResultWrapper.Loading) || (currentNoteAction.value is NotesAction.Edit && notesActionsState.value is APIResultWrapper.Loading)
        }
    }
    val isLoading by isLoadingState

    // Called after every text change. An Edit has its note field overwritten in place. Otherwise
    // an empty draft calls discardOldAction. A non-empty draft creates an AddNotes for this alarm
    // when none is pending and stores the text in it. Example: typing "a" with nothing pending
    // creates AddNotes(ids=[alarmId], note="a"), and deleting back to "" discards it.
    val updatetheActionAsAsSOonAsPossibl = remember(alarmsRepositoryViewModel, alarmDetailsViewModel){
        {
            if(currentNoteAction.value is NotesAction.Edit){
                (currentNoteAction.value as NotesAction.Edit).note = notesString.value.text
            }else{
                if(notesString.value.text.isEmpty()){
                    alarmsRepositoryViewModel.discardOldAction()
                }else {
                    if (currentAlarmAction.value !is AlarmActions.AddNotes) {
                        currentAlarmAction.value =
                            AlarmActions.AddNotes().apply {
                                ids = listOf(alarmDetailsViewModel.alarmId)
                            }

                    }
                    (currentAlarmAction.value as AlarmActions.AddNotes).note =
                        notesString.value.text
                }
            }
        }
    }

    // Send button handler. A pending Edit goes through the notes view model, and anything else is
    // sent as the repository's current action.
    val performause = remember(alarmDetailsViewModel, alarmsRepositoryViewModel){
        {
            if (currentNoteAction.value is NotesAction.Edit) {
                alarmDetailsViewModel.approveAndPerformCurrentNotesAction()
            } else {
                alarmsRepositoryViewModel.approveAndPerformCurrentAction()
            }
        }
    }

    // Deletion has no field to disable, so a full overlay shows while it loads. When the state has
    // no displayMessage, the title "Processing" is shown.
    if(notesActionsState.value is APIResultWrapper.Loading && currentNoteAction.value is NotesAction.Delete){
        OverlayInfiniteCircularLoader(title = (notesActionsState.value as APIResultWrapper.Loading).displayMessage ?: "Processing")
    }

    // No-internet errors show the localized connectivity text; other errors show the result's own
    // message.
    if(notesActionsState.value is APIResultWrapper.Error){
        val errorMessage = (notesActionsState.value as APIResultWrapper.Error).run {
            if (errorType == APIResultWrapper.ErrorType.NO_INTERNET) stringResource(R.string.no_network_connectivity)
            else message
        }

        AlertMessageDialog(
            message = errorMessage,
            onConfirm = remember(alarmDetailsViewModel){
                {
                    // The discard call gets false when the failed action is an Edit and true for
                    // any other notes action.
                    alarmDetailsViewModel.discardOldNotesAction(!(currentNoteAction.value is NotesAction.Edit))
                }
            })
    }

    // Shown while a Delete is pending and not yet approved. Confirming approves and performs it,
    // and dismissing discards it.
    if(currentNoteAction.value != null && !currentNoteAction.value!!.approved && currentNoteAction.value is NotesAction.Delete){
        AlertMessageDialog(message = stringResource( R.string.are_you_sure_to_delete_this_note), onConfirm =
            remember(alarmDetailsViewModel){
                {
                    alarmDetailsViewModel.approveAndPerformCurrentNotesAction()
                }
            }, onDismiss = remember(alarmDetailsViewModel){
                {_ : Boolean ->
                    alarmDetailsViewModel.discardOldNotesAction()
                }
            })
    }

    // The field is disabled while isLoading, so the draft cannot change during a send. It wraps up
    // to 5 lines.
    BasicTextField(
        value = notesString.value,
        onValueChange = remember(updatetheActionAsAsSOonAsPossibl){
            {
                notesString.value = it
                // The draft is stored before the actions are updated, because
                // updatetheActionAsAsSOonAsPossibl reads notesString.
                updatetheActionAsAsSOonAsPossibl()
            }
        },
        modifier = modifier
            .border(1.dp, if (isFocussed.value) MESColors.themeButton1 else MESColors.textDisabled, RoundedCornerShape(15.dp))
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Focus changes feed the border colour, the placeholder and the discard-on-blur
                // effect.
                isFocussed.value = it.isFocused
            },
        enabled = !isLoading,
        textStyle = TextStyle(color = MESColors.textPrimary, fontSize = 16.sp, fontFamily = MESTypography.fontFamilyRobotoRegular, platformStyle = PlatformTextStyle(includeFontPadding = false)),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text
        ),
        maxLines = 5,
        cursorBrush = SolidColor(MESColors.themeButton1),
        decorationBox = {  innerTextField ->

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // An edit banner with a coloured side bar sits above the text while an Edit is
            // pending.
            if(currentNoteAction.value is NotesAction.Edit) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .background(
                            MESColors.tintLightGrey,
                            RoundedCornerShape(5.dp)
                        )
                        .height(IntrinsicSize.Min)
                        .padding(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(
                        modifier = Modifier
                            .background(MESColors.themeButton1)
                            .width(3.dp)
                            .fillMaxHeight()
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = 5.dp,
                                top = 5.dp,
                                bottom = 5.dp
                            )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                stringResource(R.string.edit),
                                color = MESColors.themeButton1,
                                fontSize = 14.sp,
                                fontFamily = MESTypography.fontFamilyRobotoMedium
                            )
                            Icon(
                                Icons.Default.Edit, contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .size(14.dp),
                                tint = MESColors.textSecondary
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Icon(
                                painter = painterResource(R.drawable.ic_clear_text_outline),
                                contentDescription = null,
                                modifier = Modifier
                                    .silentClickable {
                                        // The draft is cleared first so the following update call
                                        // sees empty text. Focus is then released, and the blur
                                        // effect discards whatever is still pending.
                                        notesString.value = TextFieldValue("")
                                        alarmDetailsViewModel.discardOldNotesAction()
                                        updatetheActionAsAsSOonAsPossibl()
                                        manager.clearFocus()
                                    }
                                    .padding(start = 15.dp)
                                    .size(24.dp),
                                tint = MESColors.textDisabled
                            )
                        }
                        (!inPage).apply {
                            // The preview appears only outside the page. It shows the note's saved
                            // text, not the draft. Nothing shows unless notes loaded successfully
                            // and the edited note is in the loaded list.
                            if (this)
                                (alarmDetailsViewModel.notesState.value as? APIResultWrapper.Success)?.data?.let { itemList ->
                                    itemList.firstOrNull { it.id == (currentNoteAction.value as NotesAction.Edit).id }?.text
                                }?.let {
                                    // Tapping the preview passes the current action's id to the
                                    // caller so it can scroll to that note.
                                    Text(
                                        it,
                                        modifier = Modifier.silentClickable {
                                            currentNoteAction.value?.id?.let { id ->
                                                scroll2NoteBeingEdited(id)
                                            }
                                        },
                                        color = MESColors.textSecondary,
                                        fontSize = 15.sp,
                                        fontFamily = MESTypography.fontFamilyRobotoRegular,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                        }
                    }
                }
            }

            Row(modifier = Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 14.dp, vertical = 7.dp), contentAlignment = Alignment.CenterStart,
                    propagateMinConstraints = true
                ) {
                    // The placeholder shows only when the draft is empty and the field is
                    // unfocused. It sits behind the inner text field in the same Box.
                    if (notesString.value.text.isEmpty() && !isFocussed.value) {
                        Text(
                            stringResource(R.string.add_note),
                            color = MESColors.textTertiary,
                            fontSize = 16.sp,
                            fontFamily = MESTypography.fontFamilyRobotoRegular,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                    innerTextField.invoke()
                }
                // Blank drafts cannot be sent: "  " trims to empty and disables the button, as
                // does any loading state.
                val isEnabled = notesString.value.text.trim().isNotEmpty() && !isLoading
                // NoteItemIconContent returns a composable lambda that is invoked right away with
                // the live focus, loading and action states.
                IconButton(performause, enabled = isEnabled) {
                    NoteItemIconContent(
                        isEnabled,
                        isLoadingState,
                        isFocussed,
                        currentNoteAction
                    )()
                }
            }
        }
    })
}


/**
 * Circular avatar with the first non-space character of the name in upper case, or '?' when the
 * name is blank. Example: " ops" gives 'O'.
 */
@Composable
private fun InitialProfilePic(
    modifier: Modifier = Modifier,
    name: String = "Jordan",
    backgroundColor: Color = Color(0xFFF0F1FE),
    textColor: Color = Color(0xFF726CFF)
) {
    val initial = name.trim().firstOrNull()?.uppercaseChar() ?: '?'

    val density = LocalDensity.current

    // The size is given in sp and converted to dp, so the circle scales with the user's font scale
    // along with the 13sp initial. At font scale 1.5 it is about 36dp.
    Box(
        modifier = modifier
            .size(24.sp.run { with(density) { toDp() } })
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initial.toString(),
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = MESTypography.fontFamilyRobotoMedium,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
