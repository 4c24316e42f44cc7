/*
 * Renders one alarm as a list row made of five parts: an optional selection checkbox, a stripe
 * colored by severity, the device name with an acknowledge toggle and an actions trigger, a line
 * for category, technician and time, and a message of up to two lines. Whether the row is selected
 * is read from the view model's multi-select option by alarm id. Whether the actions menu is open
 * is held locally and passed to the trigger through a callback. The supported actions are computed
 * on each composition and split two ways: acknowledgment actions become the thumb icon, and the
 * rest go to the trigger.
 */
package com.calvodex.itom_common.modules.alarms.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.twotone.ThumbUp as ThumbUpTwoTone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.itom_common.R
import com.calvodex.itom_common.modules.alarms.AlarmActions
import com.calvodex.itom_common.modules.alarms.AlarmsRepositoryViewModel
import com.calvodex.itom_common.modules.alarms.models.AlarmsListModel
import com.calvodex.itom_common.utils.common.getAlarmsColors
import com.calvodex.itom_common.utils.common.ItomAlarmsSeverity
import com.calvodex.mes_utils.common.utils.modifiers.silentClickable
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography

/**
 * A caller that omits alarmsListItemModel gets a fixed sample model. Because a default expression
 * is evaluated on every call, each recomposition builds new state holders for it.
 */
@Composable
fun AlarmItemComposable(
    modifier: Modifier = Modifier,
    alarmsRepositoryViewModel: AlarmsRepositoryViewModel,
    alarmsListItemModel: AlarmsListModel.UIModel = AlarmsListModel.UIModel(
        "",
        "",
        "All Devices",
        "100",
        mutableIntStateOf(1),
        "Unknown",
        "Unknown",
        "FWA_Anomaly",
        "FWA_172.21.4.111",
        mutableStateOf("3 minutes ago"),
        mutableStateOf("Alex"),
        "Alex",
        mutableStateOf("Anomaly: Total traffic exceeds Threshold value 2GB between wednesday 18 Dec 2024 16:30 and wednesday 18 Dec 2024 20:30"),
        mutableStateOf(false)
    ),
    isSelectionMode: Boolean
) {
    // Open state of this row's actions menu; AlarmActionsTriggerComposable flips it through
    // changeActionsVisibility. It lives only while the row stays in composition and is reset to
    // closed when the row is recreated.
    var showActions by remember { mutableStateOf(false) }
    // Keyed on the alarm id, so a row slot that is reused for a different alarm rebuilds the
    // lookup instead of keeping the old alarm's answer. A null multi-select option or a null id
    // list both count as not selected.
    val isSelected by remember(alarmsListItemModel.id) {
        derivedStateOf {
            alarmsRepositoryViewModel.alarmMultiSelectOption.value?.ids?.contains(
                alarmsListItemModel.id
            ) ?: false
        }
    }
    // severity is converted with toInt before the lookup, and the same int picks the stripe color
    // further down, so both always describe the same severity level.
    val severity =
        ItomAlarmsSeverity.fromSeverity(alarmsListItemModel.severity.value.toInt())
    val acknowledged = alarmsListItemModel.isAcknowledged
    val category = alarmsListItemModel.category
    val eventType = alarmsListItemModel.eventType
    val entity = alarmsListItemModel.entity
    val alarmcode = alarmsListItemModel.alarmcode
    // These fields decide which actions getSupportedActions returns. That one list drives both the
    // thumb icon and the overflow trigger below.
    val actionData = ActionData(severity, acknowledged, eventType,entity,category,alarmcode)
    val supportedActions = getSupportedActions(actionData)

    // The row is highlighted while its menu is open or while it is part of the multi-selection.
    val bgColor = if (showActions || isSelected) {
        MESColors.tintLightGrey
    } else {
        MESColors.tintSurface
    }
    // Used as the minimum width of the three small labels in the second line.
    val actionItemWidth = 30.dp
    // Upper bound for the category and technician labels, updated from the row's measured width
    var timeWidth by remember {
        // Starting cap used until the label group has been measured for the first time.
        mutableStateOf(60.dp)
    }
    // Needed to turn the measured pixel width into dp for widthIn.
    val density = LocalDensity.current


    // Only start padding is set here; the inner texts and icons add their own end padding.
    Row(
        modifier = modifier
            .background(color = bgColor)
            .padding(vertical = 15.dp)
            .padding(start = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox slides in only in selection mode, and its image follows isSelected.
        AnimatedVisibility(
            visible = isSelectionMode
        ) {
            Image(
                modifier = Modifier.padding(end = 15.dp),
                painter = painterResource(
                    id = if (isSelected) {
                        R.drawable.ic_check_box_filled
                    } else {
                        R.drawable.ic_check_box
                    }
                ), contentDescription = null
            )
        }

        Column {
            // Min intrinsic height gives this row a definite height, so the stripe's fillMaxHeight
            // stretches to the full height of the text column next to it.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // background comes last in the chain, so only the inner 3dp area is colored. The
                // 10dp gap before the text and the 4dp at the bottom stay clear.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 10.dp, bottom = 4.dp)
                        .width(3.dp)
                        .background(color = Color(getAlarmsColors(alarmsListItemModel.severity.value.toInt())))
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .width(IntrinsicSize.Max)
                ) {
                    // Min intrinsic height lets the thumb icon's fillMaxHeight match the height of
                    // the device name line.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the name whatever width the icons leave, so a long name
                        // is ellipsized instead of pushing the icons out.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    top = 3.dp,
                                    end = 15.dp,
                                    bottom = 6.dp
                                ),
                            text = alarmsListItemModel.deviceName,
                            color = MESColors.textPrimary,
                            fontSize = 16.sp,
                            fontFamily = MESTypography.fontFamilyRobotoMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )

                        // Draws at most one thumb icon, for the first Acknowledge or UnAcknowledge
                        // found. Other actions are skipped. The break runs even in selection mode,
                        // where nothing is drawn. For example, [X, Acknowledge, UnAcknowledge]
                        // skips X, matches Acknowledge, and stops. If neither action is supported,
                        // no icon appears.
                        for (actions in supportedActions) {
                            if(actions !is AlarmActions.UnAcknowledge && actions !is AlarmActions.Acknowledge) continue
                            if(!isSelectionMode) {
                                Icon(
                                    modifier = Modifier
                                        .silentClickable {
                                            // The action is chosen from the model's current
                                            // isAcknowledged flag, not from which action type
                                            // matched, so a tap always toggles the state.
                                            val actionsToPerform = if (alarmsListItemModel.isAcknowledged) {
                                                AlarmActions.UnAcknowledge()
                                            } else {
                                                AlarmActions.Acknowledge()
                                            }
                                            // ids must be set before performAction. A tap only
                                            // ever targets this one alarm, whatever is in the
                                            // multi-selection.
                                            actionsToPerform.ids = listOf(alarmsListItemModel.id)
                                            alarmsRepositoryViewModel.performAction(
                                    actionsToPerform
                                            )
                                        }
                                        .padding(
                                            start = 15.dp,
                                            end = 10.dp,
                                            bottom = 3.dp
                                        )
                                        .width(18.dp)
                                        .fillMaxHeight(),
                                    imageVector = if (alarmsListItemModel.isAcknowledged) {
                                        // Acknowledged alarms show the two-tone thumb in the theme
                                        // button color; the others show the outlined thumb in the
                                        // tertiary text color.
                                        Icons.TwoTone.ThumbUpTwoTone
                                    } else {
                                        Icons.Outlined.ThumbUp
                                    },
                                    tint = if(alarmsListItemModel.isAcknowledged) {
                                        MESColors.themeButton1
                                    } else{ MESColors.textTertiary
                                    },
                                    contentDescription = null,
                                )
                            }
                            break
                        }

                        // The overflow trigger is hidden during selection mode, so per-row actions
                        // are only offered outside it.
                        AnimatedVisibility(
                            visible = !isSelectionMode
                        ) {
                            // toMutableList makes a new list, so removeIf leaves supportedActions
                            // untouched. The acknowledgment actions are removed because the thumb
                            // icon already covers them. The list passed on may end up empty.
                            var supportedActionsForMultiselect = supportedActions.toMutableList()
                            supportedActionsForMultiselect.removeIf { it is AlarmActions.Acknowledge }
                            supportedActionsForMultiselect.removeIf { it is AlarmActions.UnAcknowledge }

                            // The menu's open state is hoisted here so that the row background can
                            // react to it.
                            AlarmActionsTriggerComposable(
                                supportedActions = supportedActionsForMultiselect,
                                expanded = showActions,
                                changeActionsVisibility = {
                                    showActions = it
                                },
                                alarmsRepositoryViewModel = alarmsRepositoryViewModel,
                                alarmsListItemModel = alarmsListItemModel
                            )
                        }
                    }

                    // SpaceBetween pushes the elapsed time to the end, and the category and
                    // technician stay at the start.
                    Row(
                        modifier = Modifier
                            .padding(end = 15.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With weight(1f), the group's width comes from the space left after the
                        // time text, not from its children. Writing timeWidth from onSizeChanged
                        // therefore settles after one pass instead of looping. For example, a
                        // 300px group at density 2 gives 195px, which is 97.5dp for each label's
                        // cap.
                        Row(
                            modifier = Modifier.weight(1f).onSizeChanged {
                                timeWidth = with(density) { (it.width * .65).toInt().toDp() }
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The width is at least actionItemWidth and at most timeWidth, so a
                            // long category cannot take the whole group. Text past the cap is
                            // ellipsized on one line.
                            Text(
                                modifier = Modifier
                                    .defaultMinSize(minWidth = actionItemWidth)
                                    .widthIn(max = timeWidth),
                                text = alarmsListItemModel.category,
                                color = MESColors.textSecondary,
                                fontSize = 14.sp,
                                fontFamily = MESTypography.fontFamilyRobotoRegular,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // A 4dp dot that separates the two labels. Its padding comes before
                            // background, so only the dot itself is painted, with 7dp of space on
                            // each side.
                            Spacer(
                                modifier = Modifier
                                    .padding(horizontal = 7.dp)
                                    .background(
                                        color = MESColors.textTertiary,
                                        shape = CircleShape
                                    )
                                    .size(4.dp),
                            )
                            // technician and timeElapsed are read through .value, so when they
                            // change, this row updates without needing a new model.
                            Text(
                                modifier = Modifier
                                    .defaultMinSize(minWidth = actionItemWidth)
                                    .widthIn(max = timeWidth),
                                text = alarmsListItemModel.technician.value,
                                color = MESColors.textSecondary,
                                fontSize = 14.sp,
                                fontFamily = MESTypography.fontFamilyRobotoRegular,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // This text has no weight, so the Row measures it before the weighted
                        // label group. The time therefore keeps its full width, and the labels
                        // shrink instead.
                        Text(
                            modifier = Modifier
                                .defaultMinSize(minWidth = actionItemWidth)
                                .padding(start = 15.dp),
                            text = alarmsListItemModel.timeElapsed.value,
                            color = MESColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = MESTypography.fontFamilyRobotoRegular,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The alarm message is cut off with an ellipsis after two lines, with a fixed
                    // 22sp line height.
                    Text(
                        modifier = Modifier.padding(
                            top = 13.dp,
                            end = 15.dp
                        ),
                        text = alarmsListItemModel.message.value,
                        color = MESColors.textPrimary,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(lineHeight = 22.sp)
                    )
                }
            }
        }
    }
}
