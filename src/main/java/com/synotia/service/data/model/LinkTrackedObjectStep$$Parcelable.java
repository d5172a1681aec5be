/*
 * Writes a LinkTrackedObjectStep into an Android Parcel and restores it, covering its own result
 * and the fields inherited from Step. The order on the wire is identity key, result,
 * examiner-acceptance flag, step id, name, description, filling information, type name and
 * examiner comment. The result and filling information go to their own wrappers with the same
 * IdentityCollection, so their records sit inline at those positions and any object shared across
 * the graph is written once. read and write must keep the same order.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LinkTrackedObjectStep$$Parcelable
    implements Parcelable, ParcelWrapper<LinkTrackedObjectStep>
{
    private LinkTrackedObjectStep linkTrackedObjectStep$$0;

    public LinkTrackedObjectStep$$Parcelable(LinkTrackedObjectStep linkTrackedObjectStep) {
        linkTrackedObjectStep$$0 = linkTrackedObjectStep;
    }

    public int describeContents() {
        return 0;
    }

    public LinkTrackedObjectStep getParcel() {
        return linkTrackedObjectStep$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(linkTrackedObjectStep$$0, parcel, flags, new IdentityCollection());
    }
    public static final Parcelable.Creator<LinkTrackedObjectStep$$Parcelable> CREATOR = new Parcelable.Creator<LinkTrackedObjectStep$$Parcelable>() {
        @Override
        public LinkTrackedObjectStep$$Parcelable createFromParcel(Parcel parcel) {
            return new LinkTrackedObjectStep$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LinkTrackedObjectStep$$Parcelable[] newArray(int size) {
            return new LinkTrackedObjectStep$$Parcelable[size];
        }
    };

    public static LinkTrackedObjectStep read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        // A known key hands back the step already restored from this parcel.
        if (identity.containsKey(identityKey)) {
            // A reserved key means the step is referenced from inside its own fields before it is
            // complete.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LinkTrackedObjectStep) identity.get(identityKey);
        }
        // The step is stored before nested records are read, so those reads can resolve references
        // back to it.
        int reservation = identity.reserve();
        LinkTrackedObjectStep linkTrackedObjectStep = new LinkTrackedObjectStep();
        identity.put(reservation, linkTrackedObjectStep);
        // The nested result is read first with the shared collection, matching its place right
        // after the key in write.
        linkTrackedObjectStep.result = LinkTrackedObjectResult$$Parcelable.read(parcel, identity);
        // a negative marker stands for a null Boolean
        linkTrackedObjectStep.isAcceptedByExaminer = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        linkTrackedObjectStep.stepId = parcel.readString();
        linkTrackedObjectStep.name = parcel.readString();
        linkTrackedObjectStep.description = parcel.readString();
        linkTrackedObjectStep.fillingInformation = FillingInformation$$Parcelable.read(parcel, identity);
        String typeName = parcel.readString();
        // A null type name means no type; any other name must be a StepType constant, or valueOf
        // throws.
        linkTrackedObjectStep.type = typeName != null ? Enum.valueOf(StepType.class, typeName) : null;
        linkTrackedObjectStep.examinerComment = parcel.readString();
        identity.put(identityKey, linkTrackedObjectStep);
        return linkTrackedObjectStep;
    }

    public static void write(LinkTrackedObjectStep linkTrackedObjectStep, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means the step has not been written yet; otherwise only its key is written.
        int identityKey = identity.getKey(linkTrackedObjectStep);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        identityKey = identity.put(linkTrackedObjectStep);
        parcel.writeInt(identityKey);
        LinkTrackedObjectResult$$Parcelable.write(linkTrackedObjectStep.result, parcel, flags, identity);
        // A null Boolean is written as -1 alone. A set value is written as 1 followed by 1 or 0,
        // so a set value takes two ints, and read consumes the second int only when the first is
        // not negative.
        if (linkTrackedObjectStep.isAcceptedByExaminer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(linkTrackedObjectStep.isAcceptedByExaminer.booleanValue() ? 1 : 0);
        }
        parcel.writeString(linkTrackedObjectStep.stepId);
        parcel.writeString(linkTrackedObjectStep.name);
        parcel.writeString(linkTrackedObjectStep.description);
        // The nested record is written inline, and its identity key may refer to an object written
        // earlier in this parcel.
        FillingInformation$$Parcelable.write(linkTrackedObjectStep.fillingInformation, parcel, flags, identity);
        StepType stepType = linkTrackedObjectStep.type;
        if (stepType == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(stepType.name());
        }
        parcel.writeString(linkTrackedObjectStep.examinerComment);
    }
}
