/*
 * Lists the lifecycle states of a device and maps each one to a display color and a title string
 * resource. Gson reads each constant only from the JSON string matching its name exactly, because
 * none of them declares an alternate spelling. toString returns the same text as name().
 */
package com.synotia.service.data.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.rosenberger.telematics.service.android.R;

import com.google.gson.annotations.SerializedName;

public enum DeviceState {

    @SerializedName("NEW") NEW("NEW"),

    @SerializedName("ON_STOCK") ON_STOCK("ON_STOCK"),

    @SerializedName("INSTALLATION_PENDING") INSTALLATION_PENDING("INSTALLATION_PENDING"),

    @SerializedName("INSTALLED") INSTALLED("INSTALLED"),

    @SerializedName("REMOVAL_PENDING") REMOVAL_PENDING("REMOVAL_PENDING"),

    @SerializedName("REMOVED") REMOVED("REMOVED"),

    @SerializedName("CLAIMED") CLAIMED("CLAIMED"),

    @SerializedName("TERMINATED") TERMINATED("TERMINATED");

    private final String text;

    private DeviceState(String text) {
        this.text = text;
    }

    /**
     * Each of the eight states maps to gray_palette_500, so color() gives the same resource id
     * whatever state a device is in.
     */
    public int color() {
        switch (this) {
            case NEW:
                return R.color.gray_palette_500;
            case ON_STOCK:
                return R.color.gray_palette_500;
            case INSTALLATION_PENDING:
                return R.color.gray_palette_500;
            case INSTALLED:
                return R.color.gray_palette_500;
            case REMOVAL_PENDING:
                return R.color.gray_palette_500;
            case REMOVED:
                return R.color.gray_palette_500;
            case CLAIMED:
                return R.color.gray_palette_500;
            case TERMINATED:
                return R.color.gray_palette_500;
            default:
                return -1;
        }
    }

    /**
     * Turns the resource id from color() into a packed ARGB color via ContextCompat and the given
     * context.
     */
    public int color(Context context) {
        return ContextCompat.getColor(context, color());
    }

    /**
     * Each of the eight states has its own title resource, so none of the current constants
     * reaches the default branch.
     */
    public int title() {
        switch (this) {
            case NEW:
                return R.string.label_new_device_state_title;
            case ON_STOCK:
                return R.string.label_on_stock_device_state_title;
            case INSTALLATION_PENDING:
                return R.string.label_installation_pending_device_state_title;
            case INSTALLED:
                return R.string.label_installed_device_state_title;
            case REMOVAL_PENDING:
                return R.string.label_removal_pending_device_state_title;
            case REMOVED:
                return R.string.label_removed_device_state_title;
            case CLAIMED:
                return R.string.label_claimed_device_state_title;
            case TERMINATED:
                return R.string.label_terminated_device_state_title;
            default:
                return -1;
        }
    }

    /**
     * Returns text, which equals name() for every constant here.
     */
    @Override
    public String toString() {
        return text;
    }
}
