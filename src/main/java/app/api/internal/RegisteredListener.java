package app.api.internal;

/**
 * A listener registered on a client holder, kept under its {@link ListenerKey}.
 */
public final class RegisteredListener {
}
