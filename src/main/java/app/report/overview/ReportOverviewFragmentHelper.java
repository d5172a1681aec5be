/*
 * Assigns the package-private presenter field from outside the fragment's own injection path.
 */
package app.report.overview;

public final class ReportOverviewFragmentHelper {

    public static void setPresenter(ReportOverviewFragment fragment, ReportOverviewPresenter2 presenter) {
        fragment.presenter = presenter;
    }
}
