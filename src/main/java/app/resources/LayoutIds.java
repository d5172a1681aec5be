/*
 * Holds a single integer layout resource id as a constant.
 */
package app.resources;

public final class LayoutIds {
    public static final int layoutId = 2130968949;
}
