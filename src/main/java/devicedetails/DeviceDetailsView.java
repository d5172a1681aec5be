package devicedetails;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.TutorialType;

import java.util.List;

public interface DeviceDetailsView {

    /**
     * Sets the details visualization mode (full or basic).
     *
     * @param mode
     *         {@link DetailsMode} to be visualized.
     */
    void setDetailsMode(DetailsMode mode);

    /**
     * Shows a given device in the view.
     *
     * @param device
     *         {@link Device} to be displayed.
     */
    void showDevice(Device device);

    /**
     * Shows a given tutorial info list.
     *
     * @param type
     *         The selected tutorial type.
     * @param tutorials
     *         List of tutorials matching the given type.
     */
    void showTutorialChoices(TutorialType type, List<TutorialInfo> tutorials);

    /**
     * Shows a progress loader in place of the contents.
     *
     * @param visible
     *         Whether the progress loader is shown instead of the contents.
     */
    void setLoaderVisible(boolean visible);

    /**
     * Shows a progress dialog while the server request is running.
     *
     * @param visible
     *         Whether the dialog is visible.
     */
    void showProgress(boolean visible);

    /**
     * Displays an error dialog while an error is produced.
     *
     * @param message
     *         The message error to be displayed.
     */
    void showError(String message);
}
