/*
 * Shows the toolbar trigger for the chosen multi-select alarm action while multi-select mode is
 * on. The trigger is enabled only when the selection is non-empty and within the action's limit.
 * Selected items are fetched from the view model using the ids stored on the current option.
 * Tapping the trigger writes a copy of the action, carrying the selected ids, into the view
 * model's currentAction, and some actions are also performed at once.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.calvodex.itom_common.modules.alarms.components.AlarmActionsToolBarTrigger

internal class AlarmsToolbarActions(
    private val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    private val multiSelectMode: State<Boolean>,
    private val alarmMultiSelectOption: MutableState<AlarmActions?>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        if (multiSelectMode.value) {
            val selectedItems = alarmsRepositoryViewModel.fetchItems(alarmMultiSelectOption.value?.ids ?: emptyList())
            // Example: with 3 fetched items and a limit of 2, the trigger is disabled; an empty or
            // missing id list disables it regardless of the limit.
            val isActionEnabled = alarmMultiSelectOption.value?.ids.isNullOrEmpty().not() &&
                    selectedItems.size <= (alarmMultiSelectOption.value?.multiSelectionMaxLimit ?: 0)

            // Ping and Traceroute target each alarm's sourceRid, while all other actions target
            // the alarm id itself.
            val multiSelectIds = when(alarmMultiSelectOption.value) {
                is AlarmActions.Ping, is AlarmActions.Traceroute -> selectedItems.map { it.sourceRid }
                else -> selectedItems.map { it.id }
            }
            // Requires a non-null option whenever multi-select mode is on; None draws no trigger.
            when (alarmMultiSelectOption.value!!) {
                AlarmActions.None -> Unit
                is AlarmActions.Acknowledge, is AlarmActions.UnAcknowledge, is AlarmActions.Ping, is AlarmActions.Traceroute -> {
                    AlarmActionsToolBarTrigger(
                        enabled = isActionEnabled,
                        callback = remember(alarmsRepositoryViewModel, multiSelectIds) {
                            {
                                // The callback reads the option at tap time; these actions are
                                // marked approved and performed immediately.
                                alarmsRepositoryViewModel.currentAction.value =
                                    AlarmActions.customCopy(alarmMultiSelectOption.value!!).apply {
                                        approved = true
                                        ids = multiSelectIds
                                    }
                                alarmsRepositoryViewModel.approveAndPerformCurrentAction()
                            }
                        },
                        text = stringResource(AlarmActions.getNameRes(alarmMultiSelectOption.value!!))
                    )
                }
                is AlarmActions.AddNotes,
                is AlarmActions.Delete,
                is AlarmActions.Clear -> {
                    AlarmActionsToolBarTrigger(
                        enabled = isActionEnabled,
                        callback = remember(alarmsRepositoryViewModel, multiSelectIds) {
                            {
                                // These actions are stored unapproved and not performed here,
                                // leaving currentAction pending for whatever observes it.
                                alarmsRepositoryViewModel.currentAction.value =
                                    AlarmActions.customCopy(alarmMultiSelectOption.value!!).apply {
                                        approved = false
                                        ids = multiSelectIds
                                    }
                            }
                        },
                        text = stringResource(AlarmActions.getNameRes(alarmMultiSelectOption.value!!))
                    )
                }
            }
        }
    }

}
