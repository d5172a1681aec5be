/*
 * Static facade that forwards every call unchanged to one sink chosen by LoggerFactory when the
 * class is initialized. Formatting and level filtering happen in that sink, so the sink decides
 * which levels reach Log.
 */
package app.logging;

public final class Logger {
  /**
   * This is resolved once at class load and never reassigned in this class, so using a different
   * sink means changing LoggerFactory.
   */
  private static LogSink sink = LoggerFactory.getLogger();
  private  static boolean enabled = false;

  public static void warn(String tag, String message, Object... args) {
    sink.warn(tag, message, args);
  }

  public static void warnThrowable(Throwable throwable, String tag, String message, Object... args) {
    sink.warnThrowable(throwable, tag, message, args);
  }

  public static void debug(String tag, String message, Object... args) {
    sink.debug(tag, message, args);
  }

  public static void error(String tag, String message, Object... args) {
    sink.error(tag, message, args);
  }

  public static void errorThrowable(Throwable throwable, String tag, String message, Object... args) {
    sink.errorThrowable(throwable, tag, message, args);
  }

  public static void info(String tag, String message, Object... args) {
    sink.info(tag, message, args);
  }

  /**
   * Returns the static flag, which starts false; none of the forwarding methods read it.
   */
  public static boolean isEnabled() {
    return enabled;
  }
}
