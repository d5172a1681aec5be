/*
 * Loads the settings screen's data in one task: buildObservable zips the user settings, the unit
 * list and the language list from three repositories into a SettingsData, which load delivers to
 * the given observer through BaseTask.execute. The request parameter is not read, so load passes
 * null.
 */
package com.synotia.service.feature.settings;

import com.synotia.service.data.model.Language;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.Unit;

import app.repository.LanguageRepository;
import app.repository.UnitDataSource;
import app.repository.UserRepository;
import base.BaseTask;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Loader, um {@link Settings}, {@link Unit}s und {@link Language}s zu laden.
 */
public class SettingsLoader extends BaseTask<SettingsLoader.SettingsRequest, SettingsLoader.SettingsData> {

    private final UserRepository settingsRepository;
    private final UnitDataSource unitRepository;
    private final LanguageRepository languageRepository;

    public SettingsLoader(UserRepository settingsRepository, UnitDataSource unitRepository, LanguageRepository languageRepository) {
        this.settingsRepository = settingsRepository;
        this.unitRepository = unitRepository;
        this.languageRepository = languageRepository;
    }

    void load(DisposableObserver<SettingsData> observer){
        super.execute(null, observer);
    }

    @Override
    protected Observable<SettingsData> buildObservable(SettingsRequest params) {
        // zip pairs the sources' emissions by index, so a SettingsData appears only once all three
        // have emitted; if each source emits once, the observer gets exactly one onNext.
        return Observable.zip(settingsRepository.getSettings(),
                     unitRepository.getUnits(),
                     languageRepository.getLanguages(),
                     this::createData);
    }

    private SettingsData createData(Settings settings, List<Unit> units, List<Language> languages) throws Exception{ return new SettingsData(settings, units, languages); }

    class SettingsRequest implements Params {

    }

    /**
     * Fields are package-visible and are read and replaced directly by the presenter.
     */
    class SettingsData {

        Settings settings;
        List<Unit> units;
        List<Language> languages;

        public SettingsData(Settings settings, List<Unit> units, List<Language> languages){
            this.settings = settings;
            this.units = units;
            this.languages = languages;

        }

    }
}
