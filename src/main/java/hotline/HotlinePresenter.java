package hotline;

import base.BasePresenter;

/**
 * Presenter for the hotline screen, able to call the hotline or write it an e-mail.
 */
public interface HotlinePresenter extends BasePresenter<HotlineView> {

    void emailHotline();

    void callHotline();

}
