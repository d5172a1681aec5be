/*
 * When the observed pending result completes, with any status, this listener removes it from the
 * owning ApiCallHandler's pendingResults, so the handler stops tracking finished results.
 */
package app.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ResultRemovalCallback implements PendingResult.StatusListener {
    private final BasePendingResult result;
    private final ApiCallHandler owner;

    ResultRemovalCallback(ApiCallHandler apiCallHandler, BasePendingResult basePendingResult) {
        this.owner = apiCallHandler;
        this.result = basePendingResult;
    }

    public final void onComplete(Status status) {
        this.owner.pendingResults.remove(this.result);
    }
}
