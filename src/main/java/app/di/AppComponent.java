/*
 * Declares the application graph: two injection entry points that fill the members of the
 * application and of each BaseActivity, plus accessors that hand out bindings by type. Several
 * accessors return the same type under different names, so they reach the same binding. The return
 * type, not the name, decides what comes back; for example, getUserRepository returns a
 * LanguageRepository.
 */
package app.di;

import com.synotia.service.ServiceApplication;

import org.altbeacon.beacon.BeaconManager;

import base.BaseActivity;
import app.prefs.KeyValueStore;
import app.repository.BeaconSource;
import app.repository.DeviceDataSource;
import app.repository.DiagnosisDataSource;
import app.repository.LanguageRepository;
import app.repository.PhotoUploader;
import app.repository.ReportDataSource;
import app.repository.UnitDataSource;
import app.repository.UserRepository;
import locale.LocaleManager;

/**
 * The base application component for Dagger to inject.
 */
public interface AppComponent {

  void injectApplication(ServiceApplication application);

  /**
   * Fills the given activity's injected members, which stay unset until this runs for that
   * instance.
   */
  void injectActivity(BaseActivity activity);

  LocaleManager getAdManager();

  KeyValueStore getCacheManager();

  BeaconManager getBeaconManager();

  BeaconSource getBeaconRepository();

  LanguageRepository getUserRepository();

  UserRepository getSyncRepository();

  DeviceDataSource getStatusRepository();

  DiagnosisDataSource getDeviceRepository();

  PhotoUploader getProfileRepository();

  ReportDataSource getSettingsRepository();

  UnitDataSource getNotificationRepository();

  UserRepository userRepository();

  ReportDataSource reportDataSource();

  // Report screen (ReportComponent) names for the same bindings.
  ReportDataSource getReportDataSource();

  PhotoUploader getPhotoUploader();

  DiagnosisDataSource getRequestDataSource();

  BeaconSource getDiagnosisDataSource();

  BeaconManager getBeaconRanger();

}
