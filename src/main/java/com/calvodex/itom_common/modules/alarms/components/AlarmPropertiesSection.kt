/*
 * Adds two lazy-list items for one alarm: a properties card and an action grid. Before either item
 * is built it resolves the alarm's drill-down redirection and its supported actions, and both
 * items share these values. The card shows a severity bar, the expandable message and an
 * acknowledge toggle, then rows for source, interface, category, probe, acknowledgement status and
 * time. Taps on actions go to onAlarmActionButtonPressed and drill-down taps go to onNavigate. A
 * drill-down tap also logs an analytics event when ITOMCommonUtil.callback is set.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.twotone.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.itom_common.R
import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.itom_common.modules.alarms.models.AlarmDetailsModel
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.itom_common.utils.common.DrillDownInfo
import com.calvodex.itom_common.utils.common.getRedirection
import com.calvodex.itom_common.utils.common.getAlarmsColors
import com.calvodex.itom_common.utils.common.ItomAlarmsSeverity
import com.calvodex.mes_utils.common.components.IconTextPair
import com.calvodex.mes_utils.common.components.ExpandableTextView
import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.mes_utils.common.utils.modifiers.silentClickable
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

fun LazyListScope.alarmPropertiesData(
    modifier: Modifier = Modifier,
    onNavigate: (DrillDownInfo.DrillDownData) -> Unit,
    activity : AppCompatActivity,
    alarmProperties: AlarmDetailsModel.AlarmProperties,
    onAlarmActionButtonPressed: (AlarmActions) -> Unit
) {

    val redirectionData = alarmProperties.getRedirection(activity)
    // The source link is enabled only when a redirection resolved and its runtime class passes
    // isDrillDownActionAvailable; the source row's colour and tap handler both depend on this
    // flag.
    val isSourceActionAvailable = redirectionData != null && DrillDownInfo.isDrillDownActionAvailable(redirectionData::class)

    val alarmSeverity = ItomAlarmsSeverity.fromSeverity(alarmProperties.severity)
    // The match is exact and case-sensitive, so any ackStatus other than exactly "Unacknowledge"
    // counts as acknowledged.
    val isAcknowledged = alarmProperties.ackStatus != "Unacknowledge"
    val eventType = alarmProperties.eventType
    val entity = alarmProperties.entity
    val category = alarmProperties.category
    val alarmCode = alarmProperties.alarmCode

    // The same ActionData decides which actions are supported and which state the thumb icon
    // shows.
    val actionData = ActionData(alarmSeverity,isAcknowledged,eventType,entity,category,alarmCode)

    // Both items use this one list: the header checks it for acknowledgement actions and the grid
    // gets the rest.
    val actionsSupported = getSupportedActions(actionData)

    item{
        Column (modifier = modifier.background(MESColors.tintSurface).padding(15.dp)){

            // IntrinsicSize.Max measures the row at its tallest child, so the severity bar's
            // fillMaxHeight can stretch to the message's height.
            Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)) {

                // heightIn caps the bar at 45dp, so a long expanded message does not stretch it
                // past that height.
                Spacer(modifier = Modifier
                    .width(4.dp)
                    .heightIn(max = 45.dp).fillMaxHeight()
                    .background(Color(alarmProperties.severity.getAlarmsColors()))
                )

                // weight(1f) gives the message all width left after the bar and the thumb button,
                // which keeps the button at the row's end.
                ExpandableTextView(
                    text = alarmProperties.message, modifier = Modifier.padding(start = 10.dp).weight(1f),
                    style = MESTypography.titleTextStyle.copy(
                        lineHeight = 22.sp, platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )

                // The toggle appears only if either acknowledgement action is supported; otherwise
                // the message takes the full width.
                val isPotentialActionsAvailable = actionsSupported.find { it is AlarmActions.UnAcknowledge || it is AlarmActions.Acknowledge } != null

                if(isPotentialActionsAvailable){

                    Box(
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .border(1.dp, MESColors.tintGrey, RoundedCornerShape(6.dp))
                            .padding(8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The toggle shows a two-tone icon in button colour when the alarm is
                        // acknowledged and an outlined tertiary-coloured icon when it is not.
                        Icon(
                            imageVector = if (actionData.isAcknowledged)
                                Icons.TwoTone.ThumbUp
                            else
                                Icons.Outlined.ThumbUp,
                            contentDescription = null,
                            tint = if (actionData.isAcknowledged)
                                MESColors.themeButton1
                            else
                                MESColors.textTertiary,
                            modifier = Modifier
                                .size(24.dp)
                                .silentClickable {
                                    // A tap asks for the opposite of the current state, so an
                                    // acknowledged alarm sends UnAcknowledge and any other sends
                                    // Acknowledge.
                                    val action = if (actionData.isAcknowledged)
                                        AlarmActions.UnAcknowledge()
                                    else
                                        AlarmActions.Acknowledge()

                                    // Each tap builds a new action object, and its ids carry only
                                    // this alarm's id before the callback receives it.
                                    action.apply {
                                        ids = listOf(alarmProperties.alarmId)
                                    }
                                    onAlarmActionButtonPressed(action)
                                }
                        )

                    }

                }
            }
            // The interface name under the message navigates when tapped only if
            // isDrillDownActionAvailable allows it, like the interface row below.
            redirectionData?.interfaceDetails?.let { interfaceData ->
                Text(
                    text = interfaceData.displayName,
                    color = MESColors.themeButton1,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .silentClickable {
                            // The analytics event is logged only when navigation actually happens.
                            if (DrillDownInfo.isDrillDownActionAvailable(interfaceData::class)) {
                                onNavigate(interfaceData)
                                ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.openInterfaceDrillDown)
                            }
                        },
                )
            }

            // fillParentMaxWidth comes from the lazy item scope and sizes the column to the list's
            // width; the 28dp start inset lines the rows up with the message.
            Column(modifier = Modifier.fillParentMaxWidth().padding(start = 28.dp, top = 15.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {

                // A mutableMapOf keeps insertion order, so the generic rows below appear in the
                // order category, probe, acknowledgement status, time. They appear after the
                // source and interface rows, which are emitted directly.
                val iconMap = mutableMapOf(
                    R.drawable.ic_alarm_category to alarmProperties.category,
                )

                // When drill-down is unavailable the source row gets a null tap handler and
                // secondary text colour instead of the link colour.
                IconTextPair(
                    iconRes = R.drawable.ic_alarm_device,
                    text = alarmProperties.sourceDisplayName,
                    onTextClicked = if (isSourceActionAvailable) {
                        {
                            // The analytics event is logged every time this handler runs, once the
                            // optional navigation has been attempted.
                            redirectionData?.let { redirection ->
                                onNavigate(redirection)
                            }
                            ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.openSourceDrillDown)
                        }
                    } else {
                        null
                    },
                    color = if (isSourceActionAvailable) MESColors.themeButton1 else MESColors.textSecondary
                )

                // The interface row exists only when the redirection carries interface details,
                // and its clickability is checked separately from the source's.
                redirectionData?.interfaceDetails?.let { interfaceData ->

                    val isAvailable = DrillDownInfo.isDrillDownActionAvailable(interfaceData::class)

                    IconTextPair(
                        iconRes = R.drawable.ic_alarm_interface,
                        text = interfaceData.displayName,
                        onTextClicked = if (isAvailable) {
                            {
                                onNavigate(interfaceData)
                                ITOMCommonUtil.callback?.addEventToApptics(ZAEvents.AlarmDetails.openInterfaceDrillDown)
                            }
                        } else {
                            null
                        },
                        color = if (isAvailable) MESColors.themeButton1 else MESColors.textSecondary
                    )
                }

                // The probe row is added only when a probe name exists, so the list has three or
                // four generic rows.
                if (alarmProperties.probeDisplayName != null) {
                    iconMap[R.drawable.ic_alarms_probe] = alarmProperties.probeDisplayName
                }

                // Acknowledgement status and time are always added, whatever their values.
                iconMap[R.drawable.ic_alarms_ack_user] = alarmProperties.ackStatus

                iconMap[R.drawable.ic_clock_filled] = alarmProperties.time

                // Rows are emitted in map order, and every generic row uses secondary colour with
                // no tap handler.
                iconMap.forEach { (iconRes, text) ->
                    IconTextPair(
                        iconRes = iconRes,
                        text = text,
                        modifier = Modifier,
                        color = MESColors.textSecondary
                    )
                }
            }

        }

    }

    // The second item holds a divider and the grid of actions other than acknowledgement.
    item{
        ListItemDivider()

        // Acknowledge / unacknowledge is offered by the thumb button in the header instead
        val actionsExceptAcknowledgement = actionsSupported.toMutableList().apply {
            removeIf { it is AlarmActions.Acknowledge }
            removeIf { it is AlarmActions.UnAcknowledge }
        }

        // The grid reports presses through the same callback as the thumb toggle, so both paths
        // reach one handler.
        AlarmActionsGridTrigger(modifier = Modifier.fillParentMaxWidth().background(MESColors.tintSurface),
            onActionButtonPressed = onAlarmActionButtonPressed, alarmProperties = alarmProperties, supportedActions = actionsExceptAcknowledgement)
    }

}
