/*
 * Static helpers that read styled attribute values. For colors and drawables, a value that is a
 * resource reference is loaded through AppCompatResources first; when there is no reference or
 * nothing loads, the array's own getter is used. Dimensions that point to a theme attribute are
 * resolved against the context's theme. Two font-scale checks compare the configuration's
 * fontScale against fixed thresholds.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

public class ThemeAttributeReader {

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context,
                                                   @NonNull TypedArray typedArray, int index) {
        // A resource id of 0 means the value is inline, such as a literal color, or missing; that
        // case skips AppCompat and falls through to typedArray.getColorStateList, which builds
        // from the raw value or returns null.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup as getColorStateList, for AppCompat's TintTypedArray.
     */
    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context,
                                                       @NonNull TintTypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null) {
                    return csl;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }

    public static int getDimensionPixelSize(@NonNull Context context,
                                            @NonNull TypedArray typedArray, int index, int defValue) {
        TypedValue value = new TypedValue();
        // A ?attr value has type TYPE_ATTRIBUTE and its data is the attribute id. That id is
        // resolved through the theme with a one-entry array, read at index 0, and the array is
        // recycled; any other value is read directly.
        if (typedArray.getValue(index, value) && (value.type == TypedValue.TYPE_ATTRIBUTE)) {
            TypedArray style = context.getTheme()
                    .obtainStyledAttributes(new int[]{value.data});
            int dimensionPixelSize = style.getDimensionPixelSize(0, defValue);
            style.recycle();
            return dimensionPixelSize;
        }

        return typedArray.getDimensionPixelSize(index, defValue);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context,
                                       @NonNull TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        return typedArray.getDrawable(index);
    }

    /**
     * Returns index when the array holds a value there, otherwise defIndex; for example, with no
     * value at 5, getValueIndex(a, 5, 3) returns 3.
     */
    static int getValueIndex(@NonNull TypedArray appearance, int index, int defIndex) {
        if (appearance.hasValue(index)) {
            return index;
        } else {
            return defIndex;
        }
    }

    /*
     * Returns the TextAppearance referenced at the given index, or null if there is none.
     */
    @Nullable
    public static TextAppearance getTextAppearance(@NonNull Context context,
                                                   @NonNull TypedArray appearance, int textAppearanceIndex) {
        // Returns null both when the index is empty and when its value is not a resource reference
        // (id 0).
        if (appearance.hasValue(textAppearanceIndex)) {
            int id = appearance.getResourceId(textAppearanceIndex, 0);
            if (id != 0) {
                return new TextAppearance(context, id);
            }
        }

        return null;
    }

    public static boolean isFontScaleLarge(@NonNull Context context) {
        // With the default scale 1.0 both checks are false; 1.3 is large only; 2.0 or more counts
        // as both large and extra large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFontScaleExtraLarge(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
