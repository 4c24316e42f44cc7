/*
 * Embeds the shared alarms module in this fragment through a ComposeView and connects its
 * drill-downs back into the app. onCreateView first sets up compose functionality and a back
 * listener. It then registers the DeviceDrillDown action in DrillDownInfo.drillDownActions before
 * the content is built. That action opens the legacy inventory details with a fixed "Device"
 * category. The NavHost starts at the module root, and each drill-down from the module logs an
 * analytics event before non-FWA ones are dispatched.
 */
package com.calvodex.nfa.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.calvodex.itom_common.modules.alarms.AlarmsModuleRoutes
import com.calvodex.itom_common.modules.alarms.alarmsModule
import com.calvodex.itom_common.utils.common.DrillDownInfo
import com.calvodex.mes_utils.common.utils.ComposeNavAnimations
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity
import com.calvodex.nfa_core.apptics.ZAEvents
import com.calvodex.nfa_core.ui.common.utils.ComposeFunctionalitiesFragment
import com.calvodex.nfa_core.ui.theme.NFATheme
import com.calvodex.nfa_core.utils.InteractionListener
import com.zoho.apptics.analytics.AppticsEvents

class CommonAlarmsFragment : ComposeFunctionalitiesFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        initComposeFunctionalities(true)

        // Back presses are consumed here; navigation inside the compose content handles them
        interactionListenerCallback = object : InteractionListener {
            override fun onBackPressed(): Boolean {
                return true
            }

        }

        // An alarm's source device opens that device's details; deviceName holds the device id
        DrillDownInfo.drillDownActions[DrillDownInfo.DrillDownData.DeviceDrillDown::class] = {
            NFALegacyInventoryDetailsActivity.navigate2NFAInventoryDetails(requireActivity(), bundleOf("device_id" to
                (it as DrillDownInfo.DrillDownData.DeviceDrillDown).deviceName, "device_name" to it.displayName, "device_category" to "Device"))
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition only when the view tree's lifecycle owner is destroyed, not
            // when the view merely detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NFATheme {
                    val navController = rememberNavController()
                    // Enabled only when there is a current entry and one below it, so at the
                    // module root (no previous entry) back is left to other handlers; reading
                    // currentBackStackEntryAsState makes this recompose on each navigation, so
                    // previousBackStackEntry is read again.
                    BackHandler(navController.currentBackStackEntryAsState().value != null && navController.previousBackStackEntry != null) { navController.navigateUp() }
                    // Forward navigation slides content left and popping slides it right; the
                    // graph builder is remembered per navController and fragment, so recomposition
                    // does not rebuild the graph.
                    NavHost(
                        navController = navController,
                        startDestination = AlarmsModuleRoutes.ModuleRoot,
                        enterTransition = ComposeNavAnimations.slide2LeftEnter,
                        exitTransition = ComposeNavAnimations.slide2LeftExit,
                        popEnterTransition = ComposeNavAnimations.slide2RightEnter,
                        popExitTransition = ComposeNavAnimations.slide2RightExit,
                        builder = remember<NavGraphBuilder.() -> Unit>(navController,this@CommonAlarmsFragment) {
                            {
                                // The drawer callback opens the toolbar's navigation bar;
                                // onNavigate receives the module's drill-down requests.
                                alarmsModule(
                                    navController = navController,
                                    showNavDrawer = { toolbarUtil.openNavBar() },
                                    onNavigate = { drillDownData ->
                                        AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DEVICE_DETAILS)
                                        if (drillDownData is DrillDownInfo.DrillDownData.FWADeviceDrillDown) {
                                            // FWA device drill-downs are only logged here and
                                            // never reach executeDrillDownAction.
                                            AppticsEvents.addEvent(ZAEvents.AlarmDetails.ZA_ALARMDETAILS_DEVICE_DETAILS)
                                        } else {
                                            // All other drill-down types, DeviceDrillDown among
                                            // them, go to executeDrillDownAction.
                                            DrillDownInfo.executeDrillDownAction(drillDownData = drillDownData)
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Each time the fragment stops, the toolbar is set visible again after the superclass's
        // stop work.
        toolbarUtil.showToolbar(show = true)
    }
}
