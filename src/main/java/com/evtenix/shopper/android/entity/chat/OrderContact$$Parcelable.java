/*
 * Converts an OrderContact to and from a Parcel for the Parceler library. writeToParcel and the
 * CREATOR start a fresh IdentityCollection and call the static write and read. These record each
 * contact's key, so a contact seen again in the same pass is written as its key alone. A record is
 * an int key, the int role, then avatarUrl, fullName and id as strings, and read consumes them in
 * that same order.
 */
package com.evtenix.shopper.android.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderContact$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.chat.OrderContact> {

    private com.evtenix.shopper.android.entity.chat.OrderContact orderContact$$0;

    public OrderContact$$Parcelable(com.evtenix.shopper.android.entity.chat.OrderContact orderContact$$2) {
        orderContact$$0 = orderContact$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(orderContact$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.entity.chat.OrderContact orderContact$$1,
                             android.os.Parcel parcel$$1,
                             int flags$$0,
                             IdentityCollection identityMap$$0) {
        // -1 means the contact has not been written in this pass; otherwise only the earlier key
        // is written.
        int identity$$0 = identityMap$$0.getKey(orderContact$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(orderContact$$1));
            // The role goes out as its raw int, 0 to 3 for contacts built by the OrderContact
            // factories, and comes back unchanged.
            parcel$$1.writeInt(orderContact$$1.role);
            parcel$$1.writeString(orderContact$$1.avatarUrl);
            parcel$$1.writeString(orderContact$$1.fullName);
            parcel$$1.writeString(orderContact$$1.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evtenix.shopper.android.entity.chat.OrderContact getParcel() {
        return orderContact$$0;
    }

    public static com.evtenix.shopper.android.entity.chat.OrderContact read(android.os.Parcel parcel$$3,
                                                                                  IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved key belongs to a contact still under construction, so reading stops
            // rather than return a partly filled object.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.entity.chat.OrderContact)identityMap$$1.get(identity$$1));
        } else {
            int key$$0 = identityMap$$1.reserve();
            com.evtenix.shopper.android.entity.chat.OrderContact orderContact$$4 = new com.evtenix.shopper.android.entity.chat.OrderContact();
            // Registering the empty contact before reading its fields, and again under the parcel
            // key at the end, lets repeated keys resolve to one instance.
            identityMap$$1.put(key$$0, orderContact$$4);
            orderContact$$4.role = parcel$$3.readInt();
            orderContact$$4.avatarUrl = parcel$$3.readString();
            orderContact$$4.fullName = parcel$$3.readString();
            orderContact$$4.id = parcel$$3.readString();
            identityMap$$1.put(identity$$1, orderContact$$4);
            return orderContact$$4;
        }
    }

    public static final Parcelable.Creator<OrderContact$$Parcelable> CREATOR
            = new Parcelable.Creator<OrderContact$$Parcelable>() {
        @Override
        public OrderContact$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new OrderContact$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public OrderContact$$Parcelable[] newArray(int size) {
            return new OrderContact$$Parcelable[size];
        }
    };
}
