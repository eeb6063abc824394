/*
 * Wraps an OrderSummary so it can travel through an Android Parcel, writing and reading its fields
 * in one fixed order. write first emits an identity int: an object already recorded in the given
 * IdentityCollection is written as only that int, while a new one gets a fresh id followed by
 * totalItems, uniqueItems and the nested AmountResponse. read follows the same order, returning
 * the earlier instance for a known id and building a new OrderSummary otherwise. writeToParcel and
 * CREATOR each start a new IdentityCollection, so ids are shared only within one top-level write
 * or read.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderSummary$$Parcelable
    implements Parcelable, ParcelWrapper<OrderSummary>
{

    /**
     * Instance handed to the constructor; writeToParcel serializes it and getParcel returns it.
     */
    private OrderSummary orderSummary$$0;
    /**
     * Android uses this to rebuild the wrapper, reading the object with an identity map of its
     * own.
     */
    public final static Parcelable.Creator<OrderSummary$$Parcelable> CREATOR = new Creator<OrderSummary$$Parcelable>() {


        @Override
        public OrderSummary$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new OrderSummary$$Parcelable(OrderSummary$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public OrderSummary$$Parcelable[] newArray(int size) {
            return new OrderSummary$$Parcelable[size] ;
        }

    };

    public OrderSummary$$Parcelable(OrderSummary orderSummary$$1) {
        orderSummary$$0 = orderSummary$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(orderSummary$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(OrderSummary orderSummary, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // A result of -1 means this object has not been written yet in the current pass.
        int identity$$0 = identityMap$$1 .getKey(orderSummary);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The object is registered and its new id written before its fields, so a later
            // reference to it in the same pass becomes just this id.
            parcel$$1 .writeInt(identityMap$$1 .put(orderSummary));
            parcel$$1 .writeInt(orderSummary.totalItems);
            parcel$$1 .writeInt(orderSummary.uniqueItems);
            // The amount is written with the same identity map, so its id comes from the same
            // pass.
            AmountResponse$$Parcelable.write(orderSummary.totalTicket, parcel$$1, flags, identityMap$$1);
        }
    }

    @Override
    public OrderSummary getParcel() {
        return orderSummary$$0;
    }

    public static OrderSummary read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        OrderSummary orderSummary$$0;
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            // When the id is marked reserved in the collection, reading stops with
            // ParcelerRuntimeException instead of returning that object.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderSummary)identityMap$$0 .get(identity$$0);
        } else {
            // The empty object is stored under a reserved key before its fields are read, and
            // under the parcel's id only once every field, the nested amount included, has been
            // read.
            int reserve$$1 = identityMap$$0 .reserve();
            orderSummary$$0 = new OrderSummary();
            identityMap$$0 .put(reserve$$1, orderSummary$$0);
            // Reads must follow the write order of totalItems, uniqueItems, totalTicket; swapping
            // the two int reads would silently exchange the counts.
            orderSummary$$0.totalItems = parcel$$0 .readInt();
            orderSummary$$0.uniqueItems = parcel$$0 .readInt();
            orderSummary$$0.totalTicket = AmountResponse$$Parcelable.read(parcel$$0, identityMap$$0);
            identityMap$$0 .put(identity$$0, orderSummary$$0);
            return orderSummary$$0;
        }
    }

}
