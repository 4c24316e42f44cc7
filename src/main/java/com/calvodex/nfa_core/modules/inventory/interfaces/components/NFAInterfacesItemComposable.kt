/*
 * Renders one row of an interfaces list: an alarm-colored side stripe, the interface and device
 * names, an optional alert count with a bell icon, and two rows of inbound and outbound speed with
 * a utilization bar. NFAInterfacesItemComposable passes each direction's speed and utilization to
 * NFASpeedNUtilizationBar. That composable splits its width between the text labels and
 * NFAUtilizationBar, which takes its bar color from nfaUtilBarColorFormatter. Tapping the row
 * opens the details activity with the item's id and names in a bundle, and quick repeated taps
 * launch it only once.
 */
package com.calvodex.nfa_core.modules.inventory.interfaces.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity

import com.calvodex.itom_common.utils.common.getAlarmsColors
import com.calvodex.mes_utils.common.components.progress_bar.PatternProgressBar
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.interfaces.model.InterfacesListModel

/**
 * The click handler sits on the outer column, so a tap anywhere on the item opens the details,
 * including on the speed rows.
 */
@Composable
fun NFAInterfacesItemComposable(
    modifier: Modifier = Modifier,
    navController: NavController,
    itemData: InterfacesListModel.DataModel
) {
    val density = LocalDensity.current
    // Remembered so clickable gets the same source on every recomposition, and the ripple
    // indication shows press feedback through it.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()

    Column(
        modifier = modifier
            .composed {
                // composed gives each item its own remembered timestamp. It starts at 0, so the
                // first tap always passes the 400 ms check. It resets if the item leaves
                // composition.
                var lastClickTime by remember { mutableLongStateOf(0L) }
                clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = {
                        // Ignores repeated clicks within 400 ms
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime >= 400L) {
                            // The timestamp moves only when a tap is accepted, so rejected taps do
                            // not extend the window. For example, taps at T, T+300 and T+450 open
                            // the details at T and T+450.
                            lastClickTime = now
                            // The interface's details open in the legacy details screen.
                            NFALegacyInventoryDetailsActivity.navigate2NFAInventoryDetails(navController.context, bundleOf(
                                "device_id" to itemData.id, "device_name" to itemData.interfaceName,
                                "device_rname" to itemData.deviceName, "device_category" to "INTERFACE"))
                        }
                    }
                )
            }
            .padding(15.dp)
    ) {
        // IntrinsicSize.Min makes the row as tall as its content's minimum intrinsic height. This
        // lets the stripe's fillMaxHeight match the text column instead of stretching to whatever
        // height the parent allows.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
        ) {
            // Padding comes before width, so the 10dp gap lies outside the 3dp box and the
            // background paints only the 3dp stripe.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 10.dp)
                    .width(3.dp)
                    .background(
                        Color(getAlarmsColors(itemData.colorCode))
                    )
            )
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = 3.dp, end = 15.dp, bottom = 5.dp
                            ),
                        text = itemData.interfaceName,
                        fontSize = 16.sp,
                        fontFamily = MESTypography.fontFamilyRobotoMedium,
                        color = MESColors.textPrimary,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    // The badge appears only for a positive count. For zero or negative counts it
                    // is left out, and the weighted name text takes the freed width.
                    if (itemData.alert>0) {
                        Row(
                            modifier = Modifier
                                .padding(3.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                modifier = Modifier.padding(start = 5.dp),
                                text = itemData.alert.toString(),
                                fontSize = 14.sp,
                                fontFamily = MESTypography.fontFamilyRobotoMedium,
                                color = MESColors.textRed
                            )
                            // The icon size is converted from 18.sp through the density, so it
                            // follows the user's font scale like the count text beside it.
                            Icon(
                                imageVector = Icons.TwoTone.Notifications,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(with(density) { 18.sp.toDp() }),
                                tint = MESColors.severityCritical
                            )
                        }
                    }
                }
                Text(
                    modifier = Modifier.weight(1f),
                    text = itemData.deviceName,
                    fontSize = 15.sp,
                    fontFamily = MESTypography.fontFamilyRobotoRegular,
                    color = MESColors.textSecondary,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
        // Both direction rows are indented 14dp. The first sits 10dp below the names and the
        // second 5dp below the first. Their labels come from the IN and OUT string resources.
        NFASpeedNUtilizationBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 10.dp)
                .fillMaxWidth(),
            key = stringResource(id = R.string.IN),
            speed = itemData.inSpeed,
            utilization = itemData.inUtilization,
        )
        NFASpeedNUtilizationBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 5.dp)
                .fillMaxWidth(),
            key = stringResource(id = R.string.OUT),
            speed = itemData.outSpeed,
            utilization = itemData.outUtilization,
        )
    }
}

/**
 * The default utilizationStr is derived from utilization. Values above 100 show ">100%", and the
 * rest are truncated toward zero by toInt. For example, 57.9 gives "57%", 100.0 gives "100%" and
 * -3.7 gives "-3%".
 */
@Composable
fun NFASpeedNUtilizationBar(
    modifier: Modifier = Modifier,
    key: String,
    speed: String,
    utilization: Double,
    utilizationStr: String = if (utilization > 100) ">100%" else "${utilization.toInt()}%",
    leftWeight: Float = 0.5f
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the default leftWeight of 0.5, label and speed share the left half and the bar gets
        // the right half. Inside the left half the key takes a quarter and the speed three
        // quarters, and both are cut to one line with an ellipsis instead of wrapping.
        Row(modifier = Modifier.weight(leftWeight)) {
            Text(
                modifier = Modifier
                    .weight(0.25f)
                    .padding(end = 4.dp),
                text = key,
                fontSize = 14.sp,
                fontFamily = MESTypography.fontFamilyRobotoRegular,
                color = MESColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            Text(
                modifier = Modifier
                    .weight(0.75f)
                    .padding(end = 4.dp),
                text = speed,
                fontSize = 15.sp,
                fontFamily = MESTypography.fontFamilyRobotoRegular,
                color = MESColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }

        // Compose rejects weights that are not positive, so leftWeight must stay strictly between
        // 0 and 1 or one of the two weights fails.
        NFAUtilizationBar(modifier = Modifier.weight(1f - leftWeight), utilization = utilization, utilizationStr = utilizationStr)

    }
}

/**
 * The weight parameter splits this row between the bar and its percentage text, 60/40 by default.
 * The same strictly-between-0-and-1 rule applies because the text gets 1 - weight.
 */
@Composable
fun NFAUtilizationBar(
    modifier: Modifier = Modifier,
    utilization: Double,
    utilizationStr: String,
    weight: Float = 0.6f
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val density = LocalDensity.current
        // The fill and background use the same band color, with the background at 0.8 alpha, so
        // the color changes with the band as a whole.
        val pBColor = nfaUtilBarColorFormatter(utilization)
        // Progress is the percentage divided by 100. Zero and negative values become 0, but values
        // above 100 are not clamped here, so 150.0 passes 1.5 while the label reads ">100%".
        PatternProgressBar(
            modifier = Modifier
                .weight(weight)
                .height(with(density) { 13.sp.toDp() }),
            withPattern = false,
            color = pBColor,
            backgroundColor = pBColor.copy(alpha = 0.8f),
            shape = RectangleShape,
            patternLineColor = MESColors.tintGrey,
            progress = if (utilization > 0.0) (utilization / 100).toFloat() else 0f
        )
        Text(
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(1f - weight),
            text = utilizationStr,
            fontSize = 15.sp,
            fontFamily = MESTypography.fontFamilyRobotoRegular,
            color = MESColors.textPrimary,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}

/**
 * Maps utilization to one of four alarm color codes by quarter bands, each closed at the top. For
 * example, 25.0 falls in the first band and 25.01 in the second, and everything above 75 shares
 * the last.
 */
fun nfaUtilBarColorFormatter(utilization: Double) =
    Color(
        when {
            utilization > 0.0 && utilization <= 25.0 -> {
                getAlarmsColors(5)
            }

            utilization > 25.0 && utilization <= 50.0 -> {
                getAlarmsColors(2)
            }

            utilization > 50.0 && utilization <= 75.0 -> {
                getAlarmsColors(4)
            }

            utilization > 75.0 -> {
                getAlarmsColors(1)
            }

            else -> {
                // Zero and negative utilization land here, and so does NaN, because every
                // comparison above is false for it.
                getAlarmsColors(7)
            }
        }
    )
