/*
 * Holds a single integer colour resource id as a constant.
 */
package app.resources;

public final class ColorIds {
    public static final int colorId = 2131165288;
}
