/*
 * Sets the fragment's package-visible fields from outside, one static setter per field, so an
 * injector in this package can fill them.
 */
package app.scan;

import app.report.photo.PhotoStepSync;

public final class ScanStepBinder {

  public static void setScanResultRouter(
      ScanStepFragment instance, PhotoStepSync scanResultRouter) {
    instance.scanResultRouter = scanResultRouter;
  }

  public static void setPresenter(
      ScanStepFragment instance, ScanStepPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
