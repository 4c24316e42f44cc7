/*
 * Registers two filter destinations, one for devices and one for interfaces, that follow the same
 * flow. Each takes its list view model, preferring the one on the previous back stack entry, and
 * keeps a separate working filter value built by createDeepCopy for the page to edit. Apply writes
 * that value back and refetches with the graph-scoped inventory time frame only when the contents
 * differ, reset rebuilds the working value, and every exit navigates up.
 */
package com.calvodex.nfa_core.modules.inventory.filter

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvodex.mes_utils.common.components.filter.filter_page.CommonFilterPage
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel
import com.calvodex.nfa_core.modules.inventory.NFAInventoryModuleRoutes
import com.calvodex.nfa_core.modules.inventory.devices.DevicesViewModel
import com.calvodex.nfa_core.modules.inventory.interfaces.InterfacesViewModel

internal fun NavGraphBuilder.inventoryFilterScreen(
    navController: NavController
) {
    composable<NFAInventoryModuleRoutes.DevicesFilter> {
        val parentEntry = navController.previousBackStackEntry
        // Share the list screen's view model when possible, else fall back to the local owner
        val devicesViewModel = parentEntry?.let { viewModel<DevicesViewModel>(it) } ?:
        viewModel<DevicesViewModel>()

        // Scoped to the navigation graph's own entry, so every destination in the graph reads the
        // same timeFrame; that entry stays on the back stack while any of its destinations is
        // shown.
        val parentViewModel: InventoryViewModel =
            viewModel(navController.getViewModelStoreOwner(navController.graph.id))

        // With no key, remember builds the working value once per visit, so recompositions keep
        // the user's edits instead of reading the view model again.
        val deepCopiedItem = remember { mutableStateOf(devicesViewModel.filterState.value.createDeepCopy()) }

        fun apply() {
            // Assigning and fetching happen only on a real change: opening the page and applying
            // with no edits just navigates up, with no request.
            if(devicesViewModel.filterState.value.areContentsSame(deepCopiedItem.value).not()) {
                devicesViewModel.filterState.value = deepCopiedItem.value
                devicesViewModel.fetchData(parentViewModel.timeFrame.value)
            }
            navController.navigateUp()
        }

        fun reset() {
            // Assigning a new value to the state makes CommonFilterPage recompose; the view
            // model's filter stays as it is until apply.
            deepCopiedItem.value = deepCopiedItem.value.resetSelection().createDeepCopy()
        }

        CommonFilterPage(
            filtersModel = deepCopiedItem.value,
            pageTitle = stringResource(id = R.string.filters),
            onFilterApplied = { apply() },
            onFilterReset = { reset() },
            filtersGotChanged = { devicesViewModel.filterState.value.areContentsSame(deepCopiedItem.value).not() },
            closeFilter = { navController.navigateUp() }
        )
    }

    // Same flow as the devices destination, run against InterfacesViewModel and its filter state.
    composable<NFAInventoryModuleRoutes.InterfacesFilter> {
        val parentEntry = navController.previousBackStackEntry
        // Share the list screen's view model when possible, else fall back to the local owner
        val interfacesViewModel = parentEntry?.let { viewModel<InterfacesViewModel>(it) } ?:
        viewModel<InterfacesViewModel>()

        val parentViewModel: InventoryViewModel =
            viewModel(navController.getViewModelStoreOwner(navController.graph.id))

        val deepCopiedItem = remember { mutableStateOf(interfacesViewModel.filterState.value.createDeepCopy()) }

        fun apply() {
            if(interfacesViewModel.filterState.value.areContentsSame(deepCopiedItem.value).not()) {
                interfacesViewModel.filterState.value = deepCopiedItem.value
                interfacesViewModel.fetchData(parentViewModel.timeFrame.value)
            }
            navController.navigateUp()
        }

        fun reset() {
            deepCopiedItem.value = deepCopiedItem.value.resetSelection().createDeepCopy()
        }

        CommonFilterPage(
            filtersModel = deepCopiedItem.value,
            pageTitle = stringResource(id = R.string.filters),
            onFilterApplied = { apply() },
            onFilterReset = { reset() },
            filtersGotChanged = { interfacesViewModel.filterState.value.areContentsSame(deepCopiedItem.value).not() },
            closeFilter = { navController.navigateUp() }
        )
    }
}
