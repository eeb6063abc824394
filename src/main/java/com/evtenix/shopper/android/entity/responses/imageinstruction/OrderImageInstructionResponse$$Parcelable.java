package com.evtenix.shopper.android.entity.responses.imageinstruction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OrderImageInstructionResponse; read takes the fields in the order write puts them.
 */
public class OrderImageInstructionResponse$$Parcelable implements Parcelable, ParcelWrapper<OrderImageInstructionResponse> {
    private final OrderImageInstructionResponse orderImageInstructionResponse;

    public static final Parcelable.Creator<OrderImageInstructionResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderImageInstructionResponse$$Parcelable>() {
        @Override public OrderImageInstructionResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderImageInstructionResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OrderImageInstructionResponse$$Parcelable[] newArray(int size) {
            return new OrderImageInstructionResponse$$Parcelable[size];
        }
    };

    public OrderImageInstructionResponse$$Parcelable(OrderImageInstructionResponse orderImageInstructionResponse) {
        this.orderImageInstructionResponse = orderImageInstructionResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(orderImageInstructionResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderImageInstructionResponse orderImageInstructionResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(orderImageInstructionResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(orderImageInstructionResponse));
        parcel.writeLong(orderImageInstructionResponse.imageId);
        parcel.writeString(orderImageInstructionResponse.filename);
        parcel.writeString(orderImageInstructionResponse.url);
        parcel.writeString(orderImageInstructionResponse.contentType);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OrderImageInstructionResponse getParcel() {
        return orderImageInstructionResponse;
    }

    public static OrderImageInstructionResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OrderImageInstructionResponse orderImageInstructionResponse = new OrderImageInstructionResponse();
        identityMap.put(reservation, orderImageInstructionResponse);
        orderImageInstructionResponse.imageId = parcel.readLong();
        orderImageInstructionResponse.filename = parcel.readString();
        orderImageInstructionResponse.url = parcel.readString();
        orderImageInstructionResponse.contentType = parcel.readString();
        identityMap.put(identity, orderImageInstructionResponse);
        return orderImageInstructionResponse;
    }
}
