/*
 * Static setters that fill DeviceScanFragment's package-private presenter and permissionChecker
 * fields, which its lifecycle callbacks read.
 */
package app.devicescan;

import permissions.PermissionChecker;

public final class DeviceScanFragmentInjector {
    public static void injectPermissionChecker(DeviceScanFragment instance, PermissionChecker permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }

    public static void injectPresenter(DeviceScanFragment instance, DeviceScanRouter presenter) {
        instance.presenter = presenter;
    }
}
