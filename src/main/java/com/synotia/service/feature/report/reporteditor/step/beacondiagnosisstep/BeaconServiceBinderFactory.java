/*
 * Provider that creates a new BeaconServiceBinder on each get call, taking the Activity,
 * Navigator, LocationPermissions and BeaconManager from their providers at that moment. create is
 * a static way to build the factory. newInstance does the construction, so get and outside callers
 * share one path.
 */
package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import javax.inject.Provider;

import android.app.Activity;

import org.altbeacon.beacon.BeaconManager;

import navigation.Navigator;

import app.permission.LocationPermissions;

public final class BeaconServiceBinderFactory implements Provider {
    /**
     * The providers are stored rather than their values, so nothing is resolved until get runs.
     */
    private final Provider<Activity> activityProvider;

    private final Provider<Navigator> permissionHelperProvider;

    private final Provider<LocationPermissions> permissionCheckerProvider;

    private final Provider<BeaconManager> beaconManagerProvider;

    public BeaconServiceBinderFactory(
            Provider<Activity> activityProvider,
            Provider<Navigator> permissionHelperProvider,
            Provider<LocationPermissions> permissionCheckerProvider,
            Provider<BeaconManager> beaconManagerProvider) {
        this.activityProvider = activityProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.beaconManagerProvider = beaconManagerProvider;
    }

    /**
     * Each call builds a separate binder with its own pending callback and binding state.
     */
    @Override
    public BeaconServiceBinder get() {
        return newInstance(
                activityProvider, permissionHelperProvider, permissionCheckerProvider, beaconManagerProvider);
    }

    public static BeaconServiceBinderFactory create(
            Provider<Activity> activityProvider,
            Provider<Navigator> permissionHelperProvider,
            Provider<LocationPermissions> permissionCheckerProvider,
            Provider<BeaconManager> beaconManagerProvider) {
        return new BeaconServiceBinderFactory(
                activityProvider, permissionHelperProvider, permissionCheckerProvider, beaconManagerProvider);
    }

    /**
     * This has to be in the same package because the BeaconServiceBinder constructor is
     * package-private; each provider is queried once, in constructor parameter order.
     */
    public static BeaconServiceBinder newInstance(
            Provider<Activity> activity,
            Provider<Navigator> permissionHelper,
            Provider<LocationPermissions> permissionChecker,
            Provider<BeaconManager> beaconManager) {
        return new BeaconServiceBinder(
                activity.get(), permissionHelper.get(), permissionChecker.get(), beaconManager.get());
    }
}
