/*
 * Checked exception holding the connection result for each queried API key; its message lists
 * every API with its result and says whether none or only some of the APIs are available.
 */
package app.report.devices;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.api.internal.ApiKey;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public class AvailabilityException extends Exception {

    private final ArrayMap<ApiKey<?>, ConnectionResult> resultMap;

    public AvailabilityException(@NonNull ArrayMap<ApiKey<?>, ConnectionResult> resultMap) {
        this.resultMap = resultMap;
    }

    @Override
    public String getMessage() {
        List<String> connectionInfo = new ArrayList<>();

        // Stays true only if no entry reports success, so an empty map also gets the "None of the
        // queried APIs" prefix, followed by an empty list.
        boolean allNonAvailable = true;
        for (ApiKey<?> apiKey : this.resultMap.keySet()) {
            // A key mapped to null makes checkNotNull throw, so getMessage itself fails for such a
            // map.
            ConnectionResult connectionResult = Preconditions.checkNotNull(this.resultMap.get(apiKey));
            if (connectionResult.isSuccess())
                allNonAvailable = false;
            String api = apiKey.getApiName();
            String connectionMsg = String.valueOf(connectionResult);
            // Capacity is the name length plus 2 for ": " plus the result text, so each entry fits
            // without the builder growing.
            StringBuilder builder = new StringBuilder(String.valueOf(api).length() + 2 + connectionMsg.length());
            builder.append(api);
            builder.append(": ");
            builder.append(connectionMsg);
            connectionInfo.add(builder.toString());
        }

        // Example: with A succeeding and B failing, the text is "Some of the queried APIs are
        // unavailable. A: ...; B: ...".
        String prefix = allNonAvailable ?
            "None of the queried APIs are available. "
            : "Some of the queried APIs are unavailable. ";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        stringBuilder.append(TextUtils.join("; ", connectionInfo));
        return stringBuilder.toString();
    }
}
