/*
 * Base RecyclerView adapter that adds one loading row after the subclass's content while the
 * current LoadState is neither complete nor at state -1. It asks the state to load more when the
 * last row is bound.
 */
package app.paging;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LoadState loadState = new NullLoadState();

    @Override
    public int getItemCount() {

        int count = getContentCount();

        // one extra item for the loading row while more content may follow
        if (!loadState.isComplete() && loadState.getState() != -1) {
            count++;
        }

        return count;
    }

    protected abstract int getContentCount();

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 content items, the loading row sits at position 10 and takes the
        // state's own view type.
        if (position == getContentCount()) {
            return loadState.getState();
        }

        return super.getItemViewType(position);
    }

    protected void setLoadState(LoadState loadState) {
        if(loadState == null) return;
        this.loadState = loadState;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // binding the last item requests the next page
        if(position == getItemCount() - 1 && !loadState.isComplete()) {
            loadState.requestLoad(getContentCount());
        }
    }

}
