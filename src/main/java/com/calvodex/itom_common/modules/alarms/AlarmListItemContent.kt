/*
 * Renders one alarm row of a lazy list from the data at the given index and wires its tap and
 * long-press gestures. The class is itself a composable (LazyItemScope, Int) -> Unit, the shape a
 * lazy list's indexed item content takes. The multiSelectMode flag set at construction decides
 * whether a gesture toggles the alarm's selection or acts on that alarm alone. Outside
 * multi-select mode, a long press writes the alarm id into the shared showActionOptionsSector
 * state for the caller to react to.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.components.AlarmItemComposable
import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.components.getDividerThickness

@ExperimentalFoundationApi
internal class AlarmListItemContent(
    private val data: List<AlarmsListModel.UIModel>,
    private val multiSelectMode: Boolean,
    private val alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    private val showSnackBar: (String) -> Unit,
    private val navController: NavController,
    private val alarmTab: AlarmTabs,
    private val showActionOptionsSector: MutableState<String?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = data[index]
        // deleted is observable state, so a row disappears, divider included, as soon as its alarm
        // is flagged deleted, even though the data list itself is unchanged.
        if (!item.deleted.value) {
            // Holds the time of the last accepted tap; because it starts at 0, the first tap
            // always passes the 400 ms check.
            val clickTimestamp = remember { mutableLongStateOf(0L) }
            // Long presses are not debounced; the lambda is rebuilt only when one of the keyed
            // values changes.
            val onLongClick = remember(
                multiSelectMode,
                alarmsRepositoryViewModel,
                showSnackBar,
                item
            ) {
                {
                    if (multiSelectMode) {
                        alarmsRepositoryViewModel.selectAlarmOnMultiSelect(
                            showSnackBar,
                            item.id
                        )
                    } else {
                        showActionOptionsSector.value = item.id
                    }
                }
            }
            val onClick = remember(
                multiSelectMode,
                alarmsRepositoryViewModel,
                showSnackBar,
                item,
                navController,
                alarmTab
            ) {
                {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignore repeated taps within 400 ms
                    if (currentTimeMillis - clickTimestamp.longValue >= 400L) {
                        clickTimestamp.longValue = currentTimeMillis
                        if (multiSelectMode) {
                            alarmsRepositoryViewModel.selectAlarmOnMultiSelect(
                                showSnackBar,
                                item.id
                            )
                        } else {
                            navController.navigate(AlarmsModuleRoutes.AlarmDetails(item.id, alarmTab.toString()))
                            // The event is logged only when a callback is registered; the safe
                            // call skips it otherwise.
                            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.Alarms.detailsOpened)
                        }
                    }
                }
            }
            AlarmItemComposable(
                Modifier.combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick
                ), alarmsRepositoryViewModel, item, multiSelectMode
            )
            // Draws a divider under every rendered row except the one at the last index.
            if (index != data.size - 1) {
                ListItemDivider(Modifier.padding(start = 15.dp), getDividerThickness(1f))
            }
        }
    }
}
