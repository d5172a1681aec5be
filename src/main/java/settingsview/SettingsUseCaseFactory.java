/*
 * Builds SettingsLoader objects on demand: each get() asks the three stored providers for a user
 * repository, a unit data source and a language repository, and passes them in that order to a new
 * loader. create wraps the providers in a factory, and newInstance does the build on its own.
 */
package settingsview;

import app.repository.LanguageRepository;
import app.repository.UnitDataSource;
import app.repository.UserRepository;

import com.synotia.service.feature.settings.SettingsLoader;

import javax.inject.Provider;

public final class SettingsUseCaseFactory implements Provider<SettingsLoader> {
  private final Provider<UserRepository> settingsRepoProvider;

  private final Provider<UnitDataSource> languageRepoProvider;

  private final Provider<LanguageRepository> unitRepoProvider;

  public SettingsUseCaseFactory(Provider<UserRepository> settingsRepoProvider,
      Provider<UnitDataSource> languageRepoProvider,
      Provider<LanguageRepository> unitRepoProvider) {
    this.settingsRepoProvider = settingsRepoProvider;
    this.languageRepoProvider = languageRepoProvider;
    this.unitRepoProvider = unitRepoProvider;
  }

  @Override
  public SettingsLoader get() {
    // Nothing is cached here, so every call resolves the providers again and returns a fresh
    // loader.
    return newInstance(settingsRepoProvider, languageRepoProvider, unitRepoProvider);
  }

  public static SettingsUseCaseFactory create(Provider<UserRepository> settingsRepoProvider,
      Provider<UnitDataSource> languageRepoProvider,
      Provider<LanguageRepository> unitRepoProvider) {
    return new SettingsUseCaseFactory(settingsRepoProvider, languageRepoProvider, unitRepoProvider);
  }

  public static SettingsLoader newInstance(Provider<UserRepository> settingsRepoProvider,
      Provider<UnitDataSource> languageRepoProvider, Provider<LanguageRepository> unitRepoProvider) {
    // The arguments keep the constructor's order: user repository, unit data source, then language
    // repository.
    return new SettingsLoader(settingsRepoProvider.get(), languageRepoProvider.get(), unitRepoProvider.get());
  }
}
