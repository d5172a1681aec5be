/*
 * Clears listener holders attached to views through view tags, creating a holder on demand, and
 * stores a boolean flag tag. Both clear methods look up each view's ViewTagHolder under the holder
 * key and ask it to release its listeners.
 */
package view.tags;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTagUtils {
    private static final int tagKeyHolder = ViewIds.idTagHolder;
    private static final int tagKeyFlag = ViewIds.idTagFlag;

    public static final void clearAllTags(View $this$clearAllTags) {
        Intrinsics.checkNotNullParameter($this$clearAllTags, "<this>");
        // getAllViews covers this view and every descendant, unlike clearAllGroupTags, which
        // reaches only direct children.
        Iterator<View> iterator = ViewKt.getAllViews($this$clearAllTags).iterator();

        while(iterator.hasNext()) {
            View it = (View)iterator.next();
            getOrCreateTag(it).dispatchClear();
        }

    }

    public static final void clearAllGroupTags(ViewGroup $this$clearAllGroupTags) {
        Intrinsics.checkNotNullParameter($this$clearAllGroupTags, "<this>");
        Iterator<View> iterator = ViewGroupKt.getChildren($this$clearAllGroupTags).iterator();

        while(iterator.hasNext()) {
            View it = (View)iterator.next();
            getOrCreateTag(it).dispatchClear();
        }

    }

    /**
     * A view without a holder gets an empty one stored on it, so clearing it dispatches nothing
     * but leaves the holder in place.
     */
    private static final ViewTagHolder getOrCreateTag(View $this$getOrCreateTag) {
        int tagKey = tagKeyHolder;
        Object tag = $this$getOrCreateTag.getTag(tagKey);
        if (tag == null) {
            ViewTagHolder holder = new ViewTagHolder();
            $this$getOrCreateTag.setTag(tagKey, holder);
            tag = holder;
        }

        return (ViewTagHolder)tag;
    }

    public static final void setFlag(View $this$setFlag, boolean flag) {
        Intrinsics.checkNotNullParameter($this$setFlag, "<this>");
        // Stored as a boxed Boolean under the flag key, separate from the holder key.
        $this$setFlag.setTag(tagKeyFlag, flag);
    }

}
