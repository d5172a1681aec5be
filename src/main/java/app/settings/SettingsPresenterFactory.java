package app.settings;

import app.repository.LanguageRepository;
import app.repository.UnitDataSource;
import app.repository.UserRepository;

import com.synotia.service.feature.settings.SettingsLoader;

import l8.a_2;

/**
 * This builds a SettingsLoader. Go by the generic types, not the field names, to see which
 * repository each provider supplies.
 */
public final class SettingsPresenterFactory implements a_2 {
  private final a_2<UserRepository> settingsRepoProvider;

  private final a_2<UnitDataSource> languageRepoProvider;

  private final a_2<LanguageRepository> unitRepoProvider;

  public SettingsPresenterFactory(a_2<UserRepository> settingsRepoProvider,
      a_2<UnitDataSource> languageRepoProvider,
      a_2<LanguageRepository> unitRepoProvider) {
    this.settingsRepoProvider = settingsRepoProvider;
    this.languageRepoProvider = languageRepoProvider;
    this.unitRepoProvider = unitRepoProvider;
  }

  @Override
  public SettingsLoader get() {
    return newInstance(settingsRepoProvider, languageRepoProvider, unitRepoProvider);
  }

  public static SettingsPresenterFactory create(a_2<UserRepository> settingsRepoProvider,
      a_2<UnitDataSource> languageRepoProvider,
      a_2<LanguageRepository> unitRepoProvider) {
    return new SettingsPresenterFactory(settingsRepoProvider, languageRepoProvider, unitRepoProvider);
  }

  public static SettingsLoader newInstance(a_2<UserRepository> settingsRepoProvider,
      a_2<UnitDataSource> languageRepoProvider, a_2<LanguageRepository> unitRepoProvider) {
    // The argument order is user, unit, language, matching the loader's constructor; it must stay
    // in line with it.
    return new SettingsLoader(settingsRepoProvider.get(), languageRepoProvider.get(), unitRepoProvider.get());
  }
}
