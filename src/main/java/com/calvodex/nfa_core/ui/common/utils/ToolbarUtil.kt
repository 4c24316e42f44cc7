/*
 * Derives toolbar navigation behaviour from the current navigation destination. Destinations
 * listed in BaseActivity's topLevelFragments get a hamburger icon that opens the drawer. All other
 * destinations get a back arrow that dispatches a back press. The host is cast to BaseActivity
 * optionally, so with any other activity every destination counts as having a back button, and
 * opening the drawer does nothing.
 */
package com.calvodex.nfa_core.ui.common.utils

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import com.calvodex.nfa_core.utils.BaseActivity

class ToolbarUtil(
    private val activity: FragmentActivity,
    private val navController: NavController
) {

    private val appCompatActivity = activity as? BaseActivity

    // Top-level destinations show the drawer icon instead of a back arrow
    val appHasBackButton: Boolean
        get() {
            val currentDestinationId = navController.currentDestination?.id
            return !(appCompatActivity?.topLevelFragments?.contains(currentDestinationId) ?: false)
        }

    val navigationIcon: ImageVector
        get() = if (appHasBackButton.not()) hamBurgerIcon else backIcon

    fun actionButtonPressed() {
        if (appHasBackButton) {
            // Going through the dispatcher lets registered callbacks run first, such as the one
            // ComposeFunctionalitiesFragment adds.
            appCompatActivity?.onBackPressedDispatcher?.onBackPressed()
                ?: activity.onBackPressedDispatcher.onBackPressed()
        } else {
            openNavBar()
        }
    }

    fun openNavBar() {
        appCompatActivity?.drawer?.openDrawer(Gravity.START)
    }

    fun showToolbar(show: Boolean) {
        (activity as AppCompatActivity).supportActionBar?.apply {
            if (show) show() else hide()
        }
    }

    companion object {
        val hamBurgerIcon = Icons.Default.Menu
        val backIcon = Icons.AutoMirrored.Filled.ArrowBack
    }
}
