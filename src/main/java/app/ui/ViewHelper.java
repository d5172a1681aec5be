package app.ui;

import android.content.Intent;

/**
 * What the screen logic may ask of the activity it runs in.
 */
public interface ViewHelper {

    void startActivity(Intent intent);

    void finish();
}
