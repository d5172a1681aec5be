/*
 * Unchecked exception reporting that a Feature is absent; its message is "Missing " followed by
 * the feature's string form.
 */
package app.report.devices;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    public MissingFeatureException(@NonNull Feature feature) {
        this.feature = feature;
    }

    @Override
    @NonNull
    public final String getMessage() {
        String feature = String.valueOf(this.feature);
        // 8 is the length of "Missing ", so the builder is sized exactly; a null feature prints as
        // "null".
        StringBuilder builder = new StringBuilder(8 + feature.length());
        builder.append("Missing ");
        builder.append(feature);
        return builder.toString();
    }
}
