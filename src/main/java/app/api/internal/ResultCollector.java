package app.api.internal;

import java.util.Map;
import java.util.Set;

/**
 * Collects per-key results and completes the task once the last expected one arrives. A single
 * failed result fails the whole task.
 */
public final class ResultCollector {


    private n.a_2<ApiKey<?>, o5.a_2> results;

    private n.a_2<ApiKey<?>, String> messages;

    private i6.d_2<Map<ApiKey<?>, String>> taskSource;

    private int pendingCount;

    private boolean hasFailure;

    public final Set<ApiKey<?>> getKeys() {
        return results.keySet();
    }

    public final void recordResult(ApiKey<?> key, o5.a_2 result, String message) {
        results.put(key, result);
        this.messages.put(key, message);

        // pendingCount must start at the number of expected results. A repeated key still
        // decrements, so the count can reach zero early.
        pendingCount--;
        if (!result.n()) {
            hasFailure = true;
        }

        // Completes only when the count is exactly zero; later calls make it negative and never
        // complete again.
        if (pendingCount == 0) {
            if (hasFailure) {
                p5.c_2 error = new p5.c_2(this.results);
                this.taskSource.a(error);
            } else {
                this.taskSource.b(this.messages);
            }

        }
    }
}
