/*
 * Drives the settings view: on resume it loads the data once through SettingsLoader and caches it
 * in state, and each later change is written back through SettingsUpdater. Load and update
 * completions both end in applySettings, which restarts via the navigator when the stored language
 * differs from the current locale, or otherwise shows the settings. attachView must come before
 * resume, since resume and the observers use view.
 */
package com.synotia.service.feature.settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.synotia.service.data.model.Language;
import com.synotia.service.data.model.Settings;

import io.reactivex.observers.DisposableObserver;
import app.settings.SettingsPresenter2;
import app.settings.SettingsView;
import navigation.SettingsNavigator;
import locale.LocaleManager;

import java.util.List;

public class SettingsPresenter implements SettingsPresenter2 {

    private final SettingsNavigator navigator;
    private final SettingsLoader loader;
    private final SettingsUpdater updater;
    private final LocaleManager localeManager;

    private SettingsView view;
    /**
     * Cached result of the last load; null until the first load succeeds, and its settings field
     * is replaced after each successful update.
     */
    private SettingsLoader.SettingsData state;

    SettingsPresenter(SettingsLoader loader,
                      SettingsUpdater updater,
                      SettingsNavigator navigator,
                      LocaleManager localeManager){
        this.navigator = navigator;
        this.loader = loader;
        this.updater = updater;
        this.localeManager = localeManager;
    }

    @Override
    public void onStart() {
        navigator.openStartScreen();
    }

    @Override
    public void attachView(SettingsView view) {
        this.view = view;
    }

    private void applySettings(){
       String languageCode = state.settings.getLanguageCode();
       // The comparison ignores case, so a stored "DE" with current locale "de" shows the settings
       // instead of restarting; a null stored code also just shows the settings. getLanguage must
       // not return null here.
       if (languageCode != null && !localeManager.getLanguage().equalsIgnoreCase(languageCode)){
           localeManager.setLanguage(languageCode);
           navigator.restart();
       } else {
           view.showSettings(state.settings, state.languages);
       }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy(){
        loader.dispose();
        updater.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume(){
        // A cached state is applied again without a new load, so returning to the screen reuses
        // it.
        if (state != null){
            applySettings();
        } else {
            view.showLoading(true);
            loader.load(new LoadObserver());
        }
    }

    @Override
    public void onLanguageClicked() {
        if (state == null){
            return;
        }
        view.showUnitsEditor(state.units, state.settings.getUnitAlternativeIds());
    }

    @Override
    public void onEditUnitsRequested() {
        navigator.openUnitEditor();
    }

    @Override
    public void onLanguageSelected(Language language) {
        // The change is written into the cached settings object before saving, so it stays in
        // state even if the update fails.
        state.settings.setLanguageCode(language.getCode());
        updater.execute(new SettingsUpdater.UpdateRequest(state.settings), new UpdateObserver());
    }

    @Override
    public void onSettingsLoaded() {
        if (state == null){
            return;
        }
        Settings settings = state.settings;
        // Flips the accept-safety-instructions flag and saves the whole settings object.
        settings.setAcceptSafetyInstructions(!settings.isAcceptSafetyInstructions());
        updater.execute(new SettingsUpdater.UpdateRequest(state.settings), new UpdateObserver());
    }

    @Override
    public void onUnitsSaved(List<String> unitIds) {
        state.settings.setUnitAlternativeIds(unitIds);
        updater.execute(new SettingsUpdater.UpdateRequest(state.settings), new UpdateObserver());
    }

    /**
     * onNext stores the data before onComplete runs applySettings, so applySettings sees the loaded state. On
     * error, state stays null and the next resume loads again.
     */
    private class LoadObserver extends DisposableObserver<SettingsLoader.SettingsData> {
        @Override public void onError(Throwable e) {
            view.showLoading(false);
        }

        @Override
        public void onComplete() {
            view.showLoading(false);
            applySettings();
        }

        @Override public void onNext(SettingsLoader.SettingsData settingsData) {
            state = settingsData;
        }
    }

    private class UpdateObserver extends DisposableObserver<SettingsUpdater.UpdateResult> {
        @Override public void onError(Throwable e) {
            view.showLoading(false);
        }

        @Override
        public void onComplete() {
            view.showLoading(false);
            applySettings();
        }

        @Override public void onNext(SettingsUpdater.UpdateResult updateResult) {
            // Replaces the cached settings with the object the repository returned, so
            // applySettings in onComplete works on the saved values; a saved language change then
            // triggers the restart.
            state.settings = updateResult.settings;
        }
    }
}
