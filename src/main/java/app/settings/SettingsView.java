/*
 * Display calls for the settings screen. In SettingsFragment, showLoading(false) closes whichever
 * dialog is open, including the units editor.
 */
package app.settings;

import com.synotia.service.data.model.Language;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.Unit;

import java.util.List;

public interface SettingsView {

    void showLoading(boolean isLoading);
    void showSettings(Settings settings, List<Language> languages);
    void showUnitsEditor(List<Unit> units, List<String> selectedUnits);
}
