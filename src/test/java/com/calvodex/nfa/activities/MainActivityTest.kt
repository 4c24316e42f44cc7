/*
 * Drives the app under Robolectric through a real login against a local MonitoringServer, then
 * checks MainActivity's side navigation, its Feedback and Rate us actions, logout, and the relogin
 * dialog. Each test gets a fresh server on a free port. loginToMain is the shared entry point: it
 * launches Login, submits the admin form, waits for Login to finish, and only then builds
 * MainActivity from the intent Login started. The destination helper reads the NavHostFragment's
 * current destination, and tests poll it with waitFor because navigation settles on later looper
 * passes.
 */
package com.calvodex.nfa.activities

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.calvodex.nfa.NFANavConfiguration
import com.calvodex.nfa.R
import com.calvodex.nfa.TestSupport
import com.calvodex.nfa_core.apptics.ZAEvents
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.feedback.AppticsFeedback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.MonitoringServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class MainActivityTest {
    /**
     * An empty compose rule hosts no content of its own; it finds Compose nodes in the activities
     * the test launches, here the side navigation of MainActivity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: MonitoringServer

    /**
     * Port 0 takes any free port, and the server object itself is handed to fillLoginForm instead
     * of a fixed address.
     */
    @Before fun startServer() { server = MonitoringServer.start(0) }
    @After fun stopServer() = server.stop()

    /** Logs in through Login; [beforeMain] runs before the main screen Login started is built. */
    private fun loginToMain(beforeMain: () -> Unit = {}): MainActivity {
        val login = TestSupport.launch().get()
        TestSupport.fillLoginForm(login, server, "admin", "Admin@123")
        TestSupport.clickLogin(login)
        // Login finishing is the sign that it has accepted the credentials and started the next
        // activity, whose intent is read below.
        TestSupport.waitFor { login.isFinishing }
        // The hook runs after the login but before MainActivity exists, so server changes made
        // here are what the main screen's first requests meet.
        beforeMain()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    /**
     * Null when the controller has no destination yet, which the polling conditions simply treat
     * as not there.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController.currentDestination?.id

    private fun assertLoggedOutToLogin(main: MainActivity) {
        assertEquals(Login::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // With "x" as the default, the check passes only when the read yields an empty string
        // rather than the default.
        assertEquals("", NFADelegate.delegate.readEncryptedValue("apiKey", "x"))
    }

    @Test fun afterLoginTheNavigationOpensOnceOnItsDefaultAndDevicesShowsTheInventory() {
        val main = loginToMain()
        assertTrue(main.drawer.isOpen)
        assertEquals(NFANavConfiguration.SidebarItems.NAV_DASHBOARD, NFANavConfiguration.default)
        assertEquals(R.id.nav_dashboard, main.destination())
        compose.onNodeWithText("Dashboard").assertExists()
        compose.onNodeWithText("Inventory").performClick()
        compose.onNodeWithText("Devices").performClick()
        TestSupport.waitFor { main.destination() == R.id.nav_inventory_list_page }
        // A second MainActivity built with no login intent starts with its drawer closed, which
        // the test takes as the drawer opening just once, after the login.
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().drawer.isOpen)
    }

    @Test fun feedbackAndRateUsActWithoutNavigatingAndSettingsOpensAfterThem() {
        val main = loginToMain()
        compose.onNodeWithText("Feedback").performClick()
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        compose.onNodeWithText("Rate us").performClick()
        TestSupport.waitFor { shadowOf(main.application).nextStartedActivity?.dataString?.startsWith("market://") == true }
        assertEquals(R.id.nav_dashboard, main.destination())
        // The recorded analytics events are pairs whose first element is the event, and both taps
        // must have logged one.
        assertTrue(AppticsEvents.events.map { it.first }.containsAll(listOf(ZAEvents.NFA.FEEDBACK, ZAEvents.NFA.RATE_US)))
        compose.onNodeWithText("Settings").performClick()
        TestSupport.waitFor { main.destination() == R.id.nav_settings }
    }

    @Test fun logoutAsksThenReturnsToLoginAndANewStartShowsTheForm() {
        val main = loginToMain()
        compose.onNodeWithText("Settings").performClick()
        TestSupport.waitFor { main.destination() == R.id.nav_settings }
        main.findViewById<View>(com.calvodex.commonsetting.R.id.btn_logout)!!.performClick()
        // Logout asks first in an AlertDialog, and only its positive button goes on to clear the
        // session.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.waitFor { !ask.isShowing }
        assertLoggedOutToLogin(main)
        // Launching again after logout must stay on Login and show the onboarding choice instead
        // of forwarding straight to the main screen.
        val again = TestSupport.launch().get()
        assertFalse(again.isFinishing)
        assertEquals(View.VISIBLE, again.findViewById<View>(module.login.R.id.on_board_connect_to_own_server)!!.visibility)
    }

    @Test fun aKeyTheServerNoLongerKnowsShowsTheReloginDialogWhoseOkLogsOut() {
        // Restarting the server on the same port between login and the main screen keeps the
        // address the app logged in to valid. The main screen's first requests then reach the new
        // instance, and the test expects the relogin dialog from them.
        val main = loginToMain { val port = server.port(); server.stop(); server = MonitoringServer.start(port) }
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val relogin: Dialog = ShadowDialog.getLatestDialog()
        relogin.findViewById<View>(R.id.ok_button)!!.performClick()
        assertLoggedOutToLogin(main)
    }
}
