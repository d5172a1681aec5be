/*
 * Assigns the scanner fragment's package-private injected fields directly, one static method per
 * field, as injection would.
 */
package app.scan.code;

import permissions.PermissionChecker;

public final class ScannerFragmentBinder {

  public static void bindPermissionChecker(ScannerFragment target, PermissionChecker value) {
    target.permissionChecker = value;
  }

  public static void bindPresenter(ScannerFragment target, ScannerPresenter value) {
    target.presenter = value;
  }

}
