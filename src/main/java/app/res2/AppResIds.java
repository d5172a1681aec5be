/*
 * Holds one fixed integer string resource id, assigned once in a static initializer.
 */
package app.res2;

public final class AppResIds {

    public static final int stringResId;

    static {
        stringResId = 2131951929;
    }

}
