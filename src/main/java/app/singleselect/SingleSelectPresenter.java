package app.singleselect;

import base.BasePresenter;
import selection.SingleSelectState;

/**
 * Presenter of a single select step: bindState saves the option the state has selected.
 */
public interface SingleSelectPresenter extends BasePresenter<SingleSelectView> {

    void bindState(SingleSelectState state);
}
