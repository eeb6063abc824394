package com.evtenix.shopper.android.entity.responses.sampling;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for SampleRejectReasonResponse: id, then text.
 */
public class SampleRejectReasonResponse$$Parcelable implements Parcelable, ParcelWrapper<SampleRejectReasonResponse> {
    private final SampleRejectReasonResponse reason;

    public static final Parcelable.Creator<SampleRejectReasonResponse$$Parcelable> CREATOR = new Parcelable.Creator<SampleRejectReasonResponse$$Parcelable>() {
        @Override public SampleRejectReasonResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new SampleRejectReasonResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public SampleRejectReasonResponse$$Parcelable[] newArray(int size) {
            return new SampleRejectReasonResponse$$Parcelable[size];
        }
    };

    public SampleRejectReasonResponse$$Parcelable(SampleRejectReasonResponse reason) {
        this.reason = reason;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(reason, parcel, flags, new IdentityCollection());
    }

    public static void write(SampleRejectReasonResponse reason, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(reason);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(reason));
        parcel.writeString(reason.id);
        parcel.writeString(reason.text);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public SampleRejectReasonResponse getParcel() {
        return reason;
    }

    public static SampleRejectReasonResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        SampleRejectReasonResponse reason = new SampleRejectReasonResponse();
        identityMap.put(reservation, reason);
        reason.id = parcel.readString();
        reason.text = parcel.readString();
        identityMap.put(identity, reason);
        return reason;
    }
}
