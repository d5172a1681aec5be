/*
 * Static setters that let injection code assign the fragment's package-private presenter and
 * binder fields, which have no other setter.
 */
package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import reportstep.ReportItemModel;

public final class CyveTiaStepFragmentInjector {

    public static void setBinder(CyveTiaStepFragment object, BeaconServiceBinder binder) {
        object.binder = binder;
    }

    public static void setPresenter(CyveTiaStepFragment object, ReportItemModel presenter) {
        object.presenter = presenter;
    }
}
