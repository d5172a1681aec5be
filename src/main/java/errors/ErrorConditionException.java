package errors;

public class ErrorConditionException extends Exception {

    /**
     * The error condition of this exception.
     */
    private final ErrorCondition condition;

    public ErrorConditionException(ErrorCondition condition) {
        this.condition = condition;
    }

    /**
     * Get the error condition of this exception.
     *
     * @return The error condition.
     */
    public ErrorCondition getCondition() {
        return condition;
    }
}
