/*
 * Formats epoch-millisecond timestamps with Android's DateUtils and writes the text into a
 * TextView, using the flags carried by a DateFormatStyle constant.
 */
package app.view;

import android.text.format.DateUtils;
import android.widget.TextView;

public class DateViews {

    public static void showDate(TextView textView, long milliseconds) {
        showDateWithStyle(textView, milliseconds, DateFormatStyle.DATE);
    }

    public static void showDateWithStyle(TextView textView, long milliseconds, DateFormatStyle style) {
        String formattedTime = DateUtils.formatDateTime(textView.getContext(), milliseconds, style.getFlags());
        textView.setText(formattedTime);
    }

    public enum DateFormatStyle {

        /**
         * Numeric day, month and year with abbreviated names, laid out for the locale of the
         * TextView's context.
         */
        DATE(DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE
                | DateUtils.FORMAT_ABBREV_ALL);

        final private int flags;

        DateFormatStyle(int flags) {
            this.flags = flags;
        }

        public int getFlags() {
            return flags;
        }
    }
}
