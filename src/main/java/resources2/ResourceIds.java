/*
 * Holds three int constants that are set once in the static initializer and never change.
 */
package resources2;

/**
 * View id resource values.
 */
public final class ResourceIds {

    public static final int idFirst;

    public static final int idSecond;

    public static final int idThird;

    static {
        idFirst = 2131362032;
        idSecond = 2131362327;
        idThird = 2131362426;
    }
}
