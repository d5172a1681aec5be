/*
 * Per-view holder of PoolingContainerListener objects that calls onRelease on each of them when
 * its view's tags are cleared.
 */
package view.tags;

import androidx.customview.poolingcontainer.PoolingContainerListener;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class ViewTagHolder {
    private final ArrayList<PoolingContainerListener> listeners = new ArrayList<>();

    // notifies the listeners from last to first
    public final void dispatchClear() {
        // getLastIndex is size minus one, so an empty list gives -1 and no call; three listeners
        // run at 2, 1, 0.
        for (int index = CollectionsKt.getLastIndex(this.listeners); -1 < index; index--) {
            listeners.get(index).onRelease();
        }
    }
}
