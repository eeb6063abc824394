package com.evtenix.shopper.android.entity.responses.sampling;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Item; read takes the fields in the order write puts them.
 */
public class Item$$Parcelable implements Parcelable, ParcelWrapper<Item> {
    private final Item item;

    public static final Parcelable.Creator<Item$$Parcelable> CREATOR = new Parcelable.Creator<Item$$Parcelable>() {
        @Override public Item$$Parcelable createFromParcel(Parcel parcel) {
            return new Item$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public Item$$Parcelable[] newArray(int size) {
            return new Item$$Parcelable[size];
        }
    };

    public Item$$Parcelable(Item item) {
        this.item = item;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(item, parcel, flags, new IdentityCollection());
    }

    public static void write(Item item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(item));
        parcel.writeString(item.id);
        parcel.writeString(item.title);
        parcel.writeString(item.imageUrl);
        parcel.writeValue(item.quantity);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public Item getParcel() {
        return item;
    }

    public static Item read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Item item = new Item();
        identityMap.put(reservation, item);
        item.id = parcel.readString();
        item.title = parcel.readString();
        item.imageUrl = parcel.readString();
        item.quantity = (Integer) parcel.readValue(Integer.class.getClassLoader());
        identityMap.put(identity, item);
        return item;
    }
}
