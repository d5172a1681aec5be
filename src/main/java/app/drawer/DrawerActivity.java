/*
 * Abstract base activity that gives subclasses a toolbar, a navigation drawer and a user header,
 * and acts as the DrawerView for a DrawerPresenter. The presenter must be assigned through
 * DrawerPresenterInjector before onPostCreate, which registers it, attaches this view and only
 * then builds the drawer. Menu choices go to the presenter, which answers through showUser,
 * showLogoutDialog or showProgress.
 */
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
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.helper.DrawerHelper;
import app.ui.binding.NavHeaderBinding;

public abstract class DrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DrawerView {

	/**
	 * Package-private so DrawerPresenterInjector can assign it; it stays null until then.
	 */
	DrawerPresenter presenter;

	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Assigned only in setupDrawer, so showUser can reach the header only after onPostCreate has
	 * run.
	 */
	private NavHeaderBinding navHeaderPresenter;
	/**
	 * Holds whichever dialog is showing, the logout confirmation or the logging-out spinner, so
	 * each show call can dismiss the previous one.
	 */
	private MaterialDialog progressDialog;

	private void setupDrawer() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle turns the toolbar's home button into the drawer icon; as a drawer listener,
		// and with syncState, it keeps the icon matching the open or closed state.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();

		NavigationView navigationView = findViewById(R.id.navigation);
		navigationView.setNavigationItemSelectedListener(this);
		navHeaderPresenter = NavHeaderBinding.bind(navigationView.getHeaderView(0));
	}

	/**
	 * The dialog arguments are unused; the confirmation's positive button lands here and passes
	 * the decision to the presenter.
	 */
	private void performLogout(MaterialDialog dialog, DialogAction listener) {
		presenter.confirmLogout();
	}

	/**
	 * Every item closes the drawer and counts as handled; ids other than settings, logout and
	 * hotline trigger nothing else.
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
			case R.id.nav_hotline:
				presenter.openScreen(1);
				break;
		}

		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		drawerLayout.closeDrawer(GravityCompat.START);
		return true;
	}

	protected DrawerHelper createDrawerHelper() {
		return new DrawerHelper();
	}

	/**
	 * Any dialog still showing, including a logout confirmation, is dismissed first so
	 * progressDialog tracks only one. With the flag set, the logging-out progress then shows.
	 */
	@Override
	public void showProgress(boolean _static) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (!_static) {
			return;
		}

		// progress(true, 0) builds an indeterminate spinner with no maximum.
		progressDialog = new MaterialDialog.Builder(this)
				.title(R.string.msg_please_wait_dialog_title)
				.content(R.string.msg_logging_out_dialog_content)
				.progress(true, 0)
				.show();
	}

	@Override
	public void showLogoutDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// Stored in the same field so a following showProgress call dismisses the confirmation
		// before the spinner appears.
		progressDialog = new MaterialDialog.Builder(this)
				.content(R.string.msg_logout_confirmation_dialog_content)
				.positiveText(R.string.action_logout)
				.negativeText(R.string.action_cancel)
				.onPositive((dialog, listener) -> performLogout(dialog, listener))
				.show();
	}

	@Override
	public void hideProgress(boolean _static) {
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets first claim on the home button, which opens or closes the drawer; other
		// items fall through to the superclass.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Registration and attach come before setupDrawer, so the presenter is bound before any
		// drawer click can reach it.
		getLifecycle().addObserver(presenter);
		presenter.attachView(this);

		setupDrawer();
	}

	@Override
	public void showUser(User user) {
		navHeaderPresenter.setUser(user);
	}

	@Override
	public void setTitle(int titleId) {
		// Titles go to the support action bar once one is set, otherwise to the activity's own
		// title.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleId);
		}
		else {
			super.setTitle(titleId);
		}
	}
}
