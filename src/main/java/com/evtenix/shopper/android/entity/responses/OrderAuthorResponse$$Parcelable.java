package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OrderAuthorResponse; read takes the fields in the order write puts them.
 */
public class OrderAuthorResponse$$Parcelable implements Parcelable, ParcelWrapper<OrderAuthorResponse> {
    private final OrderAuthorResponse orderAuthorResponse;

    public static final Parcelable.Creator<OrderAuthorResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderAuthorResponse$$Parcelable>() {
        @Override public OrderAuthorResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderAuthorResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OrderAuthorResponse$$Parcelable[] newArray(int size) {
            return new OrderAuthorResponse$$Parcelable[size];
        }
    };

    public OrderAuthorResponse$$Parcelable(OrderAuthorResponse orderAuthorResponse) {
        this.orderAuthorResponse = orderAuthorResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(orderAuthorResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderAuthorResponse orderAuthorResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(orderAuthorResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(orderAuthorResponse));
        parcel.writeString(orderAuthorResponse.name);
        parcel.writeString(orderAuthorResponse.role);
        parcel.writeString(orderAuthorResponse.pictureUrl);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OrderAuthorResponse getParcel() {
        return orderAuthorResponse;
    }

    public static OrderAuthorResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OrderAuthorResponse orderAuthorResponse = new OrderAuthorResponse();
        identityMap.put(reservation, orderAuthorResponse);
        orderAuthorResponse.name = parcel.readString();
        orderAuthorResponse.role = parcel.readString();
        orderAuthorResponse.pictureUrl = parcel.readString();
        identityMap.put(identity, orderAuthorResponse);
        return orderAuthorResponse;
    }
}
