/*
 * Stores a ViewTag on a view under the TagKeys key; a null view is rejected first.
 */
package app.viewtag;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTagsKt {

    public static final void setViewTag(View view, ViewTag viewTag) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(TagKeys.viewTagResId, viewTag);
    }

}
