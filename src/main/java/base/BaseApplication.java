package base;

import android.app.Application;

/**
 * Base of the application class; ServiceApplication builds the component on top of it.
 */
public class BaseApplication extends Application {
}
