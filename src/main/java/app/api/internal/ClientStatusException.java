/*
 * Extends app.report.devices.ApiClient and stores a message string in a private field.
 */
package app.api.internal;

import app.report.devices.ApiClient;

public class ClientStatusException extends ApiClient {

    private final String message;

    public ClientStatusException(String message) {
        super();
        this.message = message;
    }
}
