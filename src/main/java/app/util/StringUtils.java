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

    /**
     * A hash code that agrees with equalsIgnoreCase: each character counts in the case that
     * equalsIgnoreCase compares it in. Null hashes to 0.
     */
    public static int hashCodeIgnoreCase(String value) {
        if (value == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < value.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return hash;
    }
}
