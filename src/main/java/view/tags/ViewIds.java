/*
 * Fixed integer keys under which ViewTagUtils stores tags on views.
 */
package view.tags;

public final class ViewIds {
    public static final int idTagFlag = 2131362069;
    public static final int idTagHolder = 2131362247;
}
