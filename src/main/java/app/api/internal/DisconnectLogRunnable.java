/*
 * When run, calls c on the signed-out holder's apiClient with a message built from that client's
 * class name followed by " disconnecting because it was signed out."
 */
package app.api.internal;

final class DisconnectLogRunnable implements Runnable {
    private final ClientSignOutCallback owner;

    DisconnectLogRunnable(ClientSignOutCallback ownerCallback) {
        this.owner = ownerCallback;
    }

    public final void run() {
        this.owner.client.apiClient.c(this.owner.client.apiClient.getClass().getName().concat(" disconnecting " +
                "because it was signed out."));
    }
}
