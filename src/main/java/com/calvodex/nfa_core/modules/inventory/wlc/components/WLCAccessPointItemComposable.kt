/*
 * Renders one wireless access point as a list row: a thin colored bar whose color comes from the
 * item's clrCode through getAlarmsColors, the name with an optional alert count and bell icon, the
 * MAC address, and a block of traffic and speed lines. WLCAccessPointItemComposable reads the data
 * model and hands the four traffic and speed values to WLCInfoItem. WLCInfoItem stacks labeled
 * rows, each built by the private WLCInfoItemText. Speed rows appear only when their value is
 * non-null, while traffic rows always appear.
 */
package com.calvodex.nfa_core.modules.inventory.wlc.components

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.itom_common.utils.common.getAlarmsColors
import com.calvodex.mes_utils.common.components.KeyValuePair
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

@Composable
fun WLCAccessPointItemComposable(itemData: WLCDataModel.AccessPoints.DataModel, modifier: Modifier = Modifier) {

    // Density is read so the bell icon can be sized in sp and converted to dp, letting it follow
    // the user's font scale like the alert count beside it; at a font scale of 1.0, 18.sp becomes
    // 18.dp.
    val density = LocalDensity.current

    Column(
        modifier = modifier
            .padding(15.dp)
    ) {
        // IntrinsicSize.Min fixes the row's height to its content, which gives the severity bar's
        // fillMaxHeight a bounded height to fill; without it the bar would have no height to
        // stretch to. The bar's end padding comes before its width, so the row gets a 3dp colored
        // strip followed by a 10dp gap.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
        ) {

            // Severity bar
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                    .width(3.dp)
                    .background(Color(itemData.clrCode.getAlarmsColors()))
            )

            // Weight 1f gives the text column all the width left after the 13dp taken by the bar
            // and its gap.
            Column(modifier = Modifier.weight(1f)) {

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // AP Name
                    Text(
                        text = itemData.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 0.dp, top = 3.dp, end = 15.dp, bottom = 0.dp),
                        color = MESColors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = MESTypography.fontFamilyRobotoMedium,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )

                    // The alert group is drawn only for a positive count, so a count of zero or
                    // below hides both the number and the icon. When it is hidden, the name's
                    // weight takes the whole row.
                    if (itemData.alert > 0) {
                        // AP alerts
                        Row(
                            modifier = Modifier.padding(3.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // Alert Count
                            Text(
                                text = itemData.alert.toString(),
                                modifier = Modifier
                                    .padding(start = 5.dp),
                                color = MESColors.textRed,
                                fontSize = 14.sp,
                                fontFamily = MESTypography.fontFamilyRobotoMedium,
                            )

                            // Alert Icon
                            Icon(
                                imageVector = Icons.TwoTone.Notifications,
                                contentDescription = null,
                                modifier = Modifier.size(with(density) { 18.sp.toDp() }),
                                tint = MESColors.severityCritical
                            )

                        }
                    }

                }

                // MAC Address
                Text(
                    text = itemData.apMac,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 3.dp)
                        .weight(1f),
                    color = MESColors.textSecondary,
                    fontSize = 15.sp,
                    fontFamily = MESTypography.fontFamilyRobotoRegular,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

            }

        }


        // Info
        WLCInfoItem(
            modifier = Modifier
                .padding(start = 14.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
            outTraffic = itemData.outTraffic,
            inTraffic = itemData.inTraffic,
            inSpeed = itemData.inSpeed,
            outSpeed = itemData.outSpeed,
        )

    }
}

/**
 * Rows always come out in the fixed order in traffic, in speed, out traffic, out speed, whatever
 * order the arguments are passed in. The speeds default to null, so callers that pass only the two
 * traffic values get just two rows.
 */
@Composable
fun WLCInfoItem(
    modifier: Modifier = Modifier,
    inTraffic: String,
    outTraffic: String,
    inSpeed: String? = null,
    outSpeed: String? = null,
) {
    Column(
        modifier = modifier
    ) {
        WLCInfoItemText(
            label = stringResource(R.string.in_traffic),
            value = inTraffic,
        )
        // A null speed drops the row entirely, but an empty string still draws a row with a blank
        // value.
        if (inSpeed != null) {
            WLCInfoItemText(
                label = stringResource(R.string.in_speed),
                value = inSpeed,
            )
        }

        WLCInfoItemText(
            label = stringResource(R.string.out_traffic),
            value = outTraffic,
        )
        if (outSpeed != null) {
            WLCInfoItemText(
                label = stringResource(R.string.out_speed),
                value = outSpeed,
            )
        }
    }
}

/**
 * Each row adds 5dp of top padding, which spaces the stacked rows apart.
 */
@Composable
private fun WLCInfoItemText(
    modifier: Modifier = Modifier,
    label: String,
    value: String
) {

    // Label and value are trimmed first, so leading or trailing whitespace from the resource or
    // the data is not shown. The key is given a weight of 0.3 in KeyValuePair.
    KeyValuePair(
        key = label.trim(),
        value = value.trim(),
        modifier = modifier
            .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
        keyWeight = 0.3f,
    )
}
