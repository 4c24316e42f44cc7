/*
 * Builds the notes block of an alarm details list as four lazy items: a header with the note count
 * and a "view all" link, a body for the current notes state, a note input field, and a trailing
 * spacer. The caller supplies the notes state, while both view models are passed down so the
 * header can see pending note actions and the input can run them. A successful note action calls
 * fetchNotes with silent set, and the error view's retry calls fetchNotes with no arguments.
 * Stacked background and padding modifiers draw a grey frame around a surface card, with rounded
 * top corners only on the header.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.itom_common.R
import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.itom_common.modules.alarms.AlarmDetailsViewModel
import com.calvodex.itom_common.modules.alarms.AlarmsRepositoryViewModel
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.mes_page.MESErrorSection
import com.calvodex.mes_utils.common.components.mes_page.MESProgressIndicator
import com.calvodex.mes_utils.common.utils.modifiers.silentClickable
import com.calvodex.mes_utils.common.utils.thenIf
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * Emits its items in a fixed order (header, body, input, spacer), and the card's modifiers depend
 * on that order, so reordering would break the card.
 */
fun LazyListScope.notesSection(
    alarmDetailsViewModel: AlarmDetailsViewModel,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    notesState: APIResultWrapper<List<AlarmDetailsModel.Note>>,
    focusRequester: FocusRequester,
    onViewAllClicked: () -> Unit,
) {
    item {
        Row(
            modifier = Modifier
                .fillParentMaxWidth()
                .background(MESColors.tintGrey)
                .padding(horizontal = 5.dp)
                .padding(top = 5.dp)
                .background(MESColors.tintSurface, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .padding(horizontal = 10.dp, vertical = 10.dp)
        ) {
            // The count reads 0 for every state other than Success, so a loading or failed fetch
            // shows 0 and not a stale size.
            AlarmDetailsHeader(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_alarm_notes,
                text = stringResource(R.string.notes),
                count = if (notesState is APIResultWrapper.Success) notesState.data.size else 0
            )
            // True while a note is being added or edited with non-blank text
            val isNotesActionInProgress by remember {
                // derivedStateOf reads the observable action values of both view models, so the
                // header recomposes only when the combined flag changes. Because each check
                // compares against true, a null note also counts as in progress: an Edit with a
                // null note gives null != true, which is true. An AddNotes action holding "  "
                // trims to empty, so it gives false.
                derivedStateOf {
                    (alarmDetailsViewModel.currentNotesAction.value is NotesAction.Edit &&
                            (alarmDetailsViewModel.currentNotesAction.value as? NotesAction.Edit)?.note?.trim()
                                ?.isEmpty() != true) ||
                            (alarmsRepositoryViewModel.currentAction.value is AlarmActions.AddNotes &&
                                    (alarmsRepositoryViewModel.currentAction.value as? AlarmActions.AddNotes)?.note
                                        ?.trim()?.isEmpty() != true)
                }
            }
            // The body shows only one note, so the link appears only when there are at least two.
            // With exactly one note, everything is already visible.
            if (notesState is APIResultWrapper.Success && notesState.data.size > 1) {
                // While a note action is in progress, thenIf leaves out the click handler and the
                // colour switches to disabled, so the link looks and behaves inactive together.
                Text(
                    text = stringResource(R.string.view_all),
                    modifier = Modifier.thenIf(
                        !isNotesActionInProgress,
                        Modifier.silentClickable(onClick = onViewAllClicked)
                    ),
                    color = if (isNotesActionInProgress) MESColors.textDisabled else MESColors.themeButton1,
                    fontSize = 14.sp,
                    fontFamily = MESTypography.fontFamilyRobotoRegular
                )
            }
        }
    }
    item {
        when (val notesState = notesState) {
            is APIResultWrapper.Loading -> {
                MESProgressIndicator(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .background(MESColors.tintGrey)
                        .padding(horizontal = 5.dp)
                        .background(MESColors.tintSurface)
                        .padding(10.dp),
                )
            }

            is APIResultWrapper.Error -> {
                // A NO_DATA error renders nothing, so an empty notes list leaves only the header
                // (count 0) and the input field.
                if (notesState.errorType != APIResultWrapper.ErrorType.NO_DATA)
                    MESErrorSection(
                        error = notesState,
                        modifier = Modifier
                            .fillParentMaxWidth()
                            .background(MESColors.tintGrey)
                            .padding(horizontal = 5.dp)
                            .background(MESColors.tintSurface)
                            .padding(10.dp),
                        onAPIKeyExpired = remember { { ITOMCommonUtil.callback?.onAPIKeyExpired() } },
                        onRetry = remember(alarmDetailsViewModel) { { alarmDetailsViewModel.fetchNotes() } }
                    )
            }

            is APIResultWrapper.Success -> {
                // Only the first element of the list is shown, always expanded. An empty Success
                // list renders nothing in this item.
                notesState.data.firstOrNull()?.let { lastNote ->
                    NoteChatItem(
                        modifier = Modifier
                            .fillParentMaxWidth()
                            .background(MESColors.tintGrey)
                            .padding(horizontal = 5.dp)
                            .background(MESColors.tintSurface)
                            .padding(horizontal = 10.dp),
                        isExpanded = true,
                        note = lastNote,
                        alarmsRepositoryViewModel = alarmsRepositoryViewModel,
                        alarmDetailsViewModel = alarmDetailsViewModel
                    )
                }
            }

            else -> {}
        }
    }
    item {
        // The success callback ignores both of its arguments and only calls fetchNotes with silent
        // set. The refreshed list reaches this section again through notesState.
        NotesInputFieldWithNotesActionHandlerComposable(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(horizontal = 5.dp)
                .background(MESColors.tintSurface)
                .padding(top = 10.dp)
                .padding(5.dp),
            alarmDetailsViewModel = alarmDetailsViewModel,
            alarmsRepositoryViewModel = alarmsRepositoryViewModel,
            onNotesActionSuccess = remember(alarmDetailsViewModel) {
                { _, _ -> alarmDetailsViewModel.fetchNotes(silent = true) }
            },
            inPage = true,
            focusRequester = focusRequester
        )
    }
    item {
        // Adds a fixed gap after the input field at the end of the section.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
