/*
 * Covers the Compose alarms screen (nav_alarms_new) in MainActivity against a local
 * MonitoringServer: counts per tab, search, long-press actions, the row's acknowledge toggle
 * checked through the server's HTTP API, notes, sharing, the source device link, and the error
 * section. openAlarms logs in as admin, waits for the alarmsWrite permission, builds MainActivity,
 * runs an optional hook, then navigates in code. The tests find nodes by semantics such as text,
 * set-text, click and scroll actions, and wait up to ten seconds for each server round trip to
 * show.
 */
package com.calvodex.nfa.modules

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.fragment.NavHostFragment
import com.calvodex.itom_common.utils.common.UserInfo
import com.calvodex.nfa.R
import com.calvodex.nfa.TestSupport
import com.calvodex.nfa.activities.MainActivity
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity
import module.login.ui.utilities.LoginModuleUtil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.MonitoringServer
import java.net.URL

/** The Compose alarms (nav_alarms_new) in MainActivity, against the stand-in server. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CommonAlarmsTest {
    /**
     * The empty rule finds Compose nodes inside MainActivity, which the test builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: MonitoringServer

    @Before
    fun startServer() {
        server = MonitoringServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Logs in as admin, then opens nav_alarms_new in the main screen. */
    private fun openAlarms(beforeOpening: () -> Unit = {}): MainActivity {
        val login = TestSupport.launch().get()
        TestSupport.fillLoginForm(login, server, "admin", "Admin@123")
        TestSupport.clickLogin(login)
        // The wait also covers UserInfo holding the alarmsWrite permission, so the screen opens
        // only after that permission is present.
        TestSupport.waitFor { login.isFinishing && UserInfo.hasPermission("alarmsWrite") }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The hook runs after the main screen is set up but before navigation, so the error test's
        // stopped server fails only the alarm requests.
        beforeOpening()
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment)
            .navController.navigate(R.id.nav_alarms_new)
        return main
    }

    /**
     * Fails the test if the text has not appeared within 10 000 ms.
     */
    private fun waitForText(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 10_000)
    private fun waitForNoText(text: String) = compose.waitUntilDoesNotExist(hasText(text), 10_000)

    /** Scrolls the list inside the pager to [node]. */
    private fun scrollTo(node: SemanticsMatcher) =
        compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(node)

    private fun actOnAlarm(message: String, action: String) {
        // A long press selects the row; the action is tapped, the bar must read "1 Selected", and
        // the action is tapped once more.
        compose.onNodeWithText(message).performTouchInput { longClick() }
        compose.onNodeWithText(action).performClick()
        waitForText("1 Selected")
        compose.onNodeWithText(action).performClick()
    }

    @Test
    fun listShowsTheActiveAlarmsWithTheirCountAndTheAllTabAddsTheClearedOnes() {
        openAlarms()
        waitForText("10 Alarms")
        compose.onNodeWithText("Possible port scan from 203.0.113.45 towards the DMZ on hq-edge-fw").assertExists()
        // A cleared alarm is absent from Active: the All tab goes from 10 to 12 alarms and the
        // list must scroll to that alarm.
        compose.onNodeWithText("Flows from branch-north-rtr resumed").assertDoesNotExist()
        compose.onNodeWithText("All").performClick()
        waitForText("12 Alarms")
        scrollTo(hasText("Flows from branch-north-rtr resumed"))
    }

    @Test
    fun searchNarrowsTheListAndAnEmptySearchShowsItWhole() {
        openAlarms()
        waitForText("10 Alarms")
        compose.onNode(hasSetTextAction()).performTextInput("branch-south")
        // The IME action submits the search, and the header switches to the "found" wording with 2
        // matches; clearing brings back all 10.
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("2 Alarms found")
        compose.onNodeWithText("Possible port scan from 203.0.113.45 towards the DMZ on hq-edge-fw").assertDoesNotExist()
        compose.onNode(hasContentDescription("Clear search")).performClick()
        waitForText("10 Alarms")
    }

    @Test
    fun acknowledgeThenRefreshShowsTheAlarmAcknowledgedAndDeleteRemovesOne() {
        openAlarms()
        waitForText("10 Alarms")
        actOnAlarm("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold", "Acknowledge")
        waitForText("Alarm acknowledged successfully")
        waitForText("admin")

        actOnAlarm("Possible port scan from 203.0.113.45 towards the DMZ on hq-edge-fw", "Delete")
        compose.onNodeWithText("OK").performClick()
        waitForNoText("Possible port scan from 203.0.113.45 towards the DMZ on hq-edge-fw")
        // After one delete the count reads 9, and it is scrolled to because it sits inside the
        // list.
        scrollTo(hasText("9 Alarms"))
    }

    @Test
    fun aRowsThumbAcknowledgesThenUnacknowledgesOnTheServer() {
        openAlarms()
        // The thumb is the clickable node beside the row's message; the unmerged tree exposes it
        // instead of the merged row.
        val thumb = hasClickAction() and hasAnySibling(hasText("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold"))
        compose.waitUntilAtLeastOneExists(thumb, 10_000)
        compose.onNode(thumb, useUnmergedTree = true).performClick()
        // The server's own record is checked: "who" becomes admin, then reads "Unacknowledge"
        // after the second tap.
        TestSupport.waitFor { whoOnServer("1001") == "admin" }
        waitForText("admin")
        compose.onNode(thumb, useUnmergedTree = true).performClick()
        TestSupport.waitFor { whoOnServer("1001") == "Unacknowledge" }
    }

    /**
     * Queries the server's alarm properties over HTTP with the app's current apiKey; optString
     * gives an empty string when "who" is absent.
     */
    private fun whoOnServer(alarmId: String) =
        JSONObject(URL("http://127.0.0.1:${server.port()}/api/json/alarm/alarmProperties?alarmId=$alarmId&apiKey=${LoginModuleUtil.apikey}").readText()).optString("who")

    @Test
    fun aNoteAddedShowsInTheNotesAndADeletedOneGoes() {
        openAlarms()
        waitForText("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold")
        compose.onNodeWithText("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold").performClick()
        waitForText("Alarm Details")
        scrollTo(hasSetTextAction())
        compose.onNodeWithText("Off-site backup running, expected to finish by 18:00").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("Line card replaced")
        // The note is sent through the clickable node inside the text field.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        // Excluding set-text nodes keeps the match on the note row rather than on text still in
        // the field.
        compose.waitUntilAtLeastOneExists(hasText("Line card replaced") and !hasSetTextAction(), 10_000)
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Line card replaced"))).performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("OK").performClick()
        waitForNoText("Line card replaced")
        waitForText("Off-site backup running, expected to finish by 18:00")
    }

    @Test
    fun anAlarmsDetailsShareItsTextAndLinkAndItsSourceDeviceOpensItsDetails() {
        val main = openAlarms()
        waitForText("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold")
        compose.onNodeWithText("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold").performClick()
        waitForText("Alarm Details")
        // The clickable beside the title that is not the Navigate button is the share action,
        // which starts a chooser.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Alarm Details")) and !hasContentDescription("Navigate")).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Gi0/0 on hq-core-rtr")) // the message opens the text, not its source indentation
        for (part in listOf("Gi0/0 on hq-core-rtr: IN traffic crossed the 150 Mbps threshold", "hq-core-rtr", "Interface",
                "http://127.0.0.1:${server.port()}/apiclient/ember/index.jsp#/Alarms/Alarm/Details/1001")) {
            assertTrue(part, text.contains(part))
        }
        compose.onNode(hasText("hq-core-rtr") and hasClickAction()).performClick()
        val started = shadowOf(main).nextStartedActivity
        val device = started.getBundleExtra(NFALegacyInventoryDetailsActivity.NFAInventoryDetailsBundle)!!
        assertEquals(NFALegacyInventoryDetailsActivity::class.java.name, started.component!!.className)
        // Tapping the source device starts the inventory details activity with a bundle holding
        // its id, name and category.
        assertEquals(listOf("101", "hq-core-rtr", "Device"), listOf("device_id", "device_name", "device_category").map { device.getString(it) })
    }

    @Test
    fun aServerErrorShowsTheErrorSectionWithRetry() {
        // The server stops before navigation, so the first alarm load fails and shows the error
        // section.
        openAlarms(beforeOpening = { server.stop() })
        waitForText("Could not connect to the server.")
        compose.onNodeWithText("RETRY").assertExists()
    }
}
