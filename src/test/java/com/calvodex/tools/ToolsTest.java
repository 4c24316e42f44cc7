/*
 * Exercises the tools screen of MainActivity under Robolectric. Setup starts a MonitoringServer,
 * logs in as admin through TestSupport, builds MainActivity from the intent the login started, and
 * navigates the main NavHostFragment to nav_tools. It then waits until the tools list is shown.
 * Each test picks a tool by list position, puts an input in the tool's edit field and clicks its
 * button, then waits for result rows, the error view or a toast. Every helper reads the current
 * fragment from the nav host, so lookups follow navigation; results are checked by row index and
 * cell id inside the result container.
 */
package com.calvodex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.calvodex.nfa.TestSupport;
import com.calvodex.nfa.activities.MainActivity;
import com.calvodex.tools.fragments.DnsResolverFragment;
import com.calvodex.tools.fragments.MacAddressDetailsFragment;
import com.calvodex.tools.fragments.MacAddressResolverFragment;
import com.calvodex.tools.fragments.PingFragment;
import com.calvodex.tools.fragments.TraceRouteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MonitoringServer;

/** The tools screen of MainActivity, after a login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
  private MonitoringServer server;
  /**
   * Only the fragment manager and system services are used, so the FragmentActivity type is
   * enough.
   */
  private FragmentActivity main;

  @Before
  public void openTools() throws Exception {
    server = MonitoringServer.start(0);
    Activity login = TestSupport.launch().get();
    TestSupport.fillLoginForm(login, server, "admin", "Admin@123");
    TestSupport.clickLogin(login);
    TestSupport.waitFor(login::isFinishing);
    main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    // The unqualified R is this package's resource class, while the host id comes from the app
    // module's R.
    host().getNavController().navigate(R.id.nav_tools);
    // Waiting for the ListView ensures the tools fragment has a view before pick casts it.
    TestSupport.waitFor(() -> current().getView() instanceof ListView);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private NavHostFragment host() {
    return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(com.calvodex.nfa.R.id.nav_host_fragment_main);
  }

  private Fragment current() {
    // The primary navigation fragment of the nav host is the fragment of the current destination,
    // so this changes after each navigate.
    return host().getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Picks a tool of the list and waits for its screen. */
  private Fragment pick(int position, Class<? extends Fragment> tool) throws Exception {
    ListView list = (ListView) current().getView();
    // The click goes straight to the list's item click listener, with no row view and the position
    // reused as the id.
    list.performItemClick(null, position, position);
    // Navigation swaps fragments asynchronously, and requireView throws before a view exists, so
    // both the type and the view are awaited.
    TestSupport.waitFor(() -> tool.isInstance(current()) && current().getView() != null);
    return current();
  }

  private void run(Fragment tool, String input) {
    ((EditText) tool.requireView().findViewById(R.id.edit)).setText(input);
    // The button starts the tool with whatever text the edit field holds, including blank text.
    tool.requireView().findViewById(R.id.button).performClick();
  }

  private static ViewGroup rows(Fragment tool) {
    // Each child of this container is one result row holding title and data text views.
    return tool.requireView().findViewById(R.id.result);
  }

  private static String cell(Fragment tool, int row, int id) {
    // Callers wait for the row count first, since getChildAt gives null past the end and the
    // lookup would then throw.
    return ((TextView) rows(tool).getChildAt(row).findViewById(id)).getText().toString();
  }

  private static View errorView(Fragment tool) {
    return tool.requireView().findViewById(R.id.emptyView);
  }

  private static String errorMessage(Fragment tool) {
    return ((TextView) tool.requireView().findViewById(R.id.emptyMessage)).getText().toString();
  }

  @Test
  public void pingShowsTheRepliesOfAKnownAddressAndTheFailureOfAnUnknownOne() throws Exception {
    Fragment ping = pick(0, PingFragment.class);
    run(ping, "192.0.2.1");
    // A known address yields four rows: a reply first and, last, a summary naming the address.
    TestSupport.waitFor(() -> rows(ping).getChildCount() == 4);
    assertEquals("Reply", cell(ping, 0, R.id.title));
    assertTrue(cell(ping, 3, R.id.data).contains("IP Address: 192.0.2.1"));

    // The same fragment is reused; a failing input shows the error view and clears the earlier
    // rows to zero.
    run(ping, "10.9.9.9");
    TestSupport.waitFor(() -> errorView(ping).getVisibility() == View.VISIBLE);
    assertEquals("Unable to resolve host 10.9.9.9", errorMessage(ping));
    assertEquals(0, rows(ping).getChildCount());
  }

  @Test
  public void dnsResolverResolvesANameAndAnAddressOfTheData() throws Exception {
    // Position 3 is the DNS resolver: a name resolves to its address in row 1, and an address
    // resolves to its name in row 0.
    Fragment dns = pick(3, DnsResolverFragment.class);
    run(dns, "fileserver01.corp.example");
    TestSupport.waitFor(() -> rows(dns).getChildCount() == 2);
    assertEquals("198.51.100.10", cell(dns, 1, R.id.data));

    run(dns, "198.51.100.11");
    TestSupport.waitFor(() -> rows(dns).getChildCount() == 2);
    assertEquals("mail01.corp.example", cell(dns, 0, R.id.data));
  }

  @Test
  public void macAddressResolverOpensTheDetailsOfTheMac() throws Exception {
    // Position 4 is the MAC resolver; its fifth row is clickable and navigates to the details
    // fragment.
    Fragment resolver = pick(4, MacAddressResolverFragment.class);
    run(resolver, "00-50-56-A1-10-0A");
    TestSupport.waitFor(() -> rows(resolver).getChildCount() == 5);
    assertEquals("198.51.100.10", cell(resolver, 1, R.id.data));
    rows(resolver).getChildAt(4).performClick();
    // The details fragment fills its rows after its view exists, so the row count is awaited as
    // well.
    TestSupport.waitFor(() -> current() instanceof MacAddressDetailsFragment && current().getView() != null
        && rows(current()).getChildCount() > 0);
    Fragment details = current();
    assertEquals("hq-access-sw", cell(details, 3, R.id.data));
    assertEquals("Gi1/0/24", cell(details, 5, R.id.data));
  }

  @Test
  public void anEmptyInputIsRefusedWithoutARequest() throws Exception {
    Fragment ping = pick(0, PingFragment.class);
    // An input of only spaces is refused like an empty one, with a toast.
    run(ping, "  ");
    // Robolectric resets its shadows between tests, so the latest toast starts out null.
    TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals("IP Address/Host Name is required.", ShadowToast.getTextOfLatestToast());
    // Both the loading and error views stay gone, which shows no request was started.
    assertEquals(View.GONE, ping.requireView().findViewById(R.id.pageLoadingView).getVisibility());
    assertEquals(View.GONE, errorView(ping).getVisibility());
  }

  @Test
  public void withoutNetworkTheErrorViewRetriesOnceItIsBack() throws Exception {
    ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The active network is saved so it can be restored before the retry.
    NetworkInfo network = manager.getActiveNetworkInfo();
    // With no active network, the trace route tool reports the missing connectivity instead of
    // sending a request.
    shadowOf(manager).setActiveNetworkInfo(null);
    Fragment trace = pick(2, TraceRouteFragment.class);
    run(trace, "192.0.2.17");
    TestSupport.waitFor(() -> errorView(trace).getVisibility() == View.VISIBLE);
    assertEquals("No network connectivity", errorMessage(trace));

    // Restoring the network alone changes nothing on screen; the retry button makes the tool run
    // again, giving three rows with the target in the last one.
    shadowOf(manager).setActiveNetworkInfo(network);
    trace.requireView().findViewById(R.id.retry).performClick();
    TestSupport.waitFor(() -> rows(trace).getChildCount() == 3);
    assertEquals(View.GONE, errorView(trace).getVisibility());
    assertTrue(cell(trace, 2, R.id.data).contains("192.0.2.17"));
  }
}
