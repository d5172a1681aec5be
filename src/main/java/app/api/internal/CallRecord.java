package app.api.internal;

import com.google.android.gms.common.api.GoogleApi;

/**
 * Holds an {@link ApiCall} together with a code and the API it belongs to.
 */
public final class CallRecord {

    public final ApiCall call;

    public final int errorCode;

    public final GoogleApi<?> api;

    /**
     * @param call The api call
     * @param errorCode The code
     * @param api The API
     */
    public CallRecord(ApiCall call, int errorCode, GoogleApi<?> api) {
        // All fields are public and final, so a record cannot change after construction.
        this.call = call;
        this.errorCode = errorCode;
        this.api = api;
    }
}
