/*
 * Calls a settings view forwards to its presenter. SettingsFragment calls onLanguageSelected and
 * onUnitsSaved, and also uses the presenter as binding actions and lifecycle observer.
 */
package app.settings;

import com.synotia.service.data.model.Language;

import java.util.List;

import base.BasePresenter;

public interface SettingsPresenter2 extends BasePresenter<SettingsView> {

    void onStart();
    void onLanguageSelected(Language language);
    void onEditUnitsRequested();
    void onSettingsLoaded();
    void onUnitsSaved(List<String> unitCodes);
    void onLanguageClicked();
}
