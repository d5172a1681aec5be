/*
 * Writes the presenter and the PhotoStepSync straight into a PhotoStepFragment's fields; each
 * setter only assigns, replacing any earlier value.
 */
package app.photostep;

import app.report.photo.PhotoStepSync;
import photo.PhotoStepPresenterContract;

public final class PhotoStepFragmentInjector {
    public static void setPresenter(PhotoStepFragment instance, PhotoStepPresenterContract presenter) {
        instance.presenter = presenter;
    }

    public static void setSync(PhotoStepFragment instance, PhotoStepSync sync) {
        instance.sync = sync;
    }
}
