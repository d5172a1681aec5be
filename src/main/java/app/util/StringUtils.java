package app.util;

public final class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    /**
     * Equal texts, counting null and "" as the same.
     */
    public static boolean equalsIgnoreEmpty(String first, String second) {
        return (isNullOrEmpty(first) ? "" : first).equals(isNullOrEmpty(second) ? "" : second);
    }
}
