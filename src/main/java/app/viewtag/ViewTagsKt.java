package app.viewtag;

import a9.i_2;

import android.view.View;

public final class ViewTagsKt {

    /**
     * Stores the tag under TagKeys.viewTagResId, replacing any tag already held under that key.
     */
    public static final void setViewTag(View view, ViewTag viewTag) {
        i_2.f(view, "<this>");
        view.setTag(TagKeys.viewTagResId, viewTag);
    }

}
