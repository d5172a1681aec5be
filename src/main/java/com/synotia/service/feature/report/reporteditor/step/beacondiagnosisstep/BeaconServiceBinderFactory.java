package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import android.app.Activity;

import da.j_2;

import routing.Navigator;

import app.permission.LocationPermissions;

/**
 * Each get builds a new BeaconServiceBinder, resolving all four providers at that moment.
 */
public final class BeaconServiceBinderFactory implements l8.a_2 {
    private final l8.a_2<Activity> activityProvider;

    private final l8.a_2<Navigator> permissionHelperProvider;

    private final l8.a_2<LocationPermissions> permissionCheckerProvider;

    private final l8.a_2<j_2> beaconManagerProvider;

    public BeaconServiceBinderFactory(
            l8.a_2<Activity> activityProvider,
            l8.a_2<Navigator> permissionHelperProvider,
            l8.a_2<LocationPermissions> permissionCheckerProvider,
            l8.a_2<j_2> beaconManagerProvider) {
        this.activityProvider = activityProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.beaconManagerProvider = beaconManagerProvider;
    }

    @Override
    public BeaconServiceBinder get() {
        return newInstance(
                activityProvider, permissionHelperProvider, permissionCheckerProvider, beaconManagerProvider);
    }

    /**
     * Only keeps the providers; none is resolved until get.
     */
    public static BeaconServiceBinderFactory create(
            l8.a_2<Activity> activityProvider,
            l8.a_2<Navigator> permissionHelperProvider,
            l8.a_2<LocationPermissions> permissionCheckerProvider,
            l8.a_2<j_2> beaconManagerProvider) {
        return new BeaconServiceBinderFactory(
                activityProvider, permissionHelperProvider, permissionCheckerProvider, beaconManagerProvider);
    }

    /**
     * The BeaconServiceBinder constructor is package-private; this builds one from the current
     * value of each provider.
     */
    public static BeaconServiceBinder newInstance(
            l8.a_2<Activity> activity,
            l8.a_2<Navigator> permissionHelper,
            l8.a_2<LocationPermissions> permissionChecker,
            l8.a_2<j_2> beaconManager) {
        return new BeaconServiceBinder(
                activity.get(), permissionHelper.get(), permissionChecker.get(), beaconManager.get());
    }
}
