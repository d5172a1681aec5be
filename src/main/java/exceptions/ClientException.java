package exceptions;

import java.io.IOException;

/**
 * A 4xx answer of the backend, with its message and HTTP code.
 */
public class ClientException extends IOException {
    private final int code;

    public ClientException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
