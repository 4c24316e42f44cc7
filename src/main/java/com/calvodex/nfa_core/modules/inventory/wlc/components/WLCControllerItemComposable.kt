/*
 * Draws one controller entry as a row: an icon on the left and a column on the right. The icon is
 * picked from the controller's apCount and rType. The column holds the name in medium weight, then
 * three labelled lines for IP address, access points and flows. Numeric counts are turned into
 * strings before display, and labels come from string resources so they follow the device locale.
 */
package com.calvodex.nfa_core.modules.inventory.wlc.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.mes_utils.common.components.KeyValuePair
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.devices.components.nfaDeviceImgFormatter
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

@Composable
internal fun WLCControllerItemComposable(itemData: WLCDataModel.Controller.DataModel, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        Image(
            modifier = Modifier
                .padding(vertical = 3.dp)
                .size(24.dp),
            painter = painterResource(nfaDeviceImgFormatter(null, itemData.apCount, itemData.rType)),
            contentDescription = null
        )
        
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {

            Text(
                text = itemData.name,
                fontFamily = MESTypography.fontFamilyRobotoMedium,
                fontSize = 16.sp,
            )

            // The pair order here sets the display order. The list is rebuilt on each
            // recomposition because stringResource must be called in composition.
            val fieldsToDisplay = listOf(
                Pair(stringResource(R.string.ip_address), itemData.ipAddress),
                Pair(stringResource(R.string.access_points), itemData.apCount.toString()),
                Pair(stringResource(R.string.flows), itemData.flowCount.toString())

            )
            fieldsToDisplay.forEach {
                // Each pair becomes one KeyValuePair line with 5dp top spacing, all with the same
                // keyWeight of 0.4f.
                KeyValuePair(
                    key = it.first,
                    value = it.second,
                    modifier = Modifier.padding(top = 5.dp),
                    keyWeight = 0.4f
                )
            }

        }

    }
}
