/*
 * Builds a new HotlineRepository per call from a context and the launcher that starts its intents.
 */
package hotlinedi;

import android.content.Context;

import app.ui.DataSource;
import hotlinedata.HotlineRepository;

/**
 * Provides the hotline screen's repository.
 */
public class HotlineModule {

    public HotlineRepository provideHotlineRepository(Context context, DataSource launcher) {
        return new HotlineRepository(context, launcher);
    }
}
