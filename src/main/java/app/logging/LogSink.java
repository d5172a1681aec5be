/*
 * Contract for a log destination: one method per level, each taking a tag, a format string and its
 * arguments. The warn and error variants take a throwable first.
 */
package app.logging;

public interface LogSink {
  void warn(String tag, String message, Object... args);
  void warnThrowable(Throwable throwable, String tag, String message, Object... args);

  void debug(String tag, String message, Object... args);

  void error(String tag, String message, Object... args);

  void info(String tag, String message, Object... args);
  void errorThrowable(Throwable t, String tag, String message, Object... args);
}
