/*
 * Hosts the inventory screens in a Compose navigation graph inside a fragment. onCreateView
 * decodes the requested route from the arguments and builds a NavHost rooted at the module graph.
 * It hands that route to inventoryModule as the graph's start screen, so callers choose the first
 * screen by passing a bundle from getBundleFor. The companion also maps time-period keys to
 * display strings, and onStop shows the toolbar again.
 */
package com.calvodex.nfa_core.modules.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.calvodex.mes_utils.common.utils.ComposeNavAnimations
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.ui.common.utils.ComposeFunctionalitiesFragment
import com.calvodex.nfa_core.ui.theme.NFATheme
import com.calvodex.nfa_core.utils.InteractionListener
import kotlinx.serialization.json.Json

class CommonInventoryFragment : ComposeFunctionalitiesFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Resolve the selected module from the fragment arguments.
        val selectedModule = if (this.arguments == null) NFAInventoryModuleRoutes.Interfaces else {
            requireArguments().getString("selected_module")?.let {
                Json.decodeFromString<NFAInventoryModuleRoutes>(it)
            } ?: NFAInventoryModuleRoutes.Interfaces
        }
        super.initComposeFunctionalities(true)
        interactionListenerCallback = object : InteractionListener {
            override fun onBackPressed(): Boolean = true
        }


        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NFATheme {
                    val navController = rememberNavController()
                    val currentEntry = navController.currentBackStackEntryAsState().value
                    // True only when there is a screen beneath the current one, so on the first
                    // screen this handler is disabled and the press goes to other back handlers.
                    val canHandleBackPress =
                        currentEntry != null && navController.previousBackStackEntry != null

                    // While enabled, system back presses are consumed without any action.
                    BackHandler(canHandleBackPress) {}

                    NavHost(
                        navController = navController,
                        startDestination = NFAInventoryModuleRoutes.ModuleRoot,
                        enterTransition = ComposeNavAnimations.slide2LeftEnter,
                        exitTransition = ComposeNavAnimations.slide2LeftExit,
                        popEnterTransition = ComposeNavAnimations.slide2RightEnter,
                        popExitTransition = ComposeNavAnimations.slide2RightExit
                    ) {
                        inventoryModule(navController, toolbarUtil, selectedModule)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Shows the toolbar again each time the fragment stops, after the base class's own stop
        // handling.
        toolbarUtil.showToolbar(true)
    }

    companion object {
        const val DEFAULT_TIME_SELECTION = "hourly"
        /**
         * Keys are time-period values, with DEFAULT_TIME_SELECTION as the hourly entry; values are
         * string resource ids for their labels, so an unknown key looks up to null.
         */
        val timePeriodMap = mapOf<String, Int>(
            "15Minute" to R.string.last_15_minutes,
            "30Minute" to R.string.last_30_minutes,
            DEFAULT_TIME_SELECTION to R.string.last_hour,
            "6Hour" to R.string.last_6_hours,
            "Daily" to R.string.last_24_hours,
            "today" to R.string.today,
            "Weekly" to R.string.last_7_days,
            "Monthly" to R.string.last_30_days
        )
        /**
         * Writes the route under the same "selected_module" key that onCreateView reads; the
         * pretty-printed JSON still decodes there because the default Json parser ignores
         * whitespace.
         */
        fun getBundleFor(NFAInventoryModuleRoutes: NFAInventoryModuleRoutes): Bundle =
            bundleOf("selected_module" to Json { prettyPrint = true }.encodeToString(NFAInventoryModuleRoutes))
    }
}
