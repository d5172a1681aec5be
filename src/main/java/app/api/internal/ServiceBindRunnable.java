/*
 * Defers ClientService.handleResponse for a captured h6.n_2 value until run, so the response is
 * handled by whoever executes it.
 */
package app.api.internal;

final class ServiceBindRunnable implements Runnable {
    private final h6.n_2 task;
    private final ClientService owner;

    ServiceBindRunnable(ClientService service, h6.n_2 task) {
        this.owner = service;
        this.task = task;
    }

    public final void run() {
        this.owner.handleResponse(this.task);
    }
}
