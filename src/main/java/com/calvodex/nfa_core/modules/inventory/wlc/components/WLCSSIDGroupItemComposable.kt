/*
 * Shows one SSID group as a vertical block with 15dp padding. The group name sits on top, and
 * below it a WLCInfoItem is fed that group's inbound and outbound traffic and speed values, passed
 * through unchanged.
 */
package com.calvodex.nfa_core.modules.inventory.wlc.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

@Composable
internal fun WLCSSIDGroupItemComposable(itemData: WLCDataModel.SSIDGroups.DataModel, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = itemData.name,
            color = MESColors.textPrimary,
            fontSize = 16.sp,
            fontFamily = MESTypography.fontFamilyRobotoMedium,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // fillMaxWidth lets the info item span the column's full width instead of shrinking to its
        // content.
        WLCInfoItem(
            modifier = Modifier.fillMaxWidth(),
            inTraffic = itemData.inTraffic,
            outTraffic = itemData.outTraffic,
            inSpeed = itemData.inSpeed,
            outSpeed = itemData.outSpeed
        )
    }

}
