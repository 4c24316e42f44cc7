/*
 * Captures every argument of one WLCTabSection call, plus the changed and defaults ints, as a
 * value that implements the (Composer, Int) -> Unit function type. Invoking it replays that exact
 * call through restartWLCTabSection.
 */
package com.calvodex.nfa_core.modules.inventory.wlc

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.calvodex.nfa_core.modules.inventory.InventoryViewModel

// Recomposition callback that re-enters WLCTabSection with the arguments it was first called with.
class WLCTabSectionRestartLambda(
    val modifier: Modifier,
    val navController: NavController,
    val tab: WLCViewModel.WLCTab,
    val currentTab: WLCViewModel.WLCTab,
    val wlcViewModel: WLCViewModel,
    val inventoryViewModel: InventoryViewModel,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Stored values go through unchanged. Only the composer and force come from the caller.
        restartWLCTabSection(
            modifier,
            navController,
            tab,
            currentTab,
            wlcViewModel,
            inventoryViewModel,
            changed,
            defaults,
            composer,
            force
        )
    }
}
