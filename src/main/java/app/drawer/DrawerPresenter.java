package app.drawer;

import base.BasePresenter;

public interface DrawerPresenter extends BasePresenter<DrawerView> {

	void requestLogout();

	void confirmLogout();

    /**
     * menuId is a screen index, not a menu resource id; the drawer passes 0 for settings and 1
     * for the hotline.
     */
    void openScreen(int menuId);

}
