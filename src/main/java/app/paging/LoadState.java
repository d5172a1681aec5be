/*
 * Contract the paging adapter relies on: getState gives the loading row's view type, and
 * requestLoad receives the current content count as offset.
 */
package app.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface LoadState {

    int getState();

    void requestLoad(int offset);

    boolean isComplete();

    interface LoadStateListener {

        void onLoadRequested(int offset);

    }

    class LoadStateViewHolder extends RecyclerView.ViewHolder {
        public LoadStateViewHolder(View itemView) {
            super(itemView);
        }
    }

}
