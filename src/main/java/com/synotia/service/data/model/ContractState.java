/*
 * Lists contract states and maps each one to a display color and a title string resource. Gson
 * accepts both the upper-case name and a capitalised alternate, so "Active" and "ACTIVE" both
 * yield ACTIVE. UNKNOWN accepts only its upper-case form. color() gives a resource id, and
 * color(Context) resolves that id to a color value.
 */
package com.synotia.service.data.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.rosenberger.telematics.service.android.R;

import com.google.gson.annotations.SerializedName;

public enum ContractState {

    @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN"),

    @SerializedName(value = "ESTABLISHED", alternate = "Established") ESTABLISHED("ESTABLISHED"),

    @SerializedName(value = "ACTIVE", alternate = "Active") ACTIVE("ACTIVE"),

    @SerializedName(value = "SUSPENDED", alternate = "Suspended") SUSPENDED("SUSPENDED"),

    @SerializedName(value = "COMPLAINED", alternate = "Complained") COMPLAINED("COMPLAINED"),

    @SerializedName(value = "BLOCKED", alternate = "Blocked") BLOCKED("BLOCKED"),

    @SerializedName(value  = "TERMINATED", alternate = "Terminated") TERMINATED("TERMINATED");

    private final String text;

    private ContractState(String text) {
        this.text = text;
    }

    /**
     * ACTIVE is green. SUSPENDED, BLOCKED and TERMINATED are red. ESTABLISHED, COMPLAINED and
     * UNKNOWN share gray_palette_500.
     */
    public int color() {
        switch (this) {
            case ESTABLISHED:
                return R.color.gray_palette_500;
            case ACTIVE:
                return R.color.green;
            case SUSPENDED:
                return R.color.red;
            case COMPLAINED:
                return R.color.gray_palette_500;
            case BLOCKED:
                return R.color.red;
            case TERMINATED:
                return R.color.red;
            case UNKNOWN:
                return R.color.gray_palette_500;
            default:
                return -1;
        }
    }

    /**
     * Turns the resource id from color() into a packed ARGB color through ContextCompat, using the
     * given context's resources and theme.
     */
    public int color(Context context) {
        return ContextCompat.getColor(context, color());
    }

    /**
     * UNKNOWN has no case of its own and falls to default, which returns the unknown-state title.
     * Every other constant has its own label.
     */
    public int title() {
        switch (this) {
            case ESTABLISHED:
                return R.string.label_established_contract_state_title;
            case ACTIVE:
                return R.string.label_active_contract_state_title;
            case SUSPENDED:
                return R.string.label_suspended_contract_state_title;
            case COMPLAINED:
                return R.string.label_complained_contract_state_title;
            case BLOCKED:
                return R.string.label_blocked_contract_state_title;
            case TERMINATED:
                return R.string.label_terminated_contract_state_title;
            default:
                return R.string.label_unknown_contract_state_title;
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
