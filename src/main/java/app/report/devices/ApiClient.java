/*
 * Abstract, deprecated client base whose getLooper throws UnsupportedOperationException unless a
 * subclass overrides it, plus two deprecated listener interfaces that only extend the connection
 * callback and failure contracts.
 */
package app.report.devices;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import app.api.internal.ConnectionCallbacks;
import app.api.internal.ConnectionFailedListener;

@Deprecated
public abstract class ApiClient {
    /**
     * Backed by a WeakHashMap, so membership does not keep a client alive; entries drop once the
     * client is garbage-collected.
     */
    @GuardedBy("sAllClients")
    private static final Set<ApiClient> allClients = Collections.newSetFromMap(new WeakHashMap<>());

    @NonNull
    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public interface CallbacksListener extends ConnectionCallbacks {
    }

    @Deprecated
    public interface FailedListener extends ConnectionFailedListener {
    }
}
