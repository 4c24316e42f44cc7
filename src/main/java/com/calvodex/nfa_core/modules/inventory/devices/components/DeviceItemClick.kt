package com.calvodex.nfa_core.modules.inventory.devices.components

import androidx.compose.runtime.MutableLongState
import androidx.navigation.NavController
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.devices.model.DevicesListModel
import com.calvodex.nfa_core.modules.inventory.snapshot.model.NFASnapTypeRoute
import org.json.JSONObject

/**
 * Click handler of a device row: a tap within [interval] ms of the last accepted one is dropped;
 * an accepted tap opens the device's snapshot.
 */
fun debounceClickableAction(
    interval: Long,
    lastClickTime: MutableLongState,
    navController: NavController,
    itemData: DevicesListModel.DataModel
): () -> Unit = {
    val now = System.currentTimeMillis()
    if (now - lastClickTime.longValue >= interval) {
        lastClickTime.longValue = now
        val routeData = JSONObject().put("RouterID", itemData.id).put("displayName", itemData.name)
            .put("section", R.string.devices)
        navController.navigate(NFAInventoryModuleRoutes.NFASnapDetails(NFASnapTypeRoute.FlowDevice, routeData.toString()))
    }
}
