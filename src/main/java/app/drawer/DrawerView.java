/*
 * Callbacks a DrawerPresenter uses to update the drawer screen; DrawerActivity implements them.
 */
package app.drawer;

import com.synotia.service.data.model.User;

public interface DrawerView {

	void showUser(User user);

    void showProgress(boolean show);

    void showLogoutDialog();

	void hideProgress(boolean show);

}
