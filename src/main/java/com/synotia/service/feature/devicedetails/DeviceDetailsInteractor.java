/*
 * Produces the device-and-current-user pairing for the details screen. buildObservable takes the
 * device passed to the constructor when there is one, and otherwise observes it from the device
 * data source by id. It then zips that stream with the current user stream, so the n-th device is
 * paired with the n-th user in each emitted DeviceAndUser.
 */
package com.synotia.service.feature.devicedetails;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.User;

import app.repository.DeviceDataSource;
import app.repository.UserRepository;

import base.BaseTask;

import io.reactivex.Observable;

public class DeviceDetailsInteractor extends BaseTask<DeviceDetailsInteractor.DeviceDetailsParams,DeviceDetailsInteractor.DeviceAndUser> {

    class DeviceAndUser {

        final Device device;
        final User user;

        public DeviceAndUser(Device device, User user) {
            this.device = device;
            this.user = user;
        }
    }

    static class DeviceDetailsParams implements BaseTask.Params {

    }

    private final DeviceDataSource deviceRepository;
    private final UserRepository userRepository;
    private final String deviceId;
    private final Device device;

    DeviceDetailsInteractor(DeviceDataSource repository, UserRepository userRepository,
                                    String deviceId, Device device) {
        this.deviceRepository = repository;
        this.userRepository = userRepository;
        this.deviceId = deviceId;
        this.device = device;
    }

    private DeviceAndUser createDetails(Device device, User user) throws Exception {
        return new DeviceAndUser(device, user);
    }

    @Override
    protected Observable<DeviceAndUser> buildObservable(DeviceDetailsParams params) {
        // With zip, a pair is emitted only once both sources have a further item, and the result
        // completes as soon as either source completes; a passed device therefore yields at most
        // one pair.
        Observable<Device> deviceDetails = device != null ? Observable.just(device) : deviceRepository.observeDevice(deviceId);
        return Observable.zip(deviceDetails, userRepository.getCurrentUser(), this::createDetails);
    }
}
