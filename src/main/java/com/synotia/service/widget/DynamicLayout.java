/*
 * LinearLayout filled by a small adapter: populateViews clears the children and creates one view
 * per adapter item, with no recycling and no scrolling of its own. setAdapter registers an
 * internal observer on the adapter, so notifyDataSetChanged in the adapter rebuilds all children
 * through populateViews.
 */
package com.synotia.service.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Minimale Implementation eines {@link android.widget.LinearLayout}, welches mit einem Adapter gefüllt werden kann. Diese Implementation kommt ohne RecyclerView
 * aus, so dass die Liste vertikal nicht scrollbar ist, aber auf den Content? mit dem Android {@link android.widget.LinearLayout} wrappen soll.
 */
public class DynamicLayout extends LinearLayout {

    private Adapter adapter;

    /**
     * One observer instance per layout, so setAdapter can unregister exactly the object it
     * registered on the previous adapter.
     */
    private final LayoutDataObserver dataObserver = new LayoutDataObserver();

    public DynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateViews() {
        if (adapter == null) {
            return;
        }
        // Every call rebuilds from scratch; with 3 items it removes all children and then adds
        // three new views in position order.
        removeAllViews();
        final int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            int viewType = adapter.getItemViewType(i);
            // The position is passed to onCreateViewHolder because views are never rebound, so the
            // adapter must fill in the item's data at creation.
            View view = adapter.onCreateViewHolder(this, viewType, i).itemView;
            addView(view);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Children are not built here; they appear on the next populateViews or notifyDataSetChanged.
     * The old adapter is unregistered first so its changes stop rebuilding this layout.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerObserver(dataObserver);
        }
    }

    public static abstract class ViewHolder<T> {

        public final View itemView;

        protected T data;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("Dynamic item view may not be null");
            }
            this.itemView = itemView;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {

        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        protected void notifyDataSetChanged() {
            // Without a registered layout the call does nothing.
            if (observable.hasRegisteredObservers()) {
                observable.dispatchChanged();
            }
        }

        void registerObserver(AdapterDataObserver observer) {
            observable.registerObserver(observer);
        }

        void unregisterObserver(AdapterDataObserver observer) {
            observable.unregisterObserver(observer);
        }

        static class AdapterDataObservable extends Observable<AdapterDataObserver> {

            boolean hasRegisteredObservers() {
                return !mObservers.isEmpty();
            }

            void dispatchChanged() {
                // Walks the list backwards so an observer that unregisters itself during onChanged
                // does not make the loop skip the next one.
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onChanged();
                }
            }
        }
    }

    public static abstract class AdapterDataObserver {

        public void onChanged() {

        }
    }

    private class LayoutDataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            populateViews();
        }
    }
}
