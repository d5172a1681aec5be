package app.report.overview2;

/**
 * Sets the presenter on a {@link ReportOverviewFragment}.
 */
public final class ReportOverviewBinder {

    /**
     * Writes the package-private field directly, so this class must stay in the fragment's
     * package.
     */
    public static void bindPresenter(final ReportOverviewFragment view, final ReportOverviewPresenter2 presenter) {
        view.presenter = presenter;
    }
}
