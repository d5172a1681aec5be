/*
 * Lists the error conditions, each paired with the string resource id of its message, which
 * getMessageRes returns.
 */
package errors;

import com.rosenberger.telematics.service.android.R;

/**
 * Possible error conditions.
 */
public enum ErrorCondition {
    REPORT_OWNERSHIP(R.string.msg_error_condition_report_ownership),
    BEACON_DIAGNOSIS_TIMEOUT(R.string.msg_error_condition_beacon_diagnosis_timeout);

    private final int messageRes;

    ErrorCondition(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}
