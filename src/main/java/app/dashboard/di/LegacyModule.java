package app.dashboard.di;

/**
 * Former module of the dashboard graph, still accepted by the builder; it provides nothing.
 */
public class LegacyModule {
}
