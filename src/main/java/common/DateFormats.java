package common;

/**
 * Date patterns of the backend's JSON, tried in this order when reading; the first one is written.
 */
public final class DateFormats {
    public static final String[] FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
    };
}
