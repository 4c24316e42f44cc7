/*
 * Drives the inventory section of the app under Robolectric against a local MonitoringServer that
 * each test starts and stops. Setup logs in as admin through TestSupport, builds MainActivity from
 * the intent the finished login started, and taps Inventory, so every test begins there. Compose
 * lists are queried through the compose rule. The View-based NFALegacyInventoryDetailsActivity is
 * read by walking its view tree, and its ViewPager tabs are switched by index. Tests open a module
 * from the drawer, wait for server data to appear as text, then tap into snapshots or details; one
 * test stops the server early to reach the error views.
 */
package com.calvodex.nfa_core.modules.inventory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.calvodex.nfa.TestSupport
import com.calvodex.nfa.activities.MainActivity
import com.calvodex.nfa_core.R
import com.calvodex.nfa_core.activities.NFALegacyInventoryDetailsActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.MonitoringServer

/** The inventory lists, the snapshot and the details screens, from the side navigation of the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InventoryTest {
    /**
     * An empty rule, because the activities are built by hand with Robolectric rather than
     * launched by the rule; the rule still finds the Compose content they show.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: MonitoringServer
    /**
     * Set by logIn; open and details both depend on it, the latter reading the intents it started.
     */
    private lateinit var main: MainActivity

    @Before fun logIn() {
        server = MonitoringServer.start(0)
        val login = TestSupport.launch().get()
        TestSupport.fillLoginForm(login, server, "admin", "Admin@123")
        TestSupport.clickLogin(login)
        // The login must be finishing before its started intent is read, otherwise
        // nextStartedActivity could be null and MainActivity would be built without the intent the
        // login produced.
        TestSupport.waitFor { login.isFinishing }
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        compose.onNodeWithText("Inventory").performClick()
    }

    @After fun stopServer() = server.stop()

    private fun open(item: String) {
        // The drawer is opened first so its entries can be clicked; the same label may also appear
        // on the content screen, so every match is collected and only the first one clicked.
        main.drawer.open()
        compose.onAllNodesWithText(item).onFirst().performClick() // the side navigation is the first root
    }

    /**
     * Matches any node whose text contains the argument, so "Gi0/1" is also found inside a longer
     * label such as "Gi0/1 - Core to access switch".
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to ten seconds; Compose's waitUntil throws a timeout exception if the text
     * never appears, which fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { shows(text) }

    /**
     * Collects TextView texts depth first; a view that is not VISIBLE is skipped with its whole
     * subtree. The default list is created once per top-level call and shared down the recursion.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility == View.VISIBLE) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        }
        return out
    }

    /** The details activity the last tap started, once its first page has loaded text. */
    private fun details(text: String): Activity {
        // Robolectric's nextStartedActivity removes the intent from the queue, so this must follow
        // exactly one tap or navigate call on main.
        val activity = Robolectric.buildActivity(NFALegacyInventoryDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestSupport.waitFor { texts(activity.window.decorView).any { it.contains(text) } }
        return activity
    }

    private fun page(activity: Activity, pager: Int, index: Int, text: String) {
        // The pager id is a parameter because the WLC details use R.id.viewPager while the other
        // details use R.id.inventory_pager; a layout without that id fails on the !! assertion.
        activity.findViewById<ViewPager>(pager)!!.currentItem = index
        TestSupport.waitFor { texts(activity.window.decorView).any { it.contains(text) } }
    }

    @Test
    fun eachListShowsTheServersItemsForItsModule() {
        // Each pair is a drawer label and an item that must appear in that module's list.
        for ((module, item) in listOf("Devices" to "hq-core-rtr", "Interfaces" to "Gi0/0 - WAN uplink ISP-A", "Groups" to "Data Center",
            "Applications" to "Microsoft Teams", "WLC" to "hq-wlc-01")) {
            open(module)
            waitFor(item)
        }
    }

    @Test
    fun aSearchNarrowsTheDevices() {
        open("Devices")
        // The full count is awaited first so the search runs on a loaded list; it then drops from
        // 6 to 2.
        waitFor("6 Devices")
        // The search box is found as the only node with a set-text action; onNode fails if none or
        // several match.
        compose.onNode(hasSetTextAction()).performTextInput("branch")
        // The IME action submits the search; typing alone is not what the test relies on.
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor("2 Devices")
        assertTrue(shows("branch-north-rtr") && shows("branch-south-rtr"))
        assertFalse(shows("hq-core-rtr"))
    }

    @Test
    fun aFilterNarrowsTheInterfaces() {
        open("Interfaces")
        waitFor("12 Interfaces")
        // The filter has no text label, so it is found by its content description; the "Down (1)"
        // option carries its own count.
        compose.onNode(hasContentDescription("Filter")).performClick()
        compose.onNodeWithText("Down (1)").performClick()
        compose.onNodeWithText("Apply").performClick()
        waitFor("1 Interfaces")
        assertTrue(shows("ge-0/0/0"))
        assertFalse(shows("Gi0/1"))
    }

    @Test
    fun aDeviceOpensItsSnapshot() {
        open("Devices")
        waitFor("hq-core-rtr")
        compose.onNodeWithText("hq-core-rtr", substring = true).performClick()
        // The device's name is waited for inside the JSON text the snapshot shows.
        waitFor("\"system-name\":\"hq-core-rtr\"")
        compose.onNodeWithText("Device Traffic").performClick()
        // The traffic widget first reports in Mbps; after the type changes to Volume the axis unit
        // becomes GB.
        waitFor("\"yAxis\":\"Mbps\"")
        // the widget's own filter: its report type, from Speed to Volume
        compose.onNodeWithText("Type : Speed").performClick()
        compose.onNodeWithText("Volume").performClick()
        waitFor("Type : Volume")
        waitFor("\"yAxis\":\"GB\"")
    }

    @Test
    fun anInterfaceOpensItsDetails() {
        open("Interfaces")
        waitFor("Gi0/1")
        compose.onNodeWithText("Gi0/1", substring = true).performClick()
        // The wait returns once the interface's label is on the first page; the device and type
        // texts are then checked on that same page.
        val details = details("Gi0/1 - Core to access switch")
        assertTrue(texts(details.window.decorView).containsAll(listOf("hq-core-rtr (192.0.2.1)", "ethernetCsmacd")))
        page(details, R.id.inventory_pager, 2, "Traffic %")
    }

    @Test
    fun aDeviceOpensItsDetailsTabs() {
        // Opens details directly through the static helper with the device's keys, skipping the
        // list; the helper starts from main, so details can still read the intent.
        NFALegacyInventoryDetailsActivity.navigate2NFAInventoryDetails(main,
            bundleOf("device_id" to "101", "device_name" to "hq-core-rtr", "device_category" to "Device", "device_ip" to "192.0.2.1"))
        val details = details("Gi0/2")
        page(details, R.id.inventory_pager, 1, "Avg Speed")
        page(details, R.id.inventory_pager, 5, "EF (46)")
    }

    @Test
    fun anApplicationOpensItsDetails() {
        open("Applications")
        waitFor("Zoom")
        compose.onNodeWithText("Zoom", substring = true).performClick()
        val details = details("Gi0/1")
        // The cast is needed because supportActionBar belongs to the details activity; its title
        // is the tapped application's name.
        assertEquals("Zoom", (details as NFALegacyInventoryDetailsActivity).supportActionBar!!.title)
    }

    @Test
    fun aWlcRowOpensItsDetails() {
        open("WLC")
        waitFor("hq-wlc-01")
        compose.onNodeWithText("hq-wlc-01", substring = true).performClick()
        val details = details("Max Speed")
        page(details, R.id.viewPager, 1, "Microsoft Teams")
    }

    @Test
    fun aServerErrorShowsTheErrorView() {
        open("Interfaces")
        waitFor("Gi0/1")
        compose.onNodeWithText("Gi0/1", substring = true).performClick()
        // The server is stopped after the tap but before the details activity is built, so the
        // details load fails with one message, and the Devices list, loaded afterwards, fails with
        // a different one.
        server.stop()
        details("The server cannot be reached.")
        open("Devices")
        waitFor("Could not connect to the server.")
    }
}
