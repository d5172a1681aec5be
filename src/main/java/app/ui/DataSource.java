package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Starts other screens from the current one.
 */
public interface DataSource {

    void start(Intent intent, Bundle options);
}
