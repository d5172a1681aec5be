package app.api.internal;

/**
 * Implementation of {@link ApiClientBase}
 */
public class ApiClient implements ApiClientBase {
}
