package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OrderStoreBranchResponse; read takes the fields in the order write puts
 * them.
 */
public class OrderStoreBranchResponse$$Parcelable implements Parcelable, ParcelWrapper<OrderStoreBranchResponse> {
    private final OrderStoreBranchResponse orderStoreBranchResponse;

    public static final Parcelable.Creator<OrderStoreBranchResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderStoreBranchResponse$$Parcelable>() {
        @Override public OrderStoreBranchResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderStoreBranchResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OrderStoreBranchResponse$$Parcelable[] newArray(int size) {
            return new OrderStoreBranchResponse$$Parcelable[size];
        }
    };

    public OrderStoreBranchResponse$$Parcelable(OrderStoreBranchResponse orderStoreBranchResponse) {
        this.orderStoreBranchResponse = orderStoreBranchResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(orderStoreBranchResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderStoreBranchResponse branch, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(branch);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(branch));
        parcel.writeLong(branch.id);
        parcel.writeString(branch.address);
        parcel.writeString(branch.storeName);
        parcel.writeString(branch.branchName);
        parcel.writeValue(branch.latitude);
        parcel.writeValue(branch.longitude);
        parcel.writeString(branch.image);
        parcel.writeString(branch.imageUrl);
        parcel.writeString(branch.storeBrandColor);
        parcel.writeInt(branch.isCurrent ? 1 : 0);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OrderStoreBranchResponse getParcel() {
        return orderStoreBranchResponse;
    }

    public static OrderStoreBranchResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OrderStoreBranchResponse branch = new OrderStoreBranchResponse();
        identityMap.put(reservation, branch);
        branch.id = parcel.readLong();
        branch.address = parcel.readString();
        branch.storeName = parcel.readString();
        branch.branchName = parcel.readString();
        branch.latitude = (Double) parcel.readValue(Double.class.getClassLoader());
        branch.longitude = (Double) parcel.readValue(Double.class.getClassLoader());
        branch.image = parcel.readString();
        branch.imageUrl = parcel.readString();
        branch.storeBrandColor = parcel.readString();
        branch.isCurrent = parcel.readInt() == 1;
        identityMap.put(identity, branch);
        return branch;
    }
}
