/*
 * Bindable holder for a QR code entered by hand. setQrCode notifies data-binding listeners, and
 * the Parcel annotation lets DeviceInputViewModel$$Parcelable write and read it.
 */
package com.synotia.service.feature.identifydevice.scandevice.viewmodel;

import androidx.databinding.BaseObservable;

import org.parceler.Parcel;

@Parcel
public class DeviceInputViewModel extends BaseObservable {

    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
        notifyPropertyChanged(58);
    }
}
