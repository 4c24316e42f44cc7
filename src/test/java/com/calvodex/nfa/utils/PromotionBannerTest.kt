/*
 * Checks the promotion banner that follows picking Devices in the side navigation, with remote
 * config values read from a stubs properties file named before the class runs. After login,
 * Inventory then Devices reaches the inventory list, and navigation then moves on to
 * navPromotionView. LEARN MORE returns to the list, opens a link and stores the banner's value
 * under "test". When the banner is shown again with a later current_value, its close icon also
 * returns to the list and stores that newer value.
 */
package com.calvodex.nfa.utils

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.calvodex.nfa.R
import com.calvodex.nfa.TestSupport
import com.calvodex.nfa.activities.MainActivity
import com.calvodex.nfa.activities.NFADelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.MonitoringServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PromotionBannerTest {
    companion object {
        /** Remote config answers the banner value of the stubs' file from the app's start (a fresh install). */
        @BeforeClass @JvmStatic fun nameRemoteValues() {
            // A system property set here stays for the whole JVM, so later test classes in the
            // same run see it too.
            System.setProperty("apptics.remote.config", "stubs/remoteconfig/values.properties")
        }
    }

    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: MonitoringServer

    @Before fun startServer() { server = MonitoringServer.start(0) }
    @After fun stopServer() = server.stop()

    @Test fun pickingDevicesShowsTheBannerWhoseLearnMoreAndCloseIconStoreTheValue() {
        val login = TestSupport.launch().get()
        TestSupport.fillLoginForm(login, server, "admin", "Admin@123")
        TestSupport.clickLogin(login)
        TestSupport.waitFor { login.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Destination checks below poll this controller, since each navigation settles on later
        // frames.
        val navController = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController
        compose.onNodeWithText("Inventory").performClick()
        compose.onNodeWithText("Devices").performClick()
        TestSupport.waitFor { navController.currentDestination?.id == R.id.nav_inventory_list_page }
        compose.mainClock.advanceTimeBy(1000) // the frames that recompose the side navigation
        TestSupport.waitFor { navController.currentDestination?.id == R.id.navPromotionView }
        compose.onNodeWithText("LEARN MORE").performClick()
        TestSupport.waitFor { navController.currentDestination?.id == R.id.nav_inventory_list_page }
        // LEARN MORE starts its link through the application, so the intent is read from the
        // application's shadow.
        assertTrue(shadowOf(main.application).nextStartedActivity.dataString!!.contains("it-operations-management"))
        // The value stored is the one the properties file supplies for the first showing.
        assertEquals("opmplus-1", NFADelegate.delegate.readEncryptedValue("test", ""))
        // Shown again, with a later value: its close icon closes it and stores that value.
        navController.navigate(R.id.navPromotionView, bundleOf("current_value" to "opmplus-2"))
        // The close icon leads back to the list like LEARN MORE but opens no link.
        compose.onNodeWithContentDescription("Close").performClick()
        TestSupport.waitFor { navController.currentDestination?.id == R.id.nav_inventory_list_page }
        // The later value passed as current_value replaces the one stored before.
        assertEquals("opmplus-2", NFADelegate.delegate.readEncryptedValue("test", ""))
    }
}
