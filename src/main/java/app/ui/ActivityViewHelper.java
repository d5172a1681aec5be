/*
 * Implements ViewHelper by passing each intent to start, and each finish request, straight to the
 * wrapped activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

public class ActivityViewHelper implements ViewHelper {
    private final Activity activity;

    public ActivityViewHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        activity.finish();
    }
}
