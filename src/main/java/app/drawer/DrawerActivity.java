package app.drawer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.synotia.service.data.model.User;
import com.google.android.material.navigation.NavigationView;
import com.rosenberger.telematics.service.android.R;

import base.BaseActivity;
import app.dialog.AlertDialog;
import app.dialog.DialogButtonListener;
import app.helper.DrawerHelper;
import app.ui.binding.NavHeaderBinding;

public abstract class DrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DrawerView {

	DrawerPresenter presenter;

	private ActionBarDrawerToggle drawerToggle;
	private NavHeaderBinding navHeaderPresenter;
	private AlertDialog progressDialog;

	private void setupDrawer() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		W(toolbar);

		ActionBar actionBar = M();
		if (actionBar != null) {
			actionBar.s(true);
			actionBar.w(true);
		}

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawerLayout.a(drawerToggle);
		drawerToggle.j();

		NavigationView navigationView = findViewById(R.id.navigation);
		navigationView.setNavigationItemSelectedListener(this);
		navHeaderPresenter = NavHeaderBinding.bind(navigationView.g(0));
	}

	/**
	 * Confirmation from the logout dialog goes straight to the presenter.
	 */
	private void performLogout(AlertDialog dialog, DialogButtonListener listener) {
		presenter.confirmLogout();
	}

	/**
	 * Every item closes the drawer and counts as handled; ids other than settings and logout
	 * trigger nothing else.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.nav_settings:
                presenter.openScreen(0);
				break;
			case R.id.nav_logout:
				presenter.requestLogout();
				break;
		}

		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		drawerLayout.d(GravityCompat.START);
		return true;
	}

	protected DrawerHelper createDrawerHelper() {
		return new DrawerHelper();
	}

	/**
	 * Any dialog still showing, including a logout confirmation, is dismissed first so
	 * progressDialog tracks only one. The flag is not read, and the message is always the
	 * logging-out text.
	 */
	@Override
	public void showProgress(boolean _static) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new AlertDialog.Builder(this)
				.t(R.string.msg_please_wait_dialog_title)
				.c(R.string.msg_logging_out_dialog_content)
				.r(true, 0)
				.s();
	}

	/**
	 * Shares progressDialog with showProgress, so opening one closes the other.
	 */
	@Override
	public void showLogoutDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		progressDialog = new AlertDialog.Builder(this)
				.c(R.string.msg_logout_confirmation_dialog_content)
				.p(R.string.action_logout)
				.m(R.string.action_cancel)
				.o((dialog, listener) -> performLogout(dialog, listener))
				.s();
	}

	@Override
	public void hideProgress(boolean _static) {
	}

	/**
	 * Back closes an open drawer instead of leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		if (drawerLayout.C(GravityCompat.START)) {
			drawerLayout.d(GravityCompat.START);
		}
		else {
			super.onBackPressed();
		}
	}

	/**
	 * The drawer toggle gets the first claim on menu items, so the home button opens the drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/**
	 * The presenter must already be injected through DrawerPresenterInjector, or attachView fails
	 * on null.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		i().a(presenter);
		presenter.attachView(this);

		// navHeaderPresenter stays null until this runs, so showUser before this point would fail.
		setupDrawer();
	}

	@Override
	public void showUser(User user) {
		navHeaderPresenter.setUser(user);
	}

	/**
	 * Falls back to the activity title when there is no action bar.
	 */
	@Override
	public void setTitle(int titleId) {
		ActionBar actionBar = M();
		if (actionBar != null) {
			actionBar.y(titleId);
		}
		else {
			super.setTitle(titleId);
		}
	}
}
