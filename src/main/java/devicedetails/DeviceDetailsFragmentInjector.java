/*
 * Assigns the given presenter straight into the fragment's package-visible presenter field.
 */
package devicedetails;

public final class DeviceDetailsFragmentInjector {
    public static void injectPresenter(DeviceDetailsFragment instance, DeviceDetailsPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
