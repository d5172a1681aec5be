/*
 * Pairs an ApiKey with a TaskCompletionSource of Boolean behind getters. Nothing in this class
 * assigns either field, so both getters return null.
 */
package app.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ApiKeyHolder {

    private ApiKey<?> apiKey;

    private TaskCompletionSource<Boolean> task;

    public final ApiKey<?> getApiKey() {
        return this.apiKey;
    }

    public final TaskCompletionSource<Boolean> getTask() {
        return this.task;
    }
}
