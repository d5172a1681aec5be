/*
 * Declares the two injection entry points: one for the settings fragment and one for the settings
 * activity.
 */
package settings;

import com.synotia.service.feature.settings.SettingsActivity;

import app.settings.SettingsFragment;

public interface SettingsInjector {

    void inject(SettingsFragment repairAssistantFragment);

    void injectActivity(SettingsActivity activity);
}
