/*
 * Status of a step or step group; color() maps FULFILLED and ACCEPTED to green, REJECTED to red
 * and DEFAULT to gray.
 */
package com.synotia.service.data.model;

import com.rosenberger.telematics.service.android.R;

public enum StepStatus {

    DEFAULT,
    FULFILLED,
    ACCEPTED,
    REJECTED;

    public int color() {
        switch (this) {
            case FULFILLED:
            case ACCEPTED:
                return R.color.green;
            case REJECTED:
                return R.color.red;
            default:
                return R.color.gray_palette_500;
        }
    }
}
