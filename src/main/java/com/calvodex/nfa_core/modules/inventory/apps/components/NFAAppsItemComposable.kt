/*
 * Renders one application entry as a tappable column showing the name, a traffic key-value line
 * and a utilization row with a label and bar. Tapping opens the legacy inventory details screen
 * with the item's id and name, plus a layer-7 flag taken from the tab it is shown under. A
 * click-time value kept in the modifier's own composition debounces repeated taps.
 */
package com.calvodex.nfa_core.modules.inventory.apps.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity
import com.calvodex.mes_utils.common.components.KeyValuePair
import com.calvodex.mes_utils.ui.theme.MESColors
import com.calvodex.mes_utils.ui.theme.MESTypography
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.apps.AppsViewModel
import com.calvodex.nfa_core.modules.inventory.apps.model.AppsListModel
import com.calvodex.nfa_core.modules.inventory.interfaces.components.NFAUtilizationBar

@Composable
fun NFAAppsItemComposable(
    modifier: Modifier = Modifier,
    navController: NavController,
    itemData: AppsListModel.DataModel,
    currentTab: AppsViewModel.ApplicationsTabs
) {
    // Remembered so the clickable and its ripple share one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = ripple()
    Column(
        modifier = modifier.composed {
            // The value starts at 0, so the first click always passes the 400 ms check, because
            // the current epoch time is far larger than 400.
            var lastClickTime by remember { mutableLongStateOf(0L) }
            clickable(
                interactionSource = interactionSource,
                indication = ripple
            ) {
                // Ignore clicks arriving within 400 ms of the previous accepted one
                val now = System.currentTimeMillis()
                // Example: a click accepted at t=1000 blocks a tap at 1300 (gap 300). A tap at
                // 1400 (gap 400) is accepted, since the check uses greater-or-equal.
                if (now - lastClickTime >= 400L) {
                    // Only accepted clicks move the window. Rejected taps do not extend it, so
                    // taps at 1000, 1300 and 1400 still accept the one at 1400.
                    lastClickTime = now
                    // Items without an id still show the ripple but never navigate.
                    itemData.id.ifEmpty { null }?.let {
                        // The layer-7 flag is put into the bundle as the String "true" or "false",
                        // not as a Boolean. It is "true" only when the current tab is Layer7.
                        NFALegacyInventoryDetailsActivity.navigate2NFAAppsDetails(navController.context, bundleOf(
                            "app_id" to it, "app_name" to itemData.name,
                            "is_layer_7" to (currentTab == AppsViewModel.ApplicationsTabs.Layer7).toString()))
                    }
                }
            }
        }.padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Turning off includeFontPadding removes the font's extra top spacing, so the 3 dp top
        // padding is the visible gap above the name.
        Text(
            text = itemData.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 3.dp, end = 15.dp),
            color = MESColors.textPrimary,
            fontSize = 16.sp,
            fontFamily = MESTypography.fontFamilyRobotoMedium,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // The key uses the same 0.3 share as the utilization label's weight below.
        KeyValuePair(
            key = stringResource(id = R.string.traffic),
            value = itemData.traffic,
            modifier = Modifier.padding(top = 5.dp),
            keyWeight = 0.3f
        )
        Row(
            modifier = Modifier.padding(top = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(
                    id = R.string.utilization
                ),
                modifier = Modifier
                    .weight(0.3f)
                    .padding(end = 15.dp),
                color = MESColors.textSecondary,
                style = MESTypography.contentTextStyle
            )
            // The 0.7 weight takes the rest of the row beside the label's 0.3, so the shares add
            // up to the full row width.
            NFAUtilizationBar(
                modifier = Modifier.weight(0.7f),
                utilization = itemData.utilization,
                utilizationStr = itemData.utilizationStr,
                weight = 0.65f
            )
        }
    }
}
