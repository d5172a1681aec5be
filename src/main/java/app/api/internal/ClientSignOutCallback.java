/*
 * Implements s5.b_2.e_2. When a() is called, it posts a DisconnectLogRunnable to the owning
 * manager's handler, so the disconnect runs there.
 */
package app.api.internal;

final class ClientSignOutCallback implements s5.b_2.e_2 {

    final ClientManager.ClientHolder client;

    ClientSignOutCallback(ClientManager.ClientHolder clientHolder) {
        this.client = clientHolder;
    }

    public final void a() {
        this.client.manager.handler.post(new DisconnectLogRunnable(this));
    }
}
