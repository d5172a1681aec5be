/*
 * Sends log calls to android.util.Log, formatting the message with its arguments first. Warn, info
 * and error messages are written at the matching priority, with the throwable variants passing the
 * exception so its stack trace is printed. Debug calls are dropped. LoggerFactory.getLogger
 * returns the shared instance of this class.
 */
package app.logging;

import android.util.Log;

final class AndroidLogger extends FormattingLogger {

  @Override public void warn(String tag, String message, Object... args) {
    Log.w(tag, formatMessage(message, args));
  }

  @Override public void warnThrowable(Throwable throwable, String tag, String message, Object... args) {
    Log.w(tag,formatMessage(message, args),throwable);
  }

  /**
   * Debug output is discarded here; DebugLogger is the sink that writes it through Log.d.
   */
  @Override public void debug(String tag, String message, Object... args) {
    // no op
  }

  @Override public void error(String tag, String message, Object... args) {
    Log.e(tag, formatMessage(message, args));
  }

  @Override public void info(String tag, String message, Object... args) {
    Log.i(tag, formatMessage(message, args));
  }

  @Override
  public void errorThrowable(Throwable throwable, String tag, String message, Object... args) {
    Log.e(tag,formatMessage(message, args),throwable);
  }
}
