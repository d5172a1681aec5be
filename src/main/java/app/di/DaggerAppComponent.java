/*
 * Builds the app's object graph from one ApplicationModule: a Builder checks that the module is
 * set, the private constructor runs initialize, and initialize creates every provider in
 * dependency order. Most bindings are DoubleCheck-wrapped, so each lives once per component;
 * storageModule, cacheModule and repositoryModule are plain. The public getters and the alias
 * methods only read from these providers, and injectApplication installs the shared LocaleManager
 * as the application's delegate.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.synotia.service.ApplicationDelegateSetter;
import com.synotia.service.ServiceApplication;
import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandlerFactory;

import locale.LocaleManager;
import app.manager.AdManagerFactory;
import app.session.SessionStoreFactory;
import app.manager.RepositoryModule;
import app.prefs.KeyValueStore;
import app.prefs.SharedPreferencesStoreFactory;
import app.repository.BeaconSource;
import app.repository.DeviceDataSource;
import app.repository.DiagnosisDataSource;
import app.repository.LanguageRepository;
import app.repository.PhotoUploader;
import app.repository.ReportDataSource;
import app.repository.UnitDataSource;
import app.repository.UserRepository;
import base.BaseActivity;

import org.altbeacon.beacon.BeaconManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Built from the preferences and Gson providers and used as the store behind cacheProvider.
   */
  private SharedPreferencesStoreFactory storageModule;

  /**
   * Built from cacheProvider and passed to ServiceApiFactory, so the ServiceApi depends on the
   * KeyValueStore.
   */
  private SessionStoreFactory cacheModule;

  /**
   * Created from cacheProvider and passed to RepositoryProviderFactory as its UserCache source.
   */
  private RepositoryModule repositoryModule;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<Gson> storageProvider;

  private Provider<KeyValueStore> cacheProvider;

  private Provider<LocaleManager> cacheFactoryProvider;

  private Provider<BeaconManager> entryProvider;

  private Provider<ConnectivityManager> connectivityProvider;

  /**
   * Shared by every repository factory in initialize, so all of them receive the same ServiceApi
   * once it is created.
   */
  private Provider<ServiceApi> serviceProvider;

  private Provider<ReportDataSource> configProvider;

  private Provider<DeviceDataSource> clientProvider;

  private Provider<UserRepository> repositoryProvider;

  private Provider<UnitDataSource> cacheApiProvider;

  private Provider<LanguageRepository> apiProvider;

  private Provider<PhotoUploader> settingsProvider;

  private Provider<DiagnosisDataSource> settingsApiProvider;

  private Provider<BeaconSource> entryFactoryProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that the module is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Scoped bindings are wrapped in DoubleCheck so each instance is created once.
  private void initialize(final Builder builder) {
    // Order matters: each create call receives the current field value, so a provider must be
    // assigned before any line that passes it on; moving contextProvider below its users would
    // hand them null.
    this.contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(builder.module));
    this.preferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.module, contextProvider));
    this.storageProvider = DoubleCheck.provider(GsonFactory.create(builder.module));
    // Both providers it reads are memoized, so this store sees one SharedPreferences and one Gson.
    this.storageModule = SharedPreferencesStoreFactory.create(preferencesProvider, storageProvider);
    this.cacheProvider = DoubleCheck.provider(CacheManagerFactory.create(builder.module, storageModule));
    this.cacheFactoryProvider = DoubleCheck.provider(AdManagerFactory.create(cacheProvider));
    this.entryProvider = DoubleCheck.provider(BeaconManagerFactory.create(builder.module, contextProvider));
    this.cacheModule = SessionStoreFactory.create(cacheProvider);
    this.connectivityProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(builder.module, contextProvider));
    // The ServiceApi depends on cacheModule and connectivityProvider, so both must be set first;
    // every repository factory after this line takes serviceProvider.
    this.serviceProvider = DoubleCheck.provider(ServiceApiFactory.create(builder.module, cacheModule, connectivityProvider));
    // ErrorHandlerFactory.getInstance() supplies the ErrorHandler provider for each repository
    // factory that needs one.
    this.configProvider = DoubleCheck.provider(ConfigProviderFactory.create(builder.module, serviceProvider, ErrorHandlerFactory.getInstance()));
    this.clientProvider = DoubleCheck.provider(ServiceProviderFactory.create(builder.module, serviceProvider, ErrorHandlerFactory.getInstance()));
    // Set just before the next line, which passes it as the UserCache source for the
    // UserRepository factory.
    this.repositoryModule = RepositoryModule.create(cacheProvider);
    this.repositoryProvider = DoubleCheck.provider(RepositoryProviderFactory.create(builder.module, serviceProvider, ErrorHandlerFactory.getInstance(), repositoryModule));
    this.cacheApiProvider = DoubleCheck.provider(CacheProviderFactory.create(builder.module, serviceProvider, ErrorHandlerFactory.getInstance()));
    this.apiProvider = DoubleCheck.provider(ApiProviderFactory.create(builder.module, serviceProvider, ErrorHandlerFactory.getInstance()));
    this.settingsProvider = DoubleCheck.provider(ClientProviderFactory.create(builder.module, contextProvider, serviceProvider, ErrorHandlerFactory.getInstance()));
    this.settingsApiProvider = DoubleCheck.provider(SettingsProviderFactory.create(builder.module, serviceProvider, ErrorHandlerFactory.getInstance()));
    // This wraps the memoized entryProvider, so the BeaconSource and getBeaconManager() share one
    // BeaconManager instance.
    this.entryFactoryProvider = DoubleCheck.provider(EntryProviderFactory.create(builder.module, entryProvider));
  }

  @Override
  public void injectApplication(ServiceApplication app) {
    // The returned instance is ignored; the delegate is set on the object passed in.
    injectApplication2(app);
  }

  @Override
  public void injectActivity(BaseActivity baseActivity) {
  }

  private ServiceApplication injectApplication2(ServiceApplication instance) {
    // The application's delegate is the same LocaleManager instance that getAdManager() returns.
    ApplicationDelegateSetter.setDelegate(instance, cacheFactoryProvider.get());
    return instance;
  }

  @Override
  public LocaleManager getAdManager() {
    return cacheFactoryProvider.get();
  }

  @Override
  public KeyValueStore getCacheManager() {
    return cacheProvider.get();
  }

  @Override
  public BeaconManager getBeaconManager() {
    return entryProvider.get();
  }

  @Override
  public UserRepository getSyncRepository() {
    // Same provider as userRepository(), so both methods return the one UserRepository.
    return repositoryProvider.get();
  }

  @Override
  public BeaconSource getBeaconRepository() {
    return entryFactoryProvider.get();
  }

  @Override
  public LanguageRepository getUserRepository() {
    return apiProvider.get();
  }

  @Override
  public DeviceDataSource getStatusRepository() {
    return clientProvider.get();
  }

  @Override
  public DiagnosisDataSource getDeviceRepository() {
    return settingsApiProvider.get();
  }

  @Override
  public ReportDataSource getSettingsRepository() {
    return configProvider.get();
  }

  @Override
  public UnitDataSource getNotificationRepository() {
    return cacheApiProvider.get();
  }

  @Override
  public PhotoUploader getProfileRepository() {
    return settingsProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return repositoryProvider.get();
  }

  @Override
  public ReportDataSource reportDataSource() {
    // Shares configProvider with getSettingsRepository() and getReportDataSource(), so all three
    // return one ReportDataSource.
    return configProvider.get();
  }

  // Report screen (ReportComponent) names for the same bindings.
  @Override
  public ReportDataSource getReportDataSource() {
    return getSettingsRepository();
  }

  @Override
  public PhotoUploader getPhotoUploader() {
    return getProfileRepository();
  }

  @Override
  public DiagnosisDataSource getRequestDataSource() {
    return getDeviceRepository();
  }

  @Override
  public BeaconSource getDiagnosisDataSource() {
    return getBeaconRepository();
  }

  @Override
  public BeaconManager getBeaconRanger() {
    return getBeaconManager();
  }

  /**
   * Collects the single required ApplicationModule; each build() produces a separate component
   * with its own DoubleCheck providers, so singletons are per component, not per process.
   */
  public static final class Builder {
    private ApplicationModule module;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule module) {
      // A null module fails here with NullPointerException rather than later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      // Covers the case where applicationModule() was never called; build() then throws
      // IllegalStateException naming ApplicationModule.
      if (module == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
