/*
 * Registers the inventory module as a nested navigation graph under the ModuleRoot route and adds
 * seven screen destinations to it. The caller picks which screen opens first through
 * startDestination, which must be a route that one of these screens registers. The filter and
 * snapshot screens receive only the NavController, while the other five also get the ToolbarUtil.
 */
package com.calvodex.nfa_core.modules.inventory

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.calvodex.nfa_core.modules.inventory.apps.appsScreen
import com.calvodex.nfa_core.modules.inventory.devices.devicesScreen
import com.calvodex.nfa_core.modules.inventory.filter.inventoryFilterScreen
import com.calvodex.nfa_core.modules.inventory.groups.groupsScreen
import com.calvodex.nfa_core.modules.inventory.interfaces.interfacesScreen
import com.calvodex.nfa_core.modules.inventory.snapshot.snapshotScreen
import com.calvodex.nfa_core.modules.inventory.wlc.wlcScreen
import com.calvodex.nfa_core.ui.common.utils.ToolbarUtil

fun NavGraphBuilder.inventoryModule(
    navController: NavController,
    toolbarUtil: ToolbarUtil,
    startDestination: NFAInventoryModuleRoutes
) {

    navigation<NFAInventoryModuleRoutes.ModuleRoot>(
        startDestination = startDestination
    ) {
        inventoryFilterScreen(navController)
        devicesScreen(navController,toolbarUtil)
        interfacesScreen(navController,toolbarUtil)
        groupsScreen(navController,toolbarUtil)
        appsScreen(navController,toolbarUtil)
        wlcScreen(navController,toolbarUtil)
        snapshotScreen(navController)
    }
}
