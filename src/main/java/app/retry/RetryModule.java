package app.retry;

/**
 * Former retry module of the dashboard graph, still accepted by the builder; it provides nothing.
 */
public class RetryModule {
}
