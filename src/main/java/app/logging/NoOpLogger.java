/*
 * Sink that discards every message at every level. Because nothing is formatted, the arguments
 * never reach String.format and no output is produced, whatever the tag or message.
 */
package app.logging;

final class NoOpLogger implements LogSink {

  @Override public void warn(String tag, String message, Object... args) {
    // no op
  }

  @Override
  public void warnThrowable(Throwable throwable, String tag, String message, Object... args) {
    // no op
  }

  @Override public void debug(String tag, String message, Object... args) {
    // no op
  }

  @Override public void error(String tag, String message, Object... args) {
    // no op
  }

  @Override public void info(String tag, String message, Object... args) {
    // no op
  }

  @Override
  public void errorThrowable(Throwable throwable, String tag, String message, Object... args) {
    // no op
  }
}
