package com.calvodex.nfa.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.MonitoringServer;

/**
 * Starts the app the only way it can start here: inside Robolectric, from its manifest (the Application,
 * then the activity of the MAIN/LAUNCHER intent), with the stand-in server of stubs/server running on
 * 127.0.0.1. Not a *Test class, so `mvn test` skips it; run it with
 *   mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 * It writes the screen to target/screens/: the view tree as text and a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    MonitoringServer server = MonitoringServer.start(0);
    try {
      System.out.println("stand-in server: http://127.0.0.1:" + server.port());
      System.setProperty("nfa.demo.server", "http://127.0.0.1:" + server.port()); // "Try our demo server" goes here
      Context context = ApplicationProvider.getApplicationContext();
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
      ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
      Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
      show(Robolectric.buildActivity(cls, main).setup().get(), "start");
    } finally {
      server.stop();
    }
  }

  static void show(Activity activity, String name) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    File dir = new File("target/screens");
    dir.mkdirs();
    try (PrintStream out = new PrintStream(new File(dir, name + ".txt"), "UTF-8")) {
      dump(root, "", out);
    }
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(activity.getClass().getName() + ": wrote target/screens/" + name + ".txt and .png");
  }

  private static void dump(View v, String indent, PrintStream out) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    out.println(indent + v.getClass().getSimpleName() + id + text);
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }
  }

  private static String idName(View v) {
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return String.valueOf(v.getId());
    }
  }
}
