/*
 * Checks the dashboard that MainActivity opens on, and the widget details screen, under
 * Robolectric, with a MonitoringServer started before and stopped after each test. mainScreen logs
 * in through TestSupport and builds MainActivity from the login's started intent; it can stop the
 * server in between so that only the dashboard's first load fails. cards polls the dashboard
 * container until the expected first card is present and every card is done loading; table and
 * text helpers then walk the card views. Expected names are read from the /stubserver/data.json
 * resource, so rows are checked for membership and counts rather than fixed values.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.calvodex.nfa.TestSupport;
import com.calvodex.nfa.activities.MainActivity;
import com.pelvivo.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MonitoringServer;

/** The dashboard (nav_dashboard, the main screen's start) and widget details, after a login to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
  private MonitoringServer server;

  @Before
  public void startServer() throws Exception {
    server = MonitoringServer.start(0);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Logs in through Login and opens the main screen it starts (with the server stopped after the login if asked). */
  private Activity mainScreen(boolean serverDown) throws Exception {
    Activity login = TestSupport.launch().get();
    TestSupport.fillLoginForm(login, server, "admin", "Admin@123");
    TestSupport.clickLogin(login);
    TestSupport.waitFor(login::isFinishing);
    // Stopping here, after the login has finished and before MainActivity is set up, leaves the
    // login working and makes the dashboard's own requests fail.
    if (serverDown) server.stop();
    return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
  }

  /** Waits until every widget card of the shown dashboard has its data, then gives the cards. */
  private static List<View> cards(Activity main, String firstTitle) throws Exception {
    // The container holds one child per widget card, in display order.
    ViewGroup container = main.findViewById(R.id.container);
    List<View> cards = new ArrayList<>();
    // The list is cleared on each poll so it mirrors the current children; the returned list is
    // the one filled by the last, successful poll.
    TestSupport.waitFor(() -> {
      cards.clear();
      for (int i = 0; i < container.getChildCount(); i++) cards.add(container.getChildAt(i));
      // Checking the first title tells one dashboard from another: after setSelection(1) the
      // finished cards headed by "Top Interfaces by Traffic" would already pass the progress
      // check, so the wait holds until "Recent Alarms" heads the container.
      return !cards.isEmpty() && title(cards.get(0)).equals(firstTitle)
          && cards.stream().allMatch(c -> c.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    });
    return cards;
  }

  private static String title(View card) {
    return ((TextView) card.findViewById(R.id.title)).getText().toString();
  }

  /** The texts of a table's rows, the header first. */
  private static List<List<String>> rows(View parent) {
    List<List<String>> rows = new ArrayList<>();
    TableLayout table = find(parent, TableLayout.class);
    for (int r = 0; r < table.getChildCount(); r++) {
      List<String> cells = new ArrayList<>();
      TableRow row = (TableRow) table.getChildAt(r);
      for (int c = 0; c < row.getChildCount(); c++) cells.add(((TextView) row.getChildAt(c)).getText().toString());
      rows.add(cells);
    }
    return rows;
  }

  private static <T extends View> T find(View view, Class<T> type) {
    // Pre-order depth-first search: the view itself wins first, then the first match in child
    // order; null when nothing matches.
    if (type.isInstance(view)) return type.cast(view);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  /** The texts of the TextViews under a view. */
  private static List<String> texts(View view) {
    // Collects depth first and includes the view itself; hidden views are not skipped.
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
    return texts;
  }

  private static List<String> names(String list) throws Exception {
    try (InputStream in = MonitoringServer.class.getResourceAsStream("/stubserver/data.json")) {
      JSONArray items = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(list);
      List<String> names = new ArrayList<>();
      // Devices are listed by their type, every other list by name; optString gives an empty
      // string for a missing key. A type shared by three devices appears three times, which the
      // device count check relies on.
      for (int i = 0; i < items.length(); i++) names.add(items.getJSONObject(i).optString(list.equals("devices") ? "type" : "name"));
      return names;
    }
  }

  @Test
  public void theFirstDashboardShowsItsWidgetsWithTheirData() throws Exception {
    Activity main = mainScreen(false);
    List<View> cards = cards(main, "Top Interfaces by Traffic");
    // The selected view of the spinner shows the current dashboard's name.
    assertEquals("Traffic", ((TextView) ((Spinner) main.findViewById(R.id.dash_drop)).getSelectedView()).getText().toString());
    assertEquals(List.of("Top Interfaces by Traffic", "Top Applications", "Traffic of hq-core-rtr"), cards.stream().map(DashboardTest::title).toList());

    List<List<String>> table = rows(cards.get(0));
    assertEquals(List.of("Interface", "IN Traffic", "OUT Traffic"), table.get(0));
    assertEquals(5, table.size()); // the card shows four rows of the five
    List<String> interfaces = names("interfaces");
    // subList(1, 5) skips the header and covers the four data rows.
    for (List<String> row : table.subList(1, 5)) {
      assertTrue(row.get(0), interfaces.contains(row.get(0)));
      // The assertion message is the cell text, so a failure shows which value was wrong; "bps"
      // also covers unit prefixes such as kbps or Mbps.
      assertTrue(row.get(1), row.get(1).endsWith("bps"));
    }
    List<String> legend = texts(cards.get(1).findViewById(R.id.chartArea));
    assertEquals(6, legend.size());
    List<String> apps = names("apps");
    // Each legend line starts with a bullet and a space, two characters, and the app name ends at
    // the first double space; substring(2, ...) cuts the name out. A line without a double space
    // gets -1 from indexOf and throws.
    for (String line : legend) assertTrue(line, apps.contains(line.substring(2, line.indexOf("  "))));
    assertEquals(List.of("\u25CF IN", "\u25CF OUT"), texts(cards.get(2).findViewById(R.id.chartArea)));
  }

  @Test
  public void pickingAnotherDashboardShowsItsWidgets() throws Exception {
    Activity main = mainScreen(false);
    cards(main, "Top Interfaces by Traffic");
    ((Spinner) main.findViewById(R.id.dash_drop)).setSelection(1);
    List<View> cards = cards(main, "Recent Alarms");
    assertEquals(List.of("Recent Alarms", "Alarms by Severity", "Devices by Type"), cards.stream().map(DashboardTest::title).toList());
    List<String> types = names("devices");
    List<List<String>> table = rows(cards.get(2));
    assertEquals(List.of("Name", "Total"), table.get(0));
    for (List<String> row : table.subList(1, table.size())) {
      // Each Total must equal how many devices in data.json have that type; the long count is
      // compared as a string.
      assertEquals(String.valueOf(types.stream().filter(row.get(0)::equals).count()), row.get(1));
    }
  }

  @Test
  public void tappingAWidgetOpensItsDetailsWithAllItsData() throws Exception {
    Activity main = mainScreen(false);
    cards(main, "Top Interfaces by Traffic").get(0).performClick();
    // Idling the main looper runs the pending navigation, so the current destination is the widget
    // details when it is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(com.calvodex.nfa.R.id.nav_widgetdetail,
        Navigation.findNavController(main, com.calvodex.nfa.R.id.nav_host_fragment_main).getCurrentDestination().getId());
    View detail = main.findViewById(R.id.scrollView);
    assertEquals("Top Interfaces by Traffic", ((TextView) ((View) detail.getParent()).findViewById(R.id.title)).getText().toString());
    // The details table has six columns where the card has three, and six rows: the header plus
    // all five data rows.
    List<List<String>> table = rows(detail);
    assertEquals(List.of("Interface", "IN Traffic", "OUT Traffic", "Device", "IN Util (%)", "OUT Util (%)"), table.get(0));
    assertEquals(6, table.size());
  }

  @Test
  public void aServerErrorShowsTheErrorViewAndAnExpiredKeyTheReloginDialog() throws Exception {
    // The port is read before mainScreen(true) stops the server, so the restart can reuse it.
    int port = server.port();
    Activity main = mainScreen(true);
    View error = main.findViewById(R.id.emptyView);
    TextView message = error.findViewById(R.id.emptyMessage);
    TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
    assertEquals("Server not reachable", message.getText().toString());
    // While the error view shows, the swipe layout holding the dashboard is hidden.
    assertEquals(View.GONE, main.findViewById(R.id.dash_swipelayout).getVisibility());

    server = MonitoringServer.start(port); // a restarted server knows no key of before
    main.findViewById(R.id.retry).performClick();
    // The retry reaches the restarted server, which refuses the old key; the app then shows the
    // relogin dialog, awaited here as the latest dialog.
    TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog relogin = ShadowDialog.getLatestDialog();
    assertTrue(relogin.isShowing());
    assertTrue(relogin.findViewById(com.calvodex.nfa.R.id.ok_button) != null);
    assertEquals(View.VISIBLE, error.getVisibility());
    // The error view stays visible and now carries WidgetFragment's invalid-key message instead of
    // the unreachable one.
    assertEquals(WidgetFragment.INVALID_KEY, message.getText().toString());
  }
}
