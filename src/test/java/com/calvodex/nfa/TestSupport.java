package com.calvodex.nfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MonitoringServer;

/** What the tests share: the app started from its manifest, the login form filled in, waiting on the main looper. */
public final class TestSupport {
  private TestSupport() {}

  /** The activity of the manifest's MAIN/LAUNCHER intent, as the launcher starts it. */
  public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
    Context context = ApplicationProvider.getApplicationContext();
    // A device names its networks; Robolectric's default ones (Wi-Fi and mobile, connected) have no
    // type name, which the older screens' network check reads.
    for (NetworkInfo info : context.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
      ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    }
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
    Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
    return Robolectric.buildActivity(cls, main).setup();
  }

  /** Runs the main looper until the condition holds (requests run on other threads). */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      Thread.sleep(20);
    }
  }

  /** Opens the login form from the welcome screen and fills it in for the stand-in server (http). */
  public static void fillLoginForm(Activity login, MonitoringServer server, String user, String password) {
    login.findViewById(module.login.R.id.on_board_connect_to_own_server).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) login.findViewById(module.login.R.id.server_name)).setText("127.0.0.1");
    ((EditText) login.findViewById(module.login.R.id.port_no)).setText(String.valueOf(server.port()));
    ((CheckBox) login.findViewById(module.login.R.id.http_checkbox)).setChecked(true);
    ((EditText) login.findViewById(module.login.R.id.user_name)).setText(user);
    ((EditText) login.findViewById(module.login.R.id.pass_word)).setText(password);
  }

  public static void clickLogin(Activity login) {
    View button = login.findViewById(module.login.R.id.login_button);
    button.performClick();
  }
}
