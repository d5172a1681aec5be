/*
 * Checked exception wrapping a Status, with a message of the form "code: message".
 */
package app.report.devices;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    @NonNull
    protected final Status status;

    public StatusException(@NonNull Status status) {
        super(describe(status));
        this.status = status;
    }

    private static String describe(Status status) {
        int statusCode = status.getStatusCode();
        // A missing status message becomes empty text, so a status with code 8 and no message
        // yields "8: ".
        String statusMessage = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // The capacity is only a sizing hint; the builder grows if the text is longer.
        StringBuilder builder = new StringBuilder(13 + String.valueOf(statusMessage).length());
        builder.append(statusCode);
        builder.append(": ");
        builder.append(statusMessage);
        return builder.toString();
    }
}
