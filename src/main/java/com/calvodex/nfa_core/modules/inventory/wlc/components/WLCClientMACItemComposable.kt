/*
 * Shows one client MAC entry as a padded vertical block: its name as a heading, then its inbound
 * and outbound traffic in the shared WLCInfoItem row. The layout is the same as the client IP
 * item. Only the WLCDataModel.ClientMac.DataModel input differs, so a style change in one of these
 * files must be copied to the others to keep them consistent.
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
internal fun WLCClientMACItemComposable(
    itemData: WLCDataModel.ClientMac.DataModel,
    modifier: Modifier = Modifier
) {
    // The padding is applied after the caller's modifier, so it sets the inset inside whatever
    // bounds the caller gives.
    Column(
        modifier = modifier.padding(15.dp),
        verticalArrangement =
            Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // includeFontPadding = false keeps the 16.sp name from taking extra platform spacing above
        // the traffic figures.
        Text(
            text = itemData.name,
            color = MESColors.textPrimary,
            fontSize = 16.sp,
            fontFamily = MESTypography.fontFamilyRobotoMedium,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
        // The speed arguments are omitted here, so WLCInfoItem uses its own default values for
        // them.
        WLCInfoItem(
            modifier = Modifier.fillMaxWidth(),
            inTraffic = itemData.inTraffic,
            outTraffic = itemData.outTraffic,
        )
    }
}
