/*
 * Renders one SSID entry as a padded column: the SSID name as a heading line, followed by a
 * full-width WLCInfoItem that is given the entry's inbound and outbound traffic values.
 */
package com.calvodex.nfa_core.modules.inventory.wlc.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

@Composable
fun WLCSSIDItemComposable(
    itemData: WLCDataModel.SSID.DataModel,
    modifier: Modifier = Modifier
) {
    // The 15dp padding is chained after the caller's modifier, so it applies inside any size or
    // background the caller sets.
    Column(
        modifier = modifier.padding(15.dp),
    ) {
        Text(
            text = itemData.name,
            color = MESColors.textPrimary,
            fontSize = 16.sp,
            fontFamily = MESTypography.fontFamilyRobotoMedium,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )

        WLCInfoItem(
            modifier = Modifier.fillMaxWidth(),
            inTraffic = itemData.inTraffic,
            outTraffic = itemData.outTraffic,
        )
    }
}
