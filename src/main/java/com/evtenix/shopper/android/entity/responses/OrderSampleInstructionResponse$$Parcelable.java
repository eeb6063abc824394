package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OrderSampleInstructionResponse; read takes the fields in the order write puts them.
 */
public class OrderSampleInstructionResponse$$Parcelable implements Parcelable, ParcelWrapper<OrderSampleInstructionResponse> {
    private final OrderSampleInstructionResponse orderSampleInstructionResponse;

    public static final Parcelable.Creator<OrderSampleInstructionResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderSampleInstructionResponse$$Parcelable>() {
        @Override public OrderSampleInstructionResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderSampleInstructionResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OrderSampleInstructionResponse$$Parcelable[] newArray(int size) {
            return new OrderSampleInstructionResponse$$Parcelable[size];
        }
    };

    public OrderSampleInstructionResponse$$Parcelable(OrderSampleInstructionResponse orderSampleInstructionResponse) {
        this.orderSampleInstructionResponse = orderSampleInstructionResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(orderSampleInstructionResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderSampleInstructionResponse orderSampleInstructionResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(orderSampleInstructionResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(orderSampleInstructionResponse));
        parcel.writeString(orderSampleInstructionResponse.sampleName);
        parcel.writeString(orderSampleInstructionResponse.sampleImageUrl);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OrderSampleInstructionResponse getParcel() {
        return orderSampleInstructionResponse;
    }

    public static OrderSampleInstructionResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OrderSampleInstructionResponse orderSampleInstructionResponse = new OrderSampleInstructionResponse();
        identityMap.put(reservation, orderSampleInstructionResponse);
        orderSampleInstructionResponse.sampleName = parcel.readString();
        orderSampleInstructionResponse.sampleImageUrl = parcel.readString();
        identityMap.put(identity, orderSampleInstructionResponse);
        return orderSampleInstructionResponse;
    }
}
