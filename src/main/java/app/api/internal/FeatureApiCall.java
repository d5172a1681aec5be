package app.api.internal;

import com.google.android.gms.common.Feature;

/**
 * An API call that checks if a feature is available.
 */
public abstract class FeatureApiCall extends ApiCall {

    public FeatureApiCall(int type) {
        super(type);
    }

    /**
     * May return null, as FeatureAvailabilityCall does when no listener is registered.
     */
    public abstract Feature[] getRequiredFeatures(ClientManager.ClientHolder<?> holder);

    public abstract boolean supportsFeature(ClientManager.ClientHolder<?> holder);
}
