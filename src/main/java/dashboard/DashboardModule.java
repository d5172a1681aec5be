package dashboard;

/**
 * The dashboard screen's module: it provides nothing of its own, the builder only requires it.
 */
public class DashboardModule {
}
