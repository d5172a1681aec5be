package app.viewtag;

/**
 * Value that {@link ViewTagsKt#setViewTag} stores on a view under {@link TagKeys#viewTagResId}.
 */
public interface ViewTag {
}
