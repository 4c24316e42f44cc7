/*
 * Exercises the view-based alarms screen (nav_alarms) of MainActivity after a real login against a
 * local MonitoringServer: tab lists and their row counts, an alarm's details with acknowledgement
 * and notes, the filter page, and failing or refused server calls. openAlarms logs in, waits for
 * the main screen's NCM answer, then navigates. tab taps a TabLayout tab and polls the pager page
 * tagged "f" plus its position until its RecyclerView holds the expected rows with a laid-out
 * first row. openFirst taps that row and waits for NewAlarmDetailsFragment to show its content.
 * The main activity is kept in a field every helper reads, and the process-wide filter holder is
 * emptied after each test so one test's filter cannot narrow the next test's lists.
 */
package com.calvodex.nfa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.TestSupport;
import com.calvodex.nfa.activities.MainActivity;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.utils.GlobalFilterQueryHolder;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.MonitoringServer;

/** The alarms screen of views (nav_alarms) and its details, after a login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsViewsTest {
  private MonitoringServer server;
  /**
   * Set by openAlarms; host(), current() and the filter lookups all go through it, so openAlarms
   * must run before any of them.
   */
  private FragmentActivity main;

  @Before
  public void startServer() throws Exception {
    server = MonitoringServer.start(0);
  }

  @After
  public void stopServer() {
    server.stop();
    GlobalFilterQueryHolder.INSTANCE.clearAllStoredData(); // the filters of the process, gone with it on a device
  }

  /** Logs in and opens the alarms screen. */
  private void openAlarms(String user, String password) throws Exception {
    Activity login = TestSupport.launch().get();
    TestSupport.fillLoginForm(login, server, user, password);
    TestSupport.clickLogin(login);
    TestSupport.waitFor(login::isFinishing);
    main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    TestSupport.waitFor(NFADelegate.Companion::isNCMEnabled); // the main screen's configuration answer, before the user picks Alarms
    // Navigates in code straight to the alarms destination rather than through the side
    // navigation.
    host().getNavController().navigate(R.id.nav_alarms);
    // Both checks are needed because the fragment becomes the primary navigation fragment before
    // its view is created.
    TestSupport.waitFor(() -> current() instanceof AlarmsFragment && current().getView() != null);
  }

  private NavHostFragment host() {
    return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
  }

  private Fragment current() {
    // The primary navigation fragment of the host's child manager is the destination currently
    // shown.
    return host().getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Taps the tab of that title and waits for its list to load and show laid-out rows; returns the list. */
  private RecyclerView tab(String title, int rows) throws Exception {
    TabLayout tabs = current().requireView().findViewById(R.id.tabs);
    // If titles repeat, the last match wins; with no match, position stays -1 and getTabAt(-1)
    // gives null.
    int position = -1;
    for (int i = 0; i < tabs.getTabCount(); i++) {
      if (title.contentEquals(tabs.getTabAt(i).getText())) position = i;
    }
    tabs.getTabAt(position).view.performClick();
    // ViewPager2's FragmentStateAdapter tags its page fragments "f" plus the item id, which equals
    // the position when ids are not overridden.
    String tag = "f" + position;
    TestSupport.waitFor(() -> {
      Fragment page = current().getChildFragmentManager().findFragmentByTag(tag);
      RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recycler_view_list);
      // Frames run inside the poll so layout passes happen between checks; without them rows can
      // stay at height zero.
      frames();
      // For example, tab("Web", 3) returns only once the adapter reports 3 items and the first
      // child has been measured, so later getChildAt(0) reads and clicks hit a laid-out row.
      return list != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0;
    });
    // Looked up again after the wait because the lambda cannot hand the list out.
    return current().getChildFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.recycler_view_list);
  }

  /** Lets the clock run so that layout passes (a device's frames) happen. */
  private static void frames() {
    // Each call advances the main looper by 50 ms of simulated time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  /** Taps the first alarm of the list and waits for its details. */
  private View openFirst(RecyclerView list) throws Exception {
    list.getChildAt(0).performClick();
    // Visible content means the alarm has loaded, not just that the details fragment exists.
    TestSupport.waitFor(() -> current() instanceof NewAlarmDetailsFragment && current().getView() != null
        && current().getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
    return current().requireView();
  }

  @Test
  public void theTabsShowTheAlarmsOfEachCategoryTheNCMTabFromTheFirstVisit() throws Exception {
    openAlarms("admin", "Admin@123");
    RecyclerView web = tab("Web", 3);
    assertEquals("branch-south-rtr", text(web.getChildAt(0), R.id.device));
    // Counts come from the server data: Web 3, Active 10, All 12 and NCM 2, and going back to a
    // visited tab must still show its full list.
    assertEquals(10, tab("Active", 10).getAdapter().getItemCount());
    tab("Web", 3);
    tab("Active", 10);
    assertEquals(12, tab("All", 12).getAdapter().getItemCount());
    tab("NCM", 2);
  }

  @Test
  public void anAlarmOpensItsDetailsWhereAnAcknowledgementAndANoteShowOnTheNextLoad() throws Exception {
    openAlarms("admin", "Admin@123");
    RecyclerView list = tab("NFA", 7);
    String message = text(list.getChildAt(0), R.id.alarm_message);
    View details = openFirst(list);
    assertEquals(message, text(details, R.id.message));
    // The alarm starts with no technician, and acknowledging assigns the logged-in user.
    assertEquals("UnAssigned", text(details, R.id.alarm_technician));

    details.findViewById(R.id.btn_acknowledge_image).performClick();
    // current() is re-read on each poll instead of reusing the captured details view.
    TestSupport.waitFor(() -> "admin".equals(text(current().requireView(), R.id.alarm_technician)));
    LinearLayout notes = details.findViewById(R.id.notes_list);
    // The notes list is expected to hold one entry after the acknowledgement and two once the
    // added note arrives.
    TestSupport.waitFor(() -> notes.getChildCount() == 1);
    details.findViewById(R.id.btn_more).performClick();
    details.findViewById(R.id.btn_add_note).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) dialog.findViewById(R.id.et_notes)).setText("Checked the uplink");
    dialog.findViewById(R.id.addBtn).performClick();
    TestSupport.waitFor(() -> notes.getChildCount() == 2);

    // Going back and reopening loads the alarm again from the server, so the technician and the
    // note must come from the server, not from the earlier view.
    host().getNavController().popBackStack();
    TestSupport.waitFor(() -> current() instanceof AlarmsFragment);
    View again = openFirst(tab("NFA", 7));
    TestSupport.waitFor(() -> ((LinearLayout) again.findViewById(R.id.notes_list)).getChildCount() == 2);
    assertEquals("admin", text(again, R.id.alarm_technician));
    // The note just added is expected first in the list.
    assertEquals("Checked the uplink", text(((LinearLayout) again.findViewById(R.id.notes_list)).getChildAt(0), com.calvodex.nfa_core.R.id.message));
  }

  @Test
  public void theFilterPageCountsTheSeveritiesAndItsChoiceNarrowsTheList() throws Exception {
    openAlarms("admin", "Admin@123");
    // Two getParent steps climb from the RecyclerView to the page layout that holds
    // filter_container, so this depends on that nesting.
    View page = (View) tab("Active", 10).getParent().getParent();
    page.findViewById(R.id.filter_container).performClick();
    // The filter page is placed in the activity's container, not in the navigation host.
    TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonFilterFragment);
    View filter = main.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    frames();
    assertTrue(filter.getHeight() > 0);
    // The label carries the Critical count; choosing it narrows Active from 10 rows to 3, and the
    // applied-filters bar then counts one filter.
    CheckBox critical = find(filter, "Critical (3)");
    critical.performClick();
    filter.findViewById(R.id.filter_apply).performClick();
    RecyclerView list = tab("Active", 3);
    View chips = ((View) list.getParent().getParent()).findViewById(R.id.common_applied_filters);
    assertEquals("Filters (1)", text(chips, R.id.filters_count));
  }

  @Test
  public void aPingTheServerDoesNotAnswerClosesItsDialog() throws Exception {
    openAlarms("admin", "Admin@123");
    View details = openFirst(tab("Active", 10));
    server.stop();
    details.findViewById(R.id.btn_ping).performClick();
    // The ping dialog has to have appeared and then closed, because a null latest dialog fails the
    // condition.
    TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  /** The check box of that label in the filter page. */
  private static CheckBox find(View view, String label) {
    ArrayList<View> found = new ArrayList<>();
    view.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
    // The first match is cast to CheckBox, so the label must be found on the check box before any
    // other view.
    return (CheckBox) found.get(0);
  }

  @Test
  public void aServerRefusalShowsItsMessage() throws Exception {
    // The operator account is refused the clear action by the server, and the alert shows the
    // server's own message.
    openAlarms("operator", "Op3rator!");
    View details = openFirst(tab("Active", 10));
    details.findViewById(R.id.btn_clear).performClick();
    TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    TextView shown = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
    assertEquals("You do not have the permission to clear alarms.", shown.getText().toString());
  }
}
