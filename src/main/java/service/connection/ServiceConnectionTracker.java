/*
 * Tracks service bindings through one process-wide instance so unbind can find the connection that
 * was bound. getInstance creates that instance lazily with double-checked locking. bindInternal
 * refuses the bind when b_2.a returns true for the component's package. Otherwise it records
 * trackable connections in a concurrent map before calling bindService, and drops the entry if
 * binding fails or throws. i0_2 connections bypass the map. unbind uses the stored entry when one
 * exists and removes it afterwards, swallowing IllegalArgumentException and IllegalStateException
 * from unbindService.
 */
package service.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import app.parcel.i0_2;
import app.parcel.n_2;

import v5.b_2;

public class ServiceConnectionTracker {

    @Nullable
    private static volatile ServiceConnectionTracker instance;

    private static final Object lock = new Object();

    /**
     * Maps each tracked connection to itself. putIfAbsent keeps the first stored object for equal
     * keys.
     */
    private ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    private ServiceConnectionTracker() {
    }

    @RecentlyNonNull
    public static ServiceConnectionTracker getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionTracker();
                }
            }
        }
        return n_2.f(instance);
    }

    @RecentlyNonNull
    public final boolean bind(@RecentlyNonNull Context context, @RecentlyNonNull String reason,
                              @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection conn,
                              @RecentlyNonNull int flags) {
        return bindInternal(context, reason, intent, conn, flags, true);
    }

    @SuppressLint("UntrackedBindService")
    private final boolean bindInternal(Context context, String reason, Intent intent, ServiceConnection connection, int flag, boolean trackConnections) {
        final ComponentName component = intent.getComponent();

        // A null component skips this check, so intents without a component always go on to
        // bindService.
        if ((component != null ? b_2.a(context, component.getPackageName()) : false)) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }

        if (shouldTrack(connection)) {
            final ServiceConnection prev = connections.putIfAbsent(connection, connection);
            // The warning fires only when an equal but different connection object is already
            // stored, and binding still proceeds.
            if (prev != null && connection != prev) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, reason, intent.getAction()));
            }
            boolean success = false;
            try {
                success = context.bindService(intent, connection, flag);
            } finally {
                // drop the tracked entry when binding failed or threw
                if (!success) {
                    connections.remove(connection, connection);
                }
            }
            return success;
        }
        // Untracked connections get no map entry, so unbind later calls unbindService on them
        // directly.
        return context.bindService(intent, connection, flag);
    }

    private static boolean shouldTrack(ServiceConnection connection) {
        return !(connection instanceof i0_2);
    }

    @SuppressLint("UntrackedBindService")
    public void unbind(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection connection) {
        // This branch also handles a trackable connection that was never bound or has already been
        // unbound.
        if (!shouldTrack(connection) || !connections.containsKey(connection)) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalStateException ignored) {
            }
        } else {
            try {
                // The stored value is the object recorded at bind time, which is equal to the key.
                ServiceConnection proxy = connections.get(connection);
                try {
                    context.unbindService(proxy);
                } catch (IllegalArgumentException ignored) {
                } catch (IllegalStateException ignored) {
                }
            } finally {
                // The entry is removed whatever unbindService does, including any other exception
                // it throws.
                connections.remove(connection);
            }
        }
    }

}
