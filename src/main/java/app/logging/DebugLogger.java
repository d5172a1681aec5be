/*
 * Writes every level to android.util.Log after formatting, including debug through Log.d. The
 * throwable variants pass the exception as Log's third argument, so its stack trace is printed
 * with the message.
 */
package app.logging;

import android.util.Log;

final class DebugLogger extends FormattingLogger {

  @Override public void warn(String tag, String message, Object... args) {
    Log.w(tag, formatMessage(message, args));
  }

  @Override
  public void warnThrowable(Throwable throwable, String tag, String message, Object... args) {
    Log.w(tag,formatMessage(message, args),throwable);
  }

  @Override public void debug(String tag, String message, Object... args) {
    Log.d(tag, formatMessage(message, args));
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
