package app.api.internal;

/**
 * Pairs an API key with a boolean task.
 */
final class ApiKeyHolder {

    private ApiKey<?> apiKey;

    private i6.d_2<Boolean> task;

    public final ApiKey<?> getApiKey() {
        return this.apiKey;
    }

    public final i6.d_2<Boolean> getTask() {
        return this.task;
    }
}
