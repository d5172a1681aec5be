/*
 * Collects one ConnectionResult and one message per ApiKey and completes a task once as many
 * reports have arrived as there were distinct keys at construction. If any result was
 * unsuccessful, the task fails with an AvailabilityException carrying all results; otherwise it
 * succeeds with the message map.
 */
package app.api.internal;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Set;

import app.report.devices.AvailabilityException;

public final class ResultCollector {


    /**
     * Keys start mapped to null, so a key that has not reported yet shows a null result.
     */
    private ArrayMap<ApiKey<?>, ConnectionResult> results;

    private ArrayMap<ApiKey<?>, String> messages;

    private TaskCompletionSource<Map<ApiKey<?>, String>> taskSource;

    private int pendingCount;

    private boolean hasFailure;

    /**
     * Duplicate keys collapse into one map entry, so pendingCount counts distinct keys. With no
     * keys the count starts at 0 and the task never completes, because completion is only checked
     * in recordResult.
     */
    public ResultCollector(Iterable<ApiKey<?>> keys) {
        results = new ArrayMap<>();
        messages = new ArrayMap<>();
        taskSource = new TaskCompletionSource<>();
        for (ApiKey<?> key : keys) {
            results.put(key, null);
        }
        pendingCount = results.size();
    }

    public final Task<Map<ApiKey<?>, String>> getTask() {
        return taskSource.getTask();
    }

    public final Set<ApiKey<?>> getKeys() {
        return results.keySet();
    }

    public final void recordResult(ApiKey<?> key, ConnectionResult result, String message) {
        results.put(key, result);
        this.messages.put(key, message);

        // Every call decrements the count, including a repeated report for the same key. Example:
        // for keys A and B, a failed A leaves 1 pending with hasFailure set, and a successful B
        // then brings the count to 0 and fails the task.
        pendingCount--;
        if (!result.isSuccess()) {
            hasFailure = true;
        }

        // Only the exact step to 0 completes the task. Later calls take the count below zero and
        // complete nothing.
        if (pendingCount == 0) {
            if (hasFailure) {
                AvailabilityException error = new AvailabilityException(this.results);
                this.taskSource.setException(error);
            } else {
                this.taskSource.setResult(this.messages);
            }

        }
    }
}
