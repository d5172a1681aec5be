package devicedetails;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.TutorialType;

import base.BasePresenter;

public interface DeviceDetailsPresenter2 extends BasePresenter<DeviceDetailsView> {

    /**
     * Callback for the tutorial type selection.
     *
     * @param type
     *         The tutorial type that was selected by the user.
     */
    void onTutorialTypeSelected(TutorialType type);

    /**
     * Callback for the given device.
     */
    void onDeviceSelected(Device device);

    /**
     * Callback for document selection from within the details view.
     *
     * @param version
     *         Document version selected by the user.
     */
    void onDocumentSelected(DocumentVersion version);

    /**
     * Callback for the tutorial selection.
     *
     * @param type
     *         Tutorial that was selected by the user.
     */
    void onTutorialSelected(TutorialInfo type);
}
