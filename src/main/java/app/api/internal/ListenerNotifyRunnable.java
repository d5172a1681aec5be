/*
 * Captures a ClientHolder and a position so that notifyListeners(position) can run later, when
 * this Runnable is executed.
 */
package app.api.internal;

final class ListenerNotifyRunnable implements Runnable {
    private final ClientManager.ClientHolder client;
    private final int position;

    ListenerNotifyRunnable(ClientManager.ClientHolder clientHolder, int position) {
        this.client = clientHolder;
        this.position = position;
    }

    public final void run() {
        this.client.notifyListeners(this.position);
    }
}
