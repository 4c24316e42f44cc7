/*
 * Robolectric tests of logging in, from the launcher activity through to MainActivity, against a
 * local MonitoringServer. They cover a successful login and its remembered state, a demo login
 * redirected through the nfa.demo.server system property, and a server refusal. They also cover
 * validation that stops a request and leaving the form while the server is still answering. Each
 * test has its own server, started before and stopped after.
 */
package com.calvodex.nfa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.calvodex.nfa.TestSupport;
import com.calvodex.nfa_core.NFACoreUtil;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import module.login.ui.utilities.LoginModuleUtil;
import stubserver.MonitoringServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  private MonitoringServer server;

  @Before
  public void startServer() throws Exception {
    // Port 0 gets a free port, read back through server.port().
    server = MonitoringServer.start(0);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void loginReachesTheMainScreenAndANewStartSkipsTheForm() throws Exception {
    Activity login = TestSupport.launch().get();
    TestSupport.fillLoginForm(login, server, "admin", "Admin@123");
    TestSupport.clickLogin(login);
    // The answer is handled off the main thread, so the looper runs until the login activity
    // finishes.
    TestSupport.waitFor(login::isFinishing);
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    // A second launch must finish at once and go straight to MainActivity, because the first login
    // was stored.
    Activity again = TestSupport.launch().get();
    assertTrue(again.isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theDemoButtonLogsInToTheDemoServerAndKeepsItsTimeZone() throws Exception {
    // The demo getters read this property on each use, so setting it before launch points the demo
    // login at the local server.
    System.setProperty("nfa.demo.server", "http://127.0.0.1:" + server.port());
    Activity login = TestSupport.launch().get();
    login.findViewById(module.login.R.id.on_board_try_demo).performClick();
    TestSupport.waitFor(login::isFinishing);
    assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    assertTrue(LoginModuleUtil.INSTANCE.isDemoSelected());
    // The time zone comes from the server's TimeZone in the login answer and must reach
    // NFACoreUtil.
    assertEquals("UTC", NFACoreUtil.INSTANCE.getTimeZone());
  }

  @Test
  public void aWrongPasswordStaysOnTheFormWithTheServersMessage() throws Exception {
    Activity login = TestSupport.launch().get();
    TestSupport.fillLoginForm(login, server, "admin", "wrong");
    TestSupport.clickLogin(login);
    TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
    // The toast carries the server's Details message, and the form stays open.
    assertEquals("Invalid loginName/password", ShadowToast.getTextOfLatestToast());
    assertFalse(login.isFinishing());
  }

  @Test
  public void anEmptyUserNameIsRefusedBeforeAnyRequest() throws Exception {
    Activity login = TestSupport.launch().get();
    TestSupport.fillLoginForm(login, server, "", "Admin@123");
    // Stopping the server means any request would end in a toast, so no toast shows that no
    // request was made.
    server.stop(); // a request would now fail with a toast
    TestSupport.clickLogin(login);
    // Gives any request time to fail off the main thread before the looper runs its results.
    Thread.sleep(300);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertNotNull(((EditText) login.findViewById(module.login.R.id.user_name)).getError());
    assertNull(ShadowToast.getLatestToast());
    assertFalse(login.isFinishing());
  }

  @Test
  public void leavingTheFormWhileTheServerIsAnsweringReportsNoFailure() throws Exception {
    // Catches any exception that escapes on the main thread.
    AtomicReference<Throwable> crash = new AtomicReference<>(); // what would end the app's process
    Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
    // A raw socket accepts the login call but holds the answer until the latch opens.
    try (ServerSocket slow = new ServerSocket(0)) { // answers the login only once the form is gone
      CountDownLatch left = new CountDownLatch(1);
      Thread answer = new Thread(() -> {
        try (Socket s = slow.accept()) {
          left.await();
          // A minimal 200 answer of "{}", sent only after the form is gone.
          s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes());
        } catch (Exception ignored) {
        }
      });
      answer.start();
      Activity login = TestSupport.launch().get();
      TestSupport.fillLoginForm(login, server, "admin", "Admin@123");
      ((EditText) login.findViewById(module.login.R.id.port_no)).setText(String.valueOf(slow.getLocalPort()));
      TestSupport.clickLogin(login);
      ((ComponentActivity) login).getOnBackPressedDispatcher().onBackPressed();
      // The form is gone once its login button is no longer found.
      TestSupport.waitFor(() -> login.findViewById(module.login.R.id.login_button) == null);
      left.countDown();
      answer.join();
      // Time for the late answer to reach the cancelled request, then the looper runs anything it
      // posted.
      Thread.sleep(300);
      shadowOf(android.os.Looper.getMainLooper()).idle();
      assertNull(crash.get()); // the cancelled request does not come back as a failure
      assertNull(ShadowToast.getLatestToast());
    } finally {
      Thread.currentThread().setUncaughtExceptionHandler(null);
    }
  }
}
