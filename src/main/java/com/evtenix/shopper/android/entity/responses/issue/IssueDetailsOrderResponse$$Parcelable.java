package com.evtenix.shopper.android.entity.responses.issue;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for IssueDetailsOrderResponse; read takes the fields in the order write puts them.
 */
public class IssueDetailsOrderResponse$$Parcelable implements Parcelable, ParcelWrapper<IssueDetailsOrderResponse> {
    private final IssueDetailsOrderResponse issueDetailsOrderResponse;

    public static final Parcelable.Creator<IssueDetailsOrderResponse$$Parcelable> CREATOR = new Parcelable.Creator<IssueDetailsOrderResponse$$Parcelable>() {
        @Override public IssueDetailsOrderResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new IssueDetailsOrderResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public IssueDetailsOrderResponse$$Parcelable[] newArray(int size) {
            return new IssueDetailsOrderResponse$$Parcelable[size];
        }
    };

    public IssueDetailsOrderResponse$$Parcelable(IssueDetailsOrderResponse issueDetailsOrderResponse) {
        this.issueDetailsOrderResponse = issueDetailsOrderResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(issueDetailsOrderResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(IssueDetailsOrderResponse issueDetailsOrderResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(issueDetailsOrderResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(issueDetailsOrderResponse));
        parcel.writeLong(issueDetailsOrderResponse.id);
        parcel.writeString(issueDetailsOrderResponse.uuid);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public IssueDetailsOrderResponse getParcel() {
        return issueDetailsOrderResponse;
    }

    public static IssueDetailsOrderResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        IssueDetailsOrderResponse issueDetailsOrderResponse = new IssueDetailsOrderResponse();
        identityMap.put(reservation, issueDetailsOrderResponse);
        issueDetailsOrderResponse.id = parcel.readLong();
        issueDetailsOrderResponse.uuid = parcel.readString();
        identityMap.put(identity, issueDetailsOrderResponse);
        return issueDetailsOrderResponse;
    }
}
