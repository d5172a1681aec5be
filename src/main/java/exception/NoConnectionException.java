package exception;

import java.io.IOException;

/**
 * Thrown before a request is sent while the device has no network.
 */
public class NoConnectionException extends IOException {
}
