/*
 * Assigns the navigator to the activity's package-private resultHandler, which the activity
 * null-checks before each use.
 */
package com.synotia.service.feature.reportlist;

import v4.ReportNavigator;

public final class ReportListActivityInjector {
    public static void injectResultHandler(ReportListActivity instance, ReportNavigator resultHandler) {
        instance.resultHandler = resultHandler;
    }
}
