/*
 * Wires up the alarms filter destination and shows a filter page backed by the alarms list view
 * model. The destination looks up that view model in the previous back stack entry, keyed by the
 * route's alarm tab, so applied filters reach the instance the list screen uses. The page edits a
 * deep copy of the current filter. On apply with changes, it writes the copy back, sets the list
 * state to Loading and logs an analytics event, then closes.
 */
package com.calvodex.itom_common.modules.alarms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.calvodex.itom_common.apptics.ZAEvents
import com.calvodex.itom_common.utils.ITOMCommonUtil
import com.calvodex.mes_utils.R
import com.calvodex.mes_utils.common.api.APIResultWrapper
import com.calvodex.mes_utils.common.components.filter.filter_page.CommonFilterPage
import com.calvodex.mes_utils.common.components.filter.filter_page.models.CommonFilterListModel

fun NavGraphBuilder.alarmsFilterScreen(navController: NavController) {
    composable<AlarmsModuleRoutes.AlarmsFilter> { backStackEntry ->
        val currentRoute = backStackEntry.toRoute<AlarmsModuleRoutes.AlarmsFilter>()
        val previousBackStackEntry = navController.previousBackStackEntry
        // Share the list screen's view model when it is on the back stack
        val parentViewModel = previousBackStackEntry?.let {
            // The alarmTab key gives each tab its own view model under the same owner. If there is
            // no previous entry, the fallback creates one in this destination's own store.
            viewModel<AlarmsListViewModel>(
                viewModelStoreOwner = it,
                key = currentRoute.alarmTab
            )
        } ?: viewModel<AlarmsListViewModel>(
            key = currentRoute.alarmTab
        )

        AlarmsFilterScreen(
            alarmsViewModel = parentViewModel,
            closeFilter = {
                navController.navigateUp()
            }
        )
    }
}

@Composable
fun AlarmsFilterScreen(
    alarmsViewModel: AlarmsListViewModel,
    closeFilter: () -> Unit
) {
    // Because edits go to a deep copy, unapplied changes are dropped on close and the shared
    // filter state stays untouched.
    val filterModel =
        remember { mutableStateOf((alarmsViewModel.filterState.value as CommonFilterListModel).createDeepCopy()) }
    val isChangesForApply =
        { !alarmsViewModel.filterState.value.areContentsSame(filterModel.value) }
    CommonFilterPage(
        filtersModel = filterModel.value,
        pageTitle = stringResource(R.string.alarms_filter),
        onFilterApplied = {
            if (isChangesForApply()) {
                alarmsViewModel.alarmsListState.value =
                    APIResultWrapper.Loading()
                alarmsViewModel.filterState.value =
                    filterModel.value
                val filterParams = filterModel.value.asMapOfURLParams()
                // Only the period and severity parameters go into the analytics event. If neither
                // is present, null is sent instead of an empty map.
                val filteredMap = HashMap<String, Any>(filterParams.filter { it.key in listOf("period", "severity") })
                ITOMCommonUtil.callback?.addEventToApptics(
                    ZAEvents.Alarms.filterApplied,
                    if (filteredMap.isNotEmpty()) filteredMap else null
                )
            }
            closeFilter.invoke()
        },
        onFilterReset = {
            filterModel.value =
                filterModel.value.resetSelection().createDeepCopy()
        },
        filtersGotChanged = isChangesForApply,
        closeFilter = closeFilter
    )
}
