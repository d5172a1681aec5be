/*
 * Builds a pending result tied to the given client and already given the passed-in status, then
 * returns it as a PendingResult of Status.
 */
package app.report.devices;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.api.internal.ResultPendingResult;
import app.parcel.Checks;

public final class PendingResults {
    @RecentlyNonNull
    public static PendingResult<Status> immediateFailure(@RecentlyNonNull Status status, @RecentlyNonNull ApiClient apiClient) {
        // The status check runs first, before any pending result is built.
        Checks.requireNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult = new ResultPendingResult(apiClient);
        pendingResult.e(status);
        return pendingResult;
    }
}
