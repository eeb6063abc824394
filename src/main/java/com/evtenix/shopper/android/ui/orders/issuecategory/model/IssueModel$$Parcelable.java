package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.data.remote.response.issue.type.IssueType;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for IssueModel; the definition goes through its own wrapper with the same identity map.
 */
public class IssueModel$$Parcelable implements Parcelable, ParcelWrapper<IssueModel> {
    private final IssueModel issueModel;

    public static final Parcelable.Creator<IssueModel$$Parcelable> CREATOR = new Parcelable.Creator<IssueModel$$Parcelable>() {
        @Override public IssueModel$$Parcelable createFromParcel(Parcel parcel) {
            return new IssueModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public IssueModel$$Parcelable[] newArray(int size) {
            return new IssueModel$$Parcelable[size];
        }
    };

    public IssueModel$$Parcelable(IssueModel issueModel) {
        this.issueModel = issueModel;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(issueModel, parcel, flags, new IdentityCollection());
    }

    public static void write(IssueModel issueModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(issueModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(issueModel));
        parcel.writeLong(issueModel.getId());
        parcel.writeString(issueModel.getIssueId());
        parcel.writeString(issueModel.getLabel());
        parcel.writeString(issueModel.getUrl());
        parcel.writeString(issueModel.getDescription());
        parcel.writeString(issueModel.getType() == null ? null : issueModel.getType().name());
        DefinitionModel$$Parcelable.write(issueModel.getDefinition(), parcel, flags, identityMap);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public IssueModel getParcel() {
        return issueModel;
    }

    public static IssueModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        IssueModel issueModel = new IssueModel();
        identityMap.put(reservation, issueModel);
        issueModel.setId(parcel.readLong());
        issueModel.setIssueId(parcel.readString());
        issueModel.setLabel(parcel.readString());
        issueModel.setUrl(parcel.readString());
        issueModel.setDescription(parcel.readString());
        String typeName = parcel.readString();
        issueModel.setType(typeName == null ? null : Enum.valueOf(IssueType.class, typeName));
        issueModel.setDefinition(DefinitionModel$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, issueModel);
        return issueModel;
    }
}
