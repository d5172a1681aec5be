package app.api.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the pending result of each call handed to it until that result reports its status.
 */
public final class ApiCallHandler {

    final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new HashMap<>());

    public void addPendingResult(BasePendingResult<? extends Result> result, boolean callback) {
        pendingResults.put(result, callback);
        result.addStatusListener(new ResultRemovalCallback(this, result));
    }
}
