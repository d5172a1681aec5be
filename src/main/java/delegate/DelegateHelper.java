/*
 * Applies the stored language both to a context's resources and to the process-wide default
 * locale. SettingsNavigator.restart calls it on the application before reopening the start screen.
 */
package delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import locale.LocaleManager;

public final class DelegateHelper {

    /**
     * Switches the given context's resources, in place, to the language the locale manager holds.
     */
    public static void apply(Context context, LocaleManager localeManager) {
        Locale locale = new Locale(localeManager.getLanguage());
        // This also changes what LocaleManager falls back to while no language is stored.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
