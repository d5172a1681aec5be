/*
 * Lists the kinds of step a tutorial can contain and maps each to a drawable and a title string
 * resource, with Context overloads that resolve those ids. Each SerializedName equals its
 * constant's name. Gson JSON values and the name strings stored by the Parcelable wrappers
 * therefore share one spelling.
 */
package com.synotia.service.data.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.rosenberger.telematics.service.android.R;

import com.google.gson.annotations.SerializedName;

public enum StepType {

    /**
     * UNKNOWN has no case of its own in either switch and takes the default icon and title.
     */
    @SerializedName("UNKNOWN")
    UNKNOWN,

    @SerializedName("INSTRUCTION")
    INSTRUCTION,

    @SerializedName("BOOLEAN")
    BOOLEAN,

    @SerializedName("LONG")
    LONG,

    @SerializedName("DOUBLE")
    DOUBLE,

    @SerializedName("TEXT")
    TEXT,

    @SerializedName("DATE")
    DATE,

    @SerializedName("SCAN")
    SCAN,

    @SerializedName("ENUM")
    ENUM,

    @SerializedName("SET")
    SET,

    @SerializedName("REQUEST")
    REQUEST,

    @SerializedName("PHOTO")
    PHOTO,

    @SerializedName("LINK_TRACKED_OBJECT")
    LINK_TRACKED_OBJECT,

    @SerializedName("BEACON_DIAGNOSIS")
    BEACON_DIAGNOSIS;

    /**
     * Returns a resource id, not a drawable. A new constant needs a case here and in title, or it
     * falls back to the default.
     */
    public int icon() {
        switch (this) {
            case INSTRUCTION: return R.drawable.ic_instruction_dark_24dp;
            case BOOLEAN:     return R.drawable.ic_bool_dark_24dp;
            case LONG:        return R.drawable.ic_long_dark_24dp;
            case DOUBLE:      return R.drawable.ic_double_dark_24dp;
            case TEXT:        return R.drawable.ic_text_dark_24dp;
            case DATE:        return R.drawable.ic_date_dark_24dp;
            case SCAN:        return R.drawable.ic_scan_dark_24dp;
            case ENUM:        return R.drawable.ic_select_dark_24dp;
            case SET:         return R.drawable.ic_multiselect_dark_24dp;
            // REQUEST and BEACON_DIAGNOSIS share one icon, though title gives each its own string.
            case REQUEST:
            case BEACON_DIAGNOSIS:          return R.drawable.ic_diagnose_dark_24dp;
            case PHOTO:       return R.drawable.ic_photo_dark_24dp;
            case LINK_TRACKED_OBJECT: return R.drawable.ic_link_dark_24dp;
            // Only UNKNOWN reaches this branch, as every other constant has a case above.
            default:          return R.drawable.ic_work_in_progress_dark_24dp;
        }
    }

    /**
     * Resolves the id from icon() against the given Context.
     */
    public Drawable icon(Context context) {
        return ContextCompat.getDrawable(context, icon());
    }

    public int title() {
        switch (this) {
            case INSTRUCTION: return R.string.label_step_title_instruction;
            case BOOLEAN:     return R.string.label_step_title_boolean;
            case LONG:        return R.string.label_step_title_long;
            case DOUBLE:      return R.string.label_step_title_double;
            case TEXT:        return R.string.label_step_title_text;
            case DATE:        return R.string.label_step_title_date;
            case SCAN:        return R.string.label_step_title_scan;
            case ENUM:        return R.string.label_step_title_enum;
            case SET:         return R.string.label_step_title_set;
            case REQUEST:     return R.string.label_step_title_request;
            case BEACON_DIAGNOSIS: return R.string.label_step_title_beacon_diagnosis;
            case PHOTO:       return R.string.label_step_title_photo;
            case LINK_TRACKED_OBJECT: return R.string.label_step_title_link_tracked_object;
            // Reached only by UNKNOWN.
            default:          return R.string.label_step_title_unknown;
        }
    }

    /**
     * Resolves the string id from title() through the given context's resources.
     */
    public String title(Context context) {
        return context.getString(title());
    }
}
