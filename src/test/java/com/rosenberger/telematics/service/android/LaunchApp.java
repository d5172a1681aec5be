package com.rosenberger.telematics.service.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.synotia.service.feature.authentication.FakeBrowser;

import stubs.backend.BackendStub;
import stubs.sso.SsoStub;

/**
 * "Starts" the app for a human: starts the sign-in and backend stand-ins and points the app at
 * them (settings sso.authorizeUri, sso.tokenUri, service.api.baseUrl), launches the manifest's
 * LAUNCHER activity under Robolectric, presses "Log in" and does the browser's part
 * (-Dlaunch.loginScreen=true stops at the login screen), then prints the view tree
 * of the screen the app shows (class, id, visible text, size), and renders the window to
 * target/launch.png (native graphics, this class only). Run: mvn -B -q test -Dtest=LaunchApp
 * Not picked up by a plain `mvn test` (name does not match surefire's default includes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    SsoStub sso = SsoStub.start(0);
    BackendStub backend = BackendStub.start(0);
    System.setProperty("sso.authorizeUri", sso.authorizeUri());
    System.setProperty("sso.tokenUri", sso.tokenUri());
    System.setProperty("service.api.baseUrl", backend.baseUrl());
    FakeBrowser.install();
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> login = Robolectric.buildActivity(cls, intent).setup();
    Activity activity = login.get();
    shadowOf(Looper.getMainLooper()).idle();
    StringBuilder out = new StringBuilder();
    out.append("Launched ").append(cls.getName()).append(" — title \"")
        .append(activity.getTitle()).append("\"\n");
    if (!Boolean.getBoolean("launch.loginScreen")) {
      // "Log in", then the browser's part against the sign-in stand-in.
      ((ViewGroup) activity.findViewById(R.id.layout_footer)).getChildAt(0).performClick();
      FakeBrowser.signIn(login);
      FakeBrowser.await(activity::isFinishing);
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next == null) {
        throw new AssertionError("Sign-in did not finish: " + ShadowToast.getTextOfLatestToast());
      }
      String started = next.getComponent().getClassName();
      out.append("Signed in with access token ").append(sso.accessTokens().get(0))
          .append("; the app started ").append(started);
      try {
        activity = Robolectric.buildActivity(Class.forName(started).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        out.append(" — title \"").append(activity.getTitle()).append("\"\n");
      } catch (ClassNotFoundException notBuilt) {
        out.append(", which is not in the build yet; the last screen shown:\n");
      }
    }
    dump(activity.findViewById(android.R.id.content), 0, out);
    View root = activity.getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    try (FileOutputStream f = new FileOutputStream("target/launch.png")) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
    }
    out.append("Screenshot: target/launch.png\n");
    out.append("Backend stand-in: ").append(backend.baseUrl()).append('\n');
    System.out.print(out);
    sso.stop();
    backend.stop();
  }

  private static void dump(View v, int depth, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException ignored) {
        out.append(" #0x").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.append(" \"").append(((TextView) v).getText()).append('"');
    }
    out.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), depth + 1, out);
      }
    }
  }
}
