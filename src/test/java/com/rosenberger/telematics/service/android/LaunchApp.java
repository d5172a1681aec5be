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
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app for a human: launches the manifest's LAUNCHER activity under Robolectric and
 * prints the view tree (class, id, visible text, size), and renders the window to
 * target/launch.png (native graphics, this class only). The backend stand-in runs meanwhile, and the
 * app's base URL setting (system property service.api.baseUrl) points at it. Run: mvn -B -q test -Dtest=LaunchApp
 * Not picked up by a plain `mvn test` (name does not match surefire's default includes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    stubs.backend.BackendStub backend = stubs.backend.BackendStub.start(0);
    System.setProperty("service.api.baseUrl", backend.baseUrl());
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    StringBuilder out = new StringBuilder();
    out.append("Launched ").append(cls.getName()).append(" — title \"")
        .append(activity.getTitle()).append("\"\n");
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
