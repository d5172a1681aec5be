/*
 * Builds one instance of each sink when the class loads and hands out the shared AndroidLogger
 * from getLogger.
 */
package app.logging;

public final class LoggerFactory {
  private static final LogSink NO_OP_LOGGER = new NoOpLogger();
  private static final LogSink DEBUG_LOGGER = new DebugLogger();
  private static final LogSink ANDROID_LOGGER = new AndroidLogger();
  private static final LogSink RELEASE_LOGGER = new ReleaseLogger();

  /**
   * Every call returns the same instance, so all callers share a single sink.
   */
  public static LogSink getLogger() {
      return ANDROID_LOGGER;
  }
}
