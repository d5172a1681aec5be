/*
 * Static setters for LinkStepFragment's package-private presenter and resultHandler fields, which
 * its callbacks read later.
 */
package app.linkstep;

import app.report.photo.PhotoStepSync;

public final class LinkStepFragmentInjector {
    public static void injectResultHandler(LinkStepFragment instance, PhotoStepSync resultHandler) {
        instance.resultHandler = resultHandler;
    }

    public static void injectPresenter(LinkStepFragment instance, LinkStepPresenter presenter) {
        instance.presenter = presenter;
    }
}
