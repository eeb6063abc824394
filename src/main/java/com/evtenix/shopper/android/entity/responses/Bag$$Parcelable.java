package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Bag; read takes the fields in the order write puts them.
 */
public class Bag$$Parcelable implements Parcelable, ParcelWrapper<Bag> {
    private final Bag bag;

    public static final Parcelable.Creator<Bag$$Parcelable> CREATOR = new Parcelable.Creator<Bag$$Parcelable>() {
        @Override public Bag$$Parcelable createFromParcel(Parcel parcel) {
            return new Bag$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public Bag$$Parcelable[] newArray(int size) {
            return new Bag$$Parcelable[size];
        }
    };

    public Bag$$Parcelable(Bag bag) {
        this.bag = bag;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(bag, parcel, flags, new IdentityCollection());
    }

    public static void write(Bag bag, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(bag);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(bag));
        parcel.writeString(bag.orderId);
        parcel.writeString(bag.orderUUID);
        parcel.writeString(bag.id);
        parcel.writeString(bag.type);
        parcel.writeString(bag.size);
        parcel.writeString(bag.name);
        parcel.writeString(bag.color);
        parcel.writeString(bag.description);
        Iconset$$Parcelable.write(bag.imageSet, parcel, flags, identityMap);
        parcel.writeInt(bag.quantity);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public Bag getParcel() {
        return bag;
    }

    public static Bag read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Bag bag = new Bag();
        identityMap.put(reservation, bag);
        bag.orderId = parcel.readString();
        bag.orderUUID = parcel.readString();
        bag.id = parcel.readString();
        bag.type = parcel.readString();
        bag.size = parcel.readString();
        bag.name = parcel.readString();
        bag.color = parcel.readString();
        bag.description = parcel.readString();
        bag.imageSet = Iconset$$Parcelable.read(parcel, identityMap);
        bag.quantity = parcel.readInt();
        identityMap.put(identity, bag);
        return bag;
    }
}
