/*
 * Connects the AltBeacon BeaconManager to an Activity and holds off binding its service until
 * location permissions are granted. bindWhenGranted stores the callback. If permissions are
 * missing, it asks for them through the Navigator with RC_PERMISSIONS; otherwise it binds and
 * reports true. The host passes permission results to onRequestPermissionsResult, which retries
 * with the stored callback, and unbindBeacon undoes the binding.
 */
package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

import navigation.Navigator;

import app.permission.LocationPermissions;

public class BeaconServiceBinder implements BeaconConsumer {

    /**
     * The same request code is used to ask for permissions and to recognise their result; results
     * with any other code are ignored.
     */
    private static final int RC_PERMISSIONS = 30;

    private final Activity activity;
    private final Navigator permissionHelper;
    private final LocationPermissions permissionChecker;
    private final BeaconManager beaconManager;

    // Callback waiting for the permission request to finish before the beacon service is bound.
    private PermissionResultCallback pendingListener;

    BeaconServiceBinder(
        Activity activity,
        Navigator permissionHelper,
        LocationPermissions permissionChecker,
        BeaconManager beaconManager) {
        this.activity = activity;
        this.permissionHelper = permissionHelper;
        this.permissionChecker = permissionChecker;
        this.beaconManager = beaconManager;
    }

    /**
     * BeaconManager calls these BeaconConsumer methods while binding and unbinding, so its service
     * connection goes through the Activity.
     */
    @Override
    public void unbindService(ServiceConnection connection) {
        activity.unbindService(connection);
    }

    @Override
    public void onBeaconServiceConnect() {
        Log.i("BeaconConsumer", "Beacon service connected");
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int mode) {
        return activity.bindService(intent, connection, mode);
    }

    @Override
    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    /**
     * Acts only when the code matches and permissions are now granted; after a denial, the stored
     * callback is never called.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RC_PERMISSIONS
            && permissionChecker.areGranted()) {
            bindWhenGranted(pendingListener);
        }
    }

    /**
     * The callback is stored before the check so a later permission result can pick it up. It is
     * only ever passed true and is then cleared, so it runs once per successful bind.
     */
    void bindWhenGranted(PermissionResultCallback listener) {
        pendingListener = listener;
        if (!permissionChecker.areGranted()) {
            permissionHelper.requestPermissions(permissionChecker.getPermissions(), RC_PERMISSIONS);
            return;
        }
        beaconManager.bind(this);
        if (pendingListener != null) {
            pendingListener.onResult(true);
            pendingListener = null;
        }
    }

    void unbindBeacon() {
        beaconManager.unbind(this);
    }

    public interface PermissionResultCallback {
        void onResult(boolean permissionWasGranted);
    }
}
