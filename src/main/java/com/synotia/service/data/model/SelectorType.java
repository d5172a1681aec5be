/*
 * Lists the ways a device can be selected, each with its JSON name, display text and, where one
 * exists, a string resource.
 */
package com.synotia.service.data.model;

import android.content.Context;

import com.rosenberger.telematics.service.android.R;

import com.google.gson.annotations.SerializedName;

public enum SelectorType {

    @SerializedName("IMEI")
    IMEI("IMEI"),

    @SerializedName("SERIAL_NO")
    SERIAL_NO("SERIAL_NO"),

    @SerializedName("QR_CODE")
    QR_CODE("QR_CODE"),

    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN"),;

    private final String text;

    SelectorType(final String text) {
        this.text = text;
    }

    /**
     * Only IMEI, SERIAL_NO and QR_CODE map to resources; UNKNOWN falls to default.
     */
    public int title() {
        switch (this) {
            case IMEI:
                return R.string.label_imei_selector_type_title;

            case SERIAL_NO:
                return R.string.label_serial_no_selector_type_title;

            case QR_CODE:
                return R.string.label_qr_code_selector_type_title;

            default:
                return -1;
        }
    }

    /**
     * For UNKNOWN, title() is -1 and the raw text is returned instead of a resource string.
     */
    public String title(Context context) {
        final int res = title();
        return res == -1 ? text : context.getString(res);
    }

    /**
     * Returns the same text as the JSON name, for example SERIAL_NO.
     */
    @Override
    public String toString() {
        return text;
    }
}
