/*
 * Lets code outside the activity supply its DrawerPresenter by writing the package-private field.
 */
package app.drawer;

public final class DrawerPresenterInjector {

	public static void setPresenter(DrawerActivity fragment, DrawerPresenter presenter) {
		fragment.presenter = presenter;
	}

}
