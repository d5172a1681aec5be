package app.api.internal;

public class ClientStatusException extends p5.f_2 {

    private final String message;

    /**
     * The message is kept in this class's own field, and super() receives none.
     */
    public ClientStatusException(String message) {
        super();
        this.message = message;
    }
}
