/*
 * When run, reports a failure to the ClientService's callback with an o5.a_2 built from the value
 * 4.
 */
package app.api.internal;

final class SignOutRunnable implements Runnable {
    private final ClientService client;

    SignOutRunnable(ClientService service) {
        this.client = service;
    }

    public final void run() {
        this.client.callback.onFailure(new o5.a_2(4));
    }
}
