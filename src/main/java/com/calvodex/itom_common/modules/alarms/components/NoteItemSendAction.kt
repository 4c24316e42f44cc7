/*
 * Wraps a call to sendNote as a plain () -> Unit that can be handed to a click or keyboard action
 * callback. The constructor captures the view models, the focus manager and the same MutableState
 * holders the caller owns, so sendNote works on state shared with the surrounding UI.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.calvodex.itom_common.modules.alarms.AlarmDetailsViewModel
import com.calvodex.itom_common.modules.alarms.AlarmsRepositoryViewModel

class NoteItemSendAction(
    private val repositoryViewModel: AlarmsRepositoryViewModel,
    private val detailsViewModel: AlarmDetailsViewModel,
    private val focusManager: FocusManager,
    private val noteText: MutableState<String>,
    private val isEditable: MutableState<Boolean>,
    private val isFocussed: MutableState<Boolean>,
    private val currentAction: MutableState<NotesAction>
) : () -> Unit {
    /**
     * Passes the holders themselves rather than their values, so sendNote sees the state current
     * at call time.
     */
    override fun invoke() {
        sendNote(
            repositoryViewModel = repositoryViewModel,
            detailsViewModel = detailsViewModel,
            focusManager = focusManager,
            noteText = noteText,
            isEditable = isEditable,
            isFocussed = isFocussed,
            currentAction = currentAction
        )
    }
}
