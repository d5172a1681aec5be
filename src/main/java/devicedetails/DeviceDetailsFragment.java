package devicedetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceState;
import com.synotia.service.data.model.SelectorValue;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.TutorialType;
import com.rosenberger.telematics.service.android.R;

import java.util.List;

import base.BaseFragment;
import app.ui.binding.DeviceDetailBinding2;
import device.DeviceObservable;
import app.devicedetails.inject.DeviceDetailsComponent;

/**
 * Details fragment that shows additional information about the furnished device.
 */
public class DeviceDetailsFragment extends BaseFragment implements DeviceDetailsView {

    /**
     * Assigned in onCreateView. Methods that use the binding throw a NullPointerException if
     * called before the view is created.
     */
    private DeviceDetailBinding2 binding;

    /**
     * A dialog to be opened.
     */
    private MaterialDialog dialog;

    /**
     * Default constructor.
     */
    @Deprecated
    public DeviceDetailsFragment() {
    }

    /**
     * Construct a {@link DeviceDetailsFragment}.
     *
     * @return A new instance of fragment {@link DeviceDetailsFragment}.
     */
    public static DeviceDetailsFragment newInstance() {
        // Sets no arguments. The presenter arrives later through injectDependencies.
        return new DeviceDetailsFragment();
    }

    //region Tutorial choices dialog

    @Override
    public void showTutorialChoices(TutorialType type, List<TutorialInfo> tutorials) {
        // Dismiss the current dialog, so that it is not blocking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        final Context context = getContext();
        if (context == null) {
            // If the context has just been killed, then avoid further work.
            return;
        }

        // The lambda's dialog parameter shadows the field. It is the dialog that fired the click.
        dialog = new MaterialDialog.Builder(context) //
                .title(type.title()) //
                .items(tutorials) //
                .itemsCallback((dialog, itemView, which, text) -> { //
                    // The tutorials list is captured from this call, so the index `which` maps
                    // into the list that was passed to items().
                    onTutorialItemClicked(tutorials, dialog, itemView, which, text);
                }) //
                .show();
    }

    /**
     * Handles a tutorial item click from the choices list.
     *
     * @param tutorials
     *         List of tutorial info items displayed in the dialog list.
     * @param dialog
     *         Dialog that was shown for the tutorial choices.
     * @param itemView
     *         The clicked item view.
     * @param which
     *         The index of the selected element.
     * @param text
     *         The display name of the selected element.
     */
    private void onTutorialItemClicked(List<TutorialInfo> tutorials, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Clicks that come before injection, or with an index outside the captured list, are
        // ignored.
        if (presenter == null || which < 0 || which >= tutorials.size()) {
            return;
        }
        presenter.onTutorialSelected(tutorials.get(which));
    }

    //endregion

    //region Dependencies

    DeviceDetailsPresenter2 presenter;

    /**
     * Injects the dependencies of this {@link DeviceDetailsFragment}.
     *
     * @return {@code true} once the fragment has been injected.
     * @throws IllegalStateException
     *         If the dependency injector doesn't already know the corresponding fragment sub-graph.
     */
    @Override
    protected boolean injectDependencies() throws IllegalStateException {
        // Inject this fragment through the device details component.
        getComponent(DeviceDetailsComponent.class).inject(this);

        return true;
    }

    /**
     * Connects the presenter with this view.
     *
     * @param savedInstanceState
     *         The last saved instance state of the fragment, or null if this is a freshly created fragment.
     */
    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        // The presenter must already be injected here, because both calls below dereference it.
        super.onActivityReady(savedInstanceState);

        // Bind the presenter to the fragment lifecycle.
        getLifecycle().addObserver(presenter);

        // Attach this view to the presenter.
        presenter.attachView(this);
    }

    //endregion

    //region Data management

    @Override
    public void setDetailsMode(DetailsMode mode) {
        binding.setDetailViewModel(mode);
    }

    @Override
    public void showDevice(Device device) {
        // Bind the device and the presenter.
        binding.setDevice(device);
        // The presenter is bound as the click handler. It is null if showDevice runs before
        // injection.
        binding.setDetailHandler(presenter);

        // Create a device observable view, so that the device is interpreted using the according visual semantics.
        DeviceObservable deviceObservable = new DeviceObservable(device);

        // First obtain whether the device has an identifier information.
        binding.infoLayout.setVisibility(deviceObservable.getImeiVisibility());
        SelectorValue imeiValue = deviceObservable.getImeiValue();
        // When the value is null the text is left as it was, so a value from an earlier device can
        // stay in place. Only the layout visibility follows the new device.
        if (imeiValue != null) { // Update the text only when it is available.
            binding.serialText.setText(imeiValue.getValue());
        }

        binding.statusLayout.setVisibility(deviceObservable.getSerialNoVisibility());
        SelectorValue serialNoValue = deviceObservable.getSerialNoValue();
        if (serialNoValue != null) { // Update the text only when it is available.
            binding.statusText.setText(serialNoValue.getValue());
        }

        // Second, obtain the device state and usefulness information.
        DeviceState deviceState = deviceObservable.getDeviceState();
        binding.dateText.setText(deviceState.title());
        binding.dateText.setTextColor(deviceState.color(getContext()));
        binding.detailsLayout.setVisibility(deviceObservable.getContractVisibility());
        binding.nameText.setText(deviceObservable.getContractState().title());
        binding.nameText.setTextColor(deviceObservable.getContractState().color(getContext()));

        // Update the visibility matrix for the base view.
        boolean showInstall = device.getProduct().hasTutorial(TutorialType.INSTALLATION) &&
                (deviceState == DeviceState.NEW || deviceState == DeviceState.REMOVED)
                || deviceState == DeviceState.INSTALLATION_PENDING;

        binding.secondaryButton.setVisibility(showInstall ? View.VISIBLE : View.GONE);

        // Hidden in both pending states and for NEW devices, whatever tutorials exist.
        boolean showOther = device.getProduct().hasTutorial(TutorialType.OTHER) &&
                (deviceState != DeviceState.INSTALLATION_PENDING && deviceState != DeviceState.REMOVAL_PENDING
                        && deviceState != DeviceState.NEW);
        // Because && binds tighter than ||, INSTALLED needs a removal tutorial, but
        // REMOVAL_PENDING shows the button without one.
        boolean showRemove = device.getProduct().hasTutorial(TutorialType.REMOVAL) &&
                deviceState == DeviceState.INSTALLED || deviceState == DeviceState.REMOVAL_PENDING;

        binding.tertiaryButton.setVisibility(showOther ? View.VISIBLE : View.GONE);
        binding.quaternaryButton.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        // The description shows only when none of the three tutorial buttons is visible.
        binding.descriptionText.setVisibility(showInstall || showOther || showRemove ? View.GONE : View.VISIBLE);

        // Finally, the user manual button visibility.
        binding.primaryButton.setVisibility(deviceObservable.getUserManualVisibility());
    }

    //endregion

    //region Progress UI

    /**
     * Switches between the progress loader and the contents of the details view.
     *
     * @param visible
     *         {@code true} to show the progress loader and hide the header, {@code false} otherwise.
     */
    @Override
    public void setLoaderVisible(boolean visible) {
        // true shows the loader and hides the header.
        binding.loadingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    //endregion

    //region Error Management

    @Override
    public void showError(String message) {
        // Dismiss the current dialog, so that it is not blocking.
        if (dialog != null && dialog.isShowing()) {
            // Only one dialog is tracked at a time. The previous one is dismissed before the field
            // is replaced.
            dialog.dismiss();
            dialog = null;
        }

        // Show a error message.
        final Context context = getContext();
        if (context == null) {
            // If the context has just been killed, then avoid further work.
            return;
        }

        dialog = new MaterialDialog.Builder(context) //
                .content(message) //
                .positiveText(R.string.action_ok) //
                .show();
    }

    @Override
    public void showProgress(boolean visible) {
        // Dismiss the current dialog, so that it is not blocking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Lets show a generic dialog with a loading indication.
        if (!visible) {
            // showProgress(false) still dismisses whichever dialog was open above, including an
            // error or tutorial dialog.
            return;
        }

        final Context context = getContext();
        if (context == null) {
            // If the context has just been killed, then avoid further work.
            return;
        }

        dialog = new MaterialDialog.Builder(context) //
                .title(R.string.msg_please_wait_dialog_title) //
                .content(R.string.msg_opening_report_dialog_content) //
                .progress(true, 0) //
                .show();
    }

    /**
     * Creates the view, in this case device details view.
     *
     * @param inflater
     *         The layout inflater instance used to inflate the given view.
     * @param container
     *         The perent view of the inflated view, or null if there is no parent view.
     * @param savedInstanceState
     *         The instance state, or null if this is a fresh fragment.
     * @return The root view of the inflated binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        final DeviceDetailBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_details, container, false);

        // Stored before returning, so view calls made after onCreateView can reach the binding.
        this.binding = binding;

        return binding.getRoot();
    }

    //endregion
}
