/*
 * Converts a CodeInputViewModel to a parcel and back. writeToParcel and CREATOR each delegate to
 * the static write and read, which share one layout: an identity int, followed by the code string
 * only the first time an instance appears. Another wrapped object can pass its own identity map
 * into these statics so that shared instances stay shared across the whole parcel.
 */
package com.synotia.service.feature.scancode.scanner.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CodeInputViewModel. The identity map keeps an instance that appears
 * twice in one parcel as one object.
 */
@SuppressWarnings("unused")
public class CodeInputViewModel$$Parcelable implements Parcelable, ParcelWrapper<CodeInputViewModel> {
    /**
     * The model this wrapper carries; getParcel hands back this same reference.
     */
    private CodeInputViewModel codeInputViewModel;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CodeInputViewModel$$Parcelable> CREATOR = new Parcelable.Creator<CodeInputViewModel$$Parcelable>() {
        @Override
        public CodeInputViewModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty identity map, so identities never carry
            // over between separate parcels.
            return new CodeInputViewModel$$Parcelable(CodeInputViewModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CodeInputViewModel$$Parcelable[] newArray(int size) {
            return new CodeInputViewModel$$Parcelable[size];
        }
    };

    public CodeInputViewModel$$Parcelable(CodeInputViewModel codeInputViewModel) {
        this.codeInputViewModel = codeInputViewModel;
    }

    @Override
    public CodeInputViewModel getParcel() {
        return codeInputViewModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map here matches the fresh map in createFromParcel, so both sides number
        // instances from the same start.
        write(codeInputViewModel, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written gets only its identity; otherwise a new identity is written,
     * then the code. read must consume values in this same order.
     */
    public static void write(CodeInputViewModel codeInputViewModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means this instance has not yet been written into this parcel.
        int identity = identityMap.getKey(codeInputViewModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(codeInputViewModel));
            parcel.writeString(codeInputViewModel.getCode());
        }
    }

    @SuppressWarnings("unchecked")
    public static CodeInputViewModel read(Parcel parcel, IdentityCollection identityMap) {
        CodeInputViewModel codeInputViewModel;
        int identity = parcel.readInt();
        // An identity already in the map refers back to an instance met earlier in this parcel.
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an instance whose fields are still being read, so
            // meeting it again means a cycle that cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            codeInputViewModel = (CodeInputViewModel) identityMap.get(identity);
        } else {
            // The key is reserved before the fields are read, which lets a nested read of the same
            // instance hit the loop check above.
            int key = identityMap.reserve();

            codeInputViewModel = new CodeInputViewModel();
            identityMap.put(key, codeInputViewModel);
            codeInputViewModel.setCode(parcel.readString());
            // Also stored under the identity read from the parcel, so later back-references
            // resolve to this same object.
            identityMap.put(identity, codeInputViewModel);
        }
        return codeInputViewModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
