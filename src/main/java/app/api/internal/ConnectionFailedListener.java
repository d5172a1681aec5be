package app.api.internal;

import androidx.annotation.RecentlyNonNull;

/**
 * Receives the result of a failed connection attempt.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(@RecentlyNonNull o5.a_2 result);
}
