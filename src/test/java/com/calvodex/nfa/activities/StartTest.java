/*
 * Launches the app from its manifest through TestSupport.launch and checks that the first activity
 * is Login, that the Application is NFADelegate, and that both onboarding choices, own server and
 * demo, are visible on a fresh start.
 */
package com.calvodex.nfa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calvodex.nfa.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void startFromManifestShowsTheWelcomeScreen() throws Exception {
    Activity activity = TestSupport.launch().get();
    assertEquals(Login.class, activity.getClass());
    assertTrue(activity.getApplication() instanceof NFADelegate);
    assertEquals(View.VISIBLE, activity.findViewById(module.login.R.id.on_board_connect_to_own_server).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(module.login.R.id.on_board_try_demo).getVisibility());
  }
}
