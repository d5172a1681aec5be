/*
 * Holds one code string for data binding; each setCode notifies observers so bound views show the
 * new value.
 */
package com.synotia.service.feature.scancode.scanner.viewmodel;

import androidx.databinding.BaseObservable;

import org.parceler.Parcel;

@Parcel
public class CodeInputViewModel extends BaseObservable {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(5);
    }
}
