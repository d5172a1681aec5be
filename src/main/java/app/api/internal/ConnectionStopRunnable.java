/*
 * Runnable that calls stopConnection on the captured ClientHolder when run, so the stop can be
 * deferred to whoever executes it.
 */
package app.api.internal;

final class ConnectionStopRunnable implements Runnable {
    private final ClientManager.ClientHolder client;

    ConnectionStopRunnable(ClientManager.ClientHolder clientHolder) {
        this.client = clientHolder;
    }

    public final void run() {
        this.client.stopConnection();
    }
}
