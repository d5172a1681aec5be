/*
 * Assigns a presenter to a fragment's package-private field from outside the fragment.
 */
package report.dashboard;

public final class DashboardPresenterBinder {


    public static void bindPresenter(DashboardFragment fragment, DashboardPresenter2 presenter) {
        fragment.presenter = presenter;
    }
}
