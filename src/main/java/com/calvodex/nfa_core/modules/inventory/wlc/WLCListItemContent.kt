/*
 * Draws one row of the wireless controller inventory list and opens the legacy details screen when
 * the row is tapped. The data model variant decides which item composable draws the row. Every
 * variant receives the same click modifier, so tap handling is shared by all tabs. On a tap, the
 * entry at the given index, the tab key and the time frame are packed into a Bundle for
 * navigation.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import android.os.Bundle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.navigation.NavController

import com.calvodex.mes_utils.common.components.ListItemDivider
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCAccessPointGroupItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCAccessPointItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCClientIPItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCClientMACItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCControllerItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCSSIDGroupItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.components.WLCSSIDItemComposable
import com.calvodex.nfa_core.modules.inventory.wlc.model.WLCDataModel

internal class WLCListItemContent(
    private val data: WLCDataModel,
    private val navController: NavController,
    private val currentTab: WLCViewModel.WLCTab,
    private val timeFrame: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple()
        // Modifier.composed keeps the last-click timestamp remembered per modifier instance, so
        // each row debounces on its own.
        val itemClickModifier = Modifier.composed {
            var lastClickTime = remember { mutableLongStateOf(0L) }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                // Avoid multi click
                val curTime = System.currentTimeMillis()
                // Taps less than 400 ms after the last accepted tap are dropped. With an accepted
                // tap at 1000 ms, a tap at 1300 ms is ignored and one at 1450 ms goes through.
                // Dropped taps do not update the timestamp, so the window always runs from the
                // last accepted tap.
                if (curTime - lastClickTime.longValue < 400L) {
                    return@clickable
                }
                lastClickTime.longValue = curTime

                val bundle = Bundle()
                bundle.putString("tabName", currentTab.key)
                // The index must lie within data.list, and the same element supplies both the id
                // and the toolbar title.
                bundle.putString("id", data.list[index].id)
                bundle.putString("toolbar_title", data.list[index].name)
                // The time frame is read when the tap happens, not when the row was composed, so a
                // later selection is carried along.
                bundle.putString("Time Period", timeFrame.value)
                NFALegacyInventoryDetailsActivity.navigate2NFAWLCDetails(navController.context, bundle)
            }
        }
        // Each branch passes data.list[index], typed by that variant, to its matching composable,
        // and all branches share itemClickModifier.
        when (data) {
            is WLCDataModel.ClientIP -> WLCClientIPItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )

            is WLCDataModel.ClientMac -> WLCClientMACItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )

            is WLCDataModel.Controller -> WLCControllerItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )

            is WLCDataModel.AccessPointGroups -> WLCAccessPointGroupItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )

            is WLCDataModel.AccessPoints -> WLCAccessPointItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )

            is WLCDataModel.SSID -> WLCSSIDItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )

            is WLCDataModel.SSIDGroups -> WLCSSIDGroupItemComposable(
                itemData = data.list[index],
                modifier = itemClickModifier
            )
        }

        // The divider follows every row, whichever variant was drawn.
        ListItemDivider()
    }
}
