/*
 * Base for the Log-backed sinks. It calls String.format only when arguments are given, so a bare
 * message containing '%' passes through unchanged.
 */
package app.logging;

abstract class FormattingLogger implements LogSink {
  protected String formatMessage(String message, Object... args) {
    return args.length != 0 ? String.format(message, args) : message;
  }
}
