/*
 * Robolectric tests of the settings screen. Before each test, setup starts a local
 * MonitoringServer and logs in through the real launcher activity. It then builds MainActivity
 * from the intent that login starts and navigates to the settings destination with the server
 * arguments. Tests click views, run the main looper and check text, night mode, analytics events,
 * dialogs and stored preferences. Teardown resets night mode, then destroys MainActivity and stops
 * the server.
 */
package com.calvodex.commonsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.Navigation;

import com.calvodex.nfa.TestSupport;
import com.calvodex.nfa.activities.Login;
import com.calvodex.nfa.activities.MainActivity;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.apptics.ZAEvents;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.apptics.analytics.AppticsEvents;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.MonitoringServer;

/** The settings screen in MainActivity after a login: theme, server details, libraries, privacy, app lock. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private MonitoringServer server;
  private ActivityController<MainActivity> main;

  @Before
  public void logInAndOpenSettings() throws Exception {
    // Port 0 lets the system pick a free port; server.port() gives the chosen one to the form and
    // to the assertions.
    server = MonitoringServer.start(0);
    ActivityController<?> login = TestSupport.launch();
    TestSupport.fillLoginForm(login.get(), server, "admin", "Admin@123");
    TestSupport.clickLogin(login.get());
    // The login answer arrives on another thread, so waitFor keeps running the main looper until
    // the login activity finishes.
    TestSupport.waitFor(login.get()::isFinishing);
    Intent next = shadowOf(login.get()).getNextStartedActivity();
    // Tearing the login activity down first leaves MainActivity as the only live activity for the
    // test.
    login.pause().stop().destroy();
    // Built from the intent that the login started, and taken through resume by setup.
    main = Robolectric.buildActivity(MainActivity.class, next).setup();
    Bundle bundle = new Bundle();
    // The arguments come from the values that login stored in NFACoreUtil.
    bundle.putString("servername", NFACoreUtil.INSTANCE.getServerName());
    bundle.putInt("port", NFACoreUtil.INSTANCE.getPort());
    bundle.putString("domainstring", NFACoreUtil.INSTANCE.getDomainString());
    Navigation.findNavController(main.get(), com.calvodex.nfa.R.id.nav_host_fragment_main).navigate(com.calvodex.nfa.R.id.nav_settings, bundle);
    // Runs the navigation work queued on the main looper, so the settings screen is in place
    // before any test starts.
    idle();
  }

  @After
  public void stopServer() {
    // Back to the light mode every start applies, with the screens that recreates done here, not in the next test.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    // Runs whatever the night mode reset queued before the activity is torn down.
    idle();
    main.pause().stop().destroy();
    server.stop();
  }

  private static void idle() {
    // Robolectric's main looper is paused, so posted work runs only when it is idled.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    main.get().findViewById(id).performClick();
    idle();
  }

  /**
   * Sets the text in the dialog's EditText view and presses the given button, then idles so the
   * dialog's handling runs.
   */
  private static void enterInDialog(AlertDialog dialog, String text, int button) {
    ((EditText) shadowOf(dialog).getView()).setText(text);
    dialog.getButton(button).performClick();
    idle();
  }

  @Test
  public void darkIsStoredAndANewStartAppliesIt() {
    assertEquals("http://127.0.0.1:" + server.port(), text(R.id.server_name));
    click(R.id.personalize);
    click(R.id.dark);
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

    // Mimics a new start: light mode, theme state "1", then the delegate's onCreate, which must
    // restore the stored dark choice as state "2" and night mode on.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    NFADelegate.delegate.setCurrentThemeState("1");
    NFADelegate.delegate.onCreate();
    assertEquals("2", NFADelegate.delegate.getCurrentThemeState());
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
  }

  private String text(int id) {
    return ((TextView) main.get().findViewById(id)).getText().toString();
  }

  private void openServerDetails() throws InterruptedException {
    click(R.id.server_details);
    // The details load off the main thread, so the test waits until about_layout is visible.
    TestSupport.waitFor(() -> main.get().findViewById(com.calvodex.nfa.R.id.about_layout).getVisibility() == View.VISIBLE);
    assertEquals("127.0.0.1", text(com.calvodex.nfa.R.id.server_name));
    assertEquals(String.valueOf(server.port()), text(com.calvodex.nfa.R.id.port_number));
  }

  @Test
  public void serverDetailsShowTheServersLicenceAndBuild() throws Exception {
    openServerDetails();
    assertEquals("Registered", text(com.calvodex.nfa.R.id.license_Type));
    assertEquals("Enterprise", text(com.calvodex.nfa.R.id.license_edition));
    assertEquals("Example Corp", text(com.calvodex.nfa.R.id.licensed_To));
    assertEquals("Dec 31, 2026", text(com.calvodex.nfa.R.id.expires_On));
    assertEquals("128100", text(com.calvodex.nfa.R.id.build_No));
  }

  @Test
  public void serverDetailsWithoutAnAnswerHideTheLicence() throws Exception {
    // Stopping the server makes the details request fail. Host and port still show from the login
    // values, but the licence block must stay hidden.
    server.stop();
    openServerDetails();
    assertEquals(View.GONE, main.get().findViewById(com.calvodex.nfa.R.id.product_details_layout).getVisibility());
  }

  @Test
  public void librariesOpenInTheMainScreen() {
    click(R.id.btn_libraries);
    assertEquals("Libraries", main.get().getSupportActionBar().getTitle().toString());
    assertNotNull(main.get().findViewById(R.id.dns));
  }

  @Test
  public void aPrivacySwitchIsKeptAndReported() {
    click(R.id.privacy);
    SwitchMaterial crash = main.get().findViewById(R.id.crash_switch);
    // Crash reporting starts on. A click turns it off, and the last recorded event is a Kotlin
    // Pair whose first element must be CrashReport_Off.
    assertTrue(crash.isChecked());
    crash.performClick();
    List<?> events = AppticsEvents.INSTANCE.getEvents();
    assertEquals(ZAEvents.Apptics.CrashReport_Off, ((kotlin.Pair<?, ?>) events.get(events.size() - 1)).getFirst());
    // Going up and reopening privacy builds the switch again, so finding it unchecked shows the
    // choice was stored.
    main.get().onSupportNavigateUp();
    idle();
    click(R.id.privacy);
    assertFalse(((SwitchMaterial) main.get().findViewById(R.id.crash_switch)).isChecked());
  }

  private AlertDialog leaveAndComeBack() {
    // Leaves and returns to MainActivity, which should raise the app lock prompt, and returns the
    // latest dialog shown.
    main.pause().stop();
    main.restart().start().resume();
    idle();
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void aPasscodeSetIsAskedForOnReturnAWrongOneIsRefusedAndTooManyLogOut() {
    click(R.id.applock);
    AlertDialog setUp = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    // "12" is too short, so the setup dialog stays open; "1234" is accepted and closes it.
    enterInDialog(setUp, "12", AlertDialog.BUTTON_POSITIVE);
    assertTrue("too short a passcode is refused", setUp.isShowing());
    enterInDialog(setUp, "1234", AlertDialog.BUTTON_POSITIVE);
    assertFalse(setUp.isShowing());

    AlertDialog ask = leaveAndComeBack();
    // The prompt on return is a new dialog, not the setup one.
    assertTrue(ask != setUp && ask.isShowing());
    enterInDialog(ask, "0000", AlertDialog.BUTTON_POSITIVE);
    assertTrue(ask.isShowing());
    assertNotNull(((EditText) shadowOf(ask).getView()).getError());
    enterInDialog(ask, "1234", AlertDialog.BUTTON_POSITIVE);
    assertFalse(ask.isShowing());

    ask = leaveAndComeBack();
    // Five wrong passcodes must close the prompt and log out: Login starts, the API key is emptied
    // and the app_lock preferences are cleared.
    for (int i = 0; i < 5; i++) enterInDialog(ask, "0000", AlertDialog.BUTTON_POSITIVE);
    assertFalse(ask.isShowing());
    assertEquals(Login.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    assertEquals("", NFACoreUtil.INSTANCE.getApiKey());
    assertTrue("the lock is cleared", main.get().getSharedPreferences("app_lock", Context.MODE_PRIVATE).getAll().isEmpty());
  }
}
