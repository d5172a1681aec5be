/*
 * Gives a view a new GradientDrawable background with a fill color, a stroke and rounded corners.
 */
package app.ui.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundedBackground {

    public static void applyBackground(View view, int color, float radius, int stroke, float width) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The float width is truncated to whole pixels, so 1.8f draws a 1-pixel stroke; the stroke
        // parameter is the stroke's color.
        drawable.setStroke((int) width, stroke);

        drawable.setCornerRadius(radius);

        view.setBackground(drawable);
    }
}
