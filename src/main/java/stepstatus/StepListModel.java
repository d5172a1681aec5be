package stepstatus;

/**
 * State of a step whose result the app works out itself (a beacon diagnosis): not started, running,
 * or ended with success or failure.
 */
public enum StepListModel {
    PENDING,
    IN_PROGRESS,
    SUCCESS,
    FAIL
}
