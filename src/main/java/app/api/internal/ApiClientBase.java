package app.api.internal;

/**
 * Type of the clients of this package; {@link ApiClient} implements it.
 */
public interface ApiClientBase {
}
