/*
 * Builds application-wide objects from one ServiceApplication, which also serves as the Context.
 * From that Context it obtains the beacon manager, the connectivity service and the shared
 * preferences. The ServiceApi is built from a session store and the connectivity manager. Each
 * repository wraps that ServiceApi with an ErrorHandler, some also taking the Context or a
 * UserCache. Every repository method constructs a new object per call.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.synotia.service.ServiceApplication;
import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.storage.serializer.UriTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;

import app.prefs.KeyValueStore;
import app.prefs.SharedPreferencesStore;
import app.repository.BeaconRepository;
import app.repository.BeaconSource;
import app.repository.DeviceDataSource;
import app.repository.DeviceRepository;
import app.repository.DiagnosisDataSource;
import app.repository.DiagnosisRepository;
import app.repository.LanguageRepository;
import app.repository.LanguageRepositoryImpl;
import app.repository.PhotoUploadRepository;
import app.repository.PhotoUploader;
import app.repository.ReportDataSource;
import app.repository.ReportRepository;
import app.repository.UnitDataSource;
import app.repository.UnitRepository;
import app.repository.UserRepository;
import app.repository.UserRepositoryImpl;
import app.service.ServiceApiFactory;
import app.session.SessionStore;
import app.session.UserCache;

/**
 * A module to wrap the Application state and expose it to the graph.
 */
public class ApplicationModule {

  private final ServiceApplication application;

  public ApplicationModule(ServiceApplication application) {
    this.application = application;
  }

  Context getContext() {
    return application;
  }

  /**
   * Appends two BeaconParser layouts to the manager's parser list, so the manager recognises both
   * formats. Because parsers are added to the list returned by the manager, the additions stay
   * with it after this method returns.
   */
  BeaconManager provideBeaconManager(final Context context) {
    final BeaconManager beacons = BeaconManager.getInstanceForApplication(context);
    final BeaconParser ibeem = new BeaconParser();
    ibeem.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
    beacons.getBeaconParsers().add(ibeem);
    final BeaconParser eddyem = new BeaconParser();
    eddyem.setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19");
    beacons.getBeaconParsers().add(eddyem);
    return beacons;
  }

  ConnectivityManager provideConnectivityManager(Context context) {
    // The cast relies on CONNECTIVITY_SERVICE yielding a ConnectivityManager; the factory rejects
    // a null result.
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  Gson provideGson() {
    // Uri values are converted through UriTypeAdapter; every other type uses Gson's defaults.
    return new GsonBuilder()
        .registerTypeAdapter(Uri.class, new UriTypeAdapter())
        .create();
  }

  ServiceApi provideServiceApi(SessionStore client, ConnectivityManager connectivityManager) {
    // ServiceApiFactory here is the imported app.service class, not this package's Provider of the
    // same name, because a single-type import shadows a same-package class.
    return new ServiceApiFactory(client, connectivityManager).createServiceApi();
  }

  SharedPreferences provideSharedPreferences(Context context) {
    // Every call opens the private preferences file named "default", so all stores built on it
    // share one key space.
    return context.getSharedPreferences("default", Context.MODE_PRIVATE);
  }

  KeyValueStore provideCacheManager(SharedPreferencesStore fileManager) {
    // Binds the KeyValueStore interface to the SharedPreferencesStore the graph already built,
    // returning that same instance unchanged.
    return fileManager;
  }

  BeaconSource provideBeaconRepository(BeaconManager beaconManager) {
    return new BeaconRepository(beaconManager);
  }

  DeviceDataSource provideStatusRepository(ServiceApi serviceApi, ErrorHandler errorHandler) {
    return new DeviceRepository(serviceApi, errorHandler);
  }

  DiagnosisDataSource provideDeviceRepository(ServiceApi serviceApi, ErrorHandler errorHandler) {
    return new DiagnosisRepository(serviceApi, errorHandler);
  }

  PhotoUploader provideProfileRepository(Context context, ServiceApi serviceApi,
                                         ErrorHandler errorHandler) {
    return new PhotoUploadRepository(context, serviceApi, errorHandler);
  }

  LanguageRepository provideUserRepository(ServiceApi serviceApi, ErrorHandler errorHandler) {
    return new LanguageRepositoryImpl(serviceApi, errorHandler);
  }

  ReportDataSource provideSettingsRepository(ServiceApi serviceApi,
                                             ErrorHandler errorHandler) {
    return new ReportRepository(serviceApi, errorHandler);
  }

  UnitDataSource provideNotificationRepository(ServiceApi serviceApi,
                                               ErrorHandler errorHandler) {
    return new UnitRepository(serviceApi, errorHandler);
  }

  UserRepository provideSyncRepository(ServiceApi serviceApi, ErrorHandler errorHandler,
                                       UserCache userCache) {
    // This repository alone also takes the UserCache alongside the API and error handler.
    return new UserRepositoryImpl(serviceApi, errorHandler, userCache);
  }

}
