package hotline;

import base.BasePresenter;

/**
 * Presenter for the hotline screen, able to show or hide its content.
 */
public interface HotlinePresenter extends BasePresenter<HotlineView> {

    void showHotlineContent();

    void hideHotlineContent();

}
