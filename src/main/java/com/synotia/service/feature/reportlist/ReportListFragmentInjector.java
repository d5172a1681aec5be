/*
 * Assigns the presenter to the fragment's package-private presenter field.
 */
package com.synotia.service.feature.reportlist;

public final class ReportListFragmentInjector {
    public static void injectPresenter(ReportListFragment instance, ReportListPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
