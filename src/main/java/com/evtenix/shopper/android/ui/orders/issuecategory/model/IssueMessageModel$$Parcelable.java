package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for IssueMessageModel; read takes the fields in the order write puts them.
 */
public class IssueMessageModel$$Parcelable implements Parcelable, ParcelWrapper<IssueMessageModel> {
    private final IssueMessageModel issueMessageModel;

    public static final Parcelable.Creator<IssueMessageModel$$Parcelable> CREATOR = new Parcelable.Creator<IssueMessageModel$$Parcelable>() {
        @Override public IssueMessageModel$$Parcelable createFromParcel(Parcel parcel) {
            return new IssueMessageModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public IssueMessageModel$$Parcelable[] newArray(int size) {
            return new IssueMessageModel$$Parcelable[size];
        }
    };

    public IssueMessageModel$$Parcelable(IssueMessageModel issueMessageModel) {
        this.issueMessageModel = issueMessageModel;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(issueMessageModel, parcel, flags, new IdentityCollection());
    }

    public static void write(IssueMessageModel issueMessageModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(issueMessageModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(issueMessageModel));
        parcel.writeString(issueMessageModel.getTitle());
        parcel.writeString(issueMessageModel.getMessage());
        parcel.writeString(issueMessageModel.getButtonTitle());
        parcel.writeString(issueMessageModel.getImagePath());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public IssueMessageModel getParcel() {
        return issueMessageModel;
    }

    public static IssueMessageModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        IssueMessageModel issueMessageModel = new IssueMessageModel();
        identityMap.put(reservation, issueMessageModel);
        issueMessageModel.setTitle(parcel.readString());
        issueMessageModel.setMessage(parcel.readString());
        issueMessageModel.setButtonTitle(parcel.readString());
        issueMessageModel.setImagePath(parcel.readString());
        identityMap.put(identity, issueMessageModel);
        return issueMessageModel;
    }
}
