package device.identification;

import com.synotia.service.data.model.DeviceIdentification;

import base.BaseTask;
import app.repository.DeviceDataSource;

import io.reactivex.Observable;

/**
 * A {@link BaseTask} that identifies a deviceId.
 */
public class DeviceIdentifyUseCase extends BaseTask<DeviceIdentifyUseCase.IdentifyParams, DeviceIdentifyUseCase.IdentificationResult> {

    /**
     * The data source for device identification.
     */
    private final DeviceDataSource client;

    /**
     * Constructor for the use case.
     *
     * @param client The data source for device identification
     */
    DeviceIdentifyUseCase(DeviceDataSource client) {
        // Package-private, so instances come from DeviceIdentifyUseCaseFactory in this package.
        this.client = client;
    }

    /**
     * Builds the stream which is used to identify a given deviceId.
     */
    @Override
    protected Observable<IdentificationResult> buildUseCaseObservable(IdentifyParams params) {
        // params.deviceId is passed as given; null or empty is not checked here.
        return client.observeDeviceIdentification(params.deviceId)
                .map(this::wrapIdentification);
    }

    /**
     * Wraps the {@link DeviceIdentification} in a {@link IdentificationResult} object.
     *
     * @param identification A result for device identification requesting information.
     * @return An {@link IdentificationResult} object that wraps the device identification.
     */
    private IdentificationResult wrapIdentification(DeviceIdentification identification) throws Exception {
        // Each identification becomes one result holding the same reference. Being an inner class,
        // the result also holds a reference to this use case.
        return new IdentificationResult(identification);
    }

    /**
     * A result for device identification requesting information.
     */
    public class IdentificationResult {

        /**
         * The identification properties of a device.
         */
        public final DeviceIdentification identification;

        /**
         * Constructor for device identification result.
         *
         * @param identification The identification properties of a device.
         */
        IdentificationResult(DeviceIdentification identification) {
            // Stored as given; null is not rejected.
            this.identification = identification;
        }
    }

    /**
     * Parameters to identify a deviceId.
     */
    public static class IdentifyParams implements BaseTask.Params {

        /**
         * The deviceId trying to identify.
         */
        final String deviceId;

        /**
         * Constructor for identify parameters.
         *
         * @param deviceId The deviceId trying to identify.
         */
        public IdentifyParams(String deviceId) {
            // Stored as given; null or empty values are not rejected here.
            this.deviceId = deviceId;
        }
    }
}
