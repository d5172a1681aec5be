/*
 * BasePendingResult bound to a GoogleApiClient. Its failed result is the Status itself, which
 * works because Status implements Result.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class ResultPendingResult extends BasePendingResult {

    public ResultPendingResult(@NonNull GoogleApiClient client) {
        super(client);
    }

    @Override
    @NonNull
    protected Result createFailedResult(@NonNull Status status) {
        return status;
    }
}
