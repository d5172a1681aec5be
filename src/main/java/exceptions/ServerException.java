package exceptions;

import java.io.IOException;

/**
 * A 5xx answer of the backend, with its message.
 */
public class ServerException extends IOException {
    public ServerException(String message) {
        super(message);
    }
}
