package report;

public final class StartReportFragmentInjector {
    /**
     * Writes the package-private field directly; it must run before onActivityReady.
     */
    public static void injectPresenter(StartReportFragment instance, ReportStepPresenter presenter) {
        instance.presenter = presenter;
    }
}
