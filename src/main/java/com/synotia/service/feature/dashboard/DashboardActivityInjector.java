/*
 * Sets the router field of DashboardActivity directly, for the injection code.
 */
package com.synotia.service.feature.dashboard;

import router.DashboardRouter;

public final class DashboardActivityInjector {
    public static void injectRouter(DashboardActivity instance, DashboardRouter router) {
        instance.router = router;
    }
}
