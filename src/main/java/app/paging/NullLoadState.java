/*
 * Default state: complete, with state -1, so the adapter adds no loading row and requests nothing.
 */
package app.paging;

class NullLoadState implements LoadState {
    public NullLoadState() {
    }

    @Override
    public int getState() {
        return -1;
    }

    @Override
    public void requestLoad(int offset) {
    }

    @Override
    public boolean isComplete() {
        return true;
    }
}
