/*
 * Converts a Contract to and from a Parcel: an identity int, then purchase date, id, state name
 * and expiration date. The Device wrapper calls read and write with its shared collection, while
 * CREATOR and writeToParcel start a fresh one. Both dates go through Java serialization and are
 * cast back to Date on read.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Contract$$Parcelable implements Parcelable, ParcelWrapper<Contract>
{
    public static final Creator<Contract$$Parcelable> CREATOR = new Creator<Contract$$Parcelable>() {
        @Override
        public Contract$$Parcelable createFromParcel(Parcel parcel) {
            return new Contract$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Contract$$Parcelable[] newArray(int size) {
            return new Contract$$Parcelable[size];
        }
    };
    private Contract contract$$0;

    public Contract$$Parcelable(Contract contract$$2) {
        contract$$0 = contract$$2;
    }

    public static Contract read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        Contract contract;
        // A repeated identity returns the instance already read. One that is still reserved
        // signals a loop and throws.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Contract)identityMap.get(identity);
        }

        // The empty contract fills its reserved slot before fields are read. It is stored under
        // the parcel's identity once all four fields are set.
        int reservation = identityMap.reserve();
        contract = new Contract();
        identityMap.put(reservation, contract);
        // Reads must follow write's order exactly. Swapping the two Date reads, for instance,
        // would silently exchange purchase and expiration dates without any error.
        contract.purchaseDate = (Date)parcel.readSerializable();
        contract.contractId = parcel.readString();
        String stateName = parcel.readString();
        // A null name gives a null state. A name that is not a ContractState constant makes
        // Enum.valueOf throw.
        contract.state = stateName == null ? null : Enum.valueOf(ContractState.class, stateName);
        contract.expirationDate = (Date)parcel.readSerializable();
        identityMap.put(identity, contract);
        return contract;
    }

    public static void write(Contract contract, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for an instance not yet written with this collection. Otherwise only
        // its identity is written.
        int identity = identityMap.getKey(contract);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(identityMap.put(contract));
            parcel.writeSerializable(contract.purchaseDate);
            parcel.writeString(contract.contractId);
            parcel.writeString(contract.state == null ? null : contract.state.name());
            parcel.writeSerializable(contract.expirationDate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Contract getParcel() {
        return contract$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(contract$$0, parcel, flags, new IdentityCollection());
    }
}
