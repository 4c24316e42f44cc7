/*
 * Registers the alarms feature as a nested navigation graph that starts on the alarms list and
 * also holds the filter, details and notes screens.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation

import com.calvodex.itom_common.utils.common.DrillDownInfo

fun NavGraphBuilder.alarmsModule(
    navController: NavController,
    showNavDrawer: (() -> Unit)?,
    onNavigate: (DrillDownInfo.DrillDownData) -> Unit,
) {
    // Callers enter through ModuleRoot, and the graph then opens AlarmsList as its first screen.
    navigation<AlarmsModuleRoutes.ModuleRoot>(startDestination = AlarmsModuleRoutes.AlarmsList) {
        alarmsScreen(navController, showNavDrawer)
        alarmsFilterScreen(navController)
        alarmsDetailsScreen(navController, onNavigate)
        alarmNotesScreen(navController)
    }
}
