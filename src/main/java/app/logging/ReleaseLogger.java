/*
 * Writes only warnings and errors to android.util.Log after formatting, with or without a
 * throwable. Debug and info calls are dropped, unlike AndroidLogger, which keeps info.
 */
package app.logging;

import android.util.Log;

final class ReleaseLogger extends FormattingLogger {

  @Override public void warn(String tag, String message, Object... args) {
    Log.w(tag, formatMessage(message, args));
  }

  @Override public void warnThrowable(Throwable throwable, String tag, String message, Object... args) {
    Log.w(tag,formatMessage(message, args),throwable);
  }

  @Override public void debug(String tag, String message, Object... args) {
    // no op
  }

  @Override public void error(String tag, String message, Object... args) {
    Log.e(tag, formatMessage(message, args));
  }

  /**
   * Info is discarded here, so only the warn and error levels reach Log from this sink.
   */
  @Override public void info(String tag, String message, Object... args) {
    // no op
  }

  @Override
  public void errorThrowable(Throwable throwable, String tag, String message, Object... args) {
    Log.e(tag,formatMessage(message, args),throwable);
  }
}
