/*
 * Implements DataSource over an activity, starting each requested screen from it with the given
 * intent and options bundle.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityDataSource implements DataSource {
    private final Activity activity;

    public ActivityDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start(Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }
}
