package app.viewtag;

/**
 * Holds the key used by setViewTag; readers must use this same id.
 */
public final class TagKeys {

    // Resource id under which the tag is stored on a view
    public final static int viewTagResId = 2131362423;

}
