/*
 * Shows a share button in the row only after the alarm details have loaded. Tapping it passes the
 * loaded properties and the alarm id to shareAlarm, then logs a share event.
 */
package com.calvodex.itom_common.modules.alarms

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.common.api.APIResultWrapper

@Composable
internal fun RowScope.AlarmDetailsShareAction(
    context: Context,
    alarmId: String,
    alarmDetailsState: MutableState<APIResultWrapper<AlarmDetailsModel.AlarmProperties?>>
) {
    // While the details are loading or have failed, no button is drawn. Reading the state here
    // subscribes this composable to it, so the button goes away if the state stops being Success.
    if (alarmDetailsState.value is APIResultWrapper.Success) {
        // The handler is remembered only by context and alarmId. It still reads
        // alarmDetailsState.value when clicked, so it shares the latest loaded data, not the data
        // present when it was created.
        IconButton(
            onClick = remember(context, alarmId) {
                {
                    shareAlarm(
                        context,
                        (alarmDetailsState.value as APIResultWrapper.Success<AlarmDetailsModel.AlarmProperties>).data,
                        alarmId
                    )
                    // If no callback is set, the share still happens but no event is recorded.
                    ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.shareAlarmClicked)
                }
            }
        ) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null
            )
        }
    }

}
