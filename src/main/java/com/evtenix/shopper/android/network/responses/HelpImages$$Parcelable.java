/*
 * Parcels a HelpImages through the Parceler runtime. write puts an identity key, then helpText and
 * imageUrl, and read takes them back in that same order. An instance already seen in the
 * IdentityCollection is written as its key alone, and read returns the object already built for
 * that key.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HelpImages$$Parcelable implements Parcelable, ParcelWrapper<HelpImages> {

    private HelpImages helpImages$$0;

    public HelpImages$$Parcelable(HelpImages helpImages$$0) {
        this.helpImages$$0 = helpImages$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(helpImages$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(HelpImages helpImages$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means this instance is new to the collection. Any other key is written alone as a
        // back reference.
        int identity$$0 = identityMap$$0.getKey(helpImages$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(helpImages$$1));
            // helpText goes before imageUrl, the reverse of the field order in HelpImages, and
            // read must keep this order.
            parcel$$1.writeString(helpImages$$1.helpText);
            parcel$$1.writeString(helpImages$$1.imageUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public HelpImages getParcel() {
        return helpImages$$0;
    }

    public static final Creator<HelpImages$$Parcelable> CREATOR = new Creator<HelpImages$$Parcelable>() {

        @Override
        public HelpImages$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level parcel gets a fresh IdentityCollection.
            return new HelpImages$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public HelpImages$$Parcelable[] newArray(int size) {
            return new HelpImages$$Parcelable[size];
        }
    };

    public static HelpImages read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A key that is still reserved belongs to an instance being built, so reading stops
            // here.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HelpImages) identityMap$$1.get(identity$$1);
        } else {
            // The new object is registered under a reserved key before its strings are read. It is
            // then stored under the parcel's key identity$$1 at the end.
            int key$$0 = identityMap$$1.reserve();
            HelpImages helpImages$$2 = new HelpImages();
            identityMap$$1.put(key$$0, helpImages$$2);
            helpImages$$2.helpText = parcel$$3.readString();
            helpImages$$2.imageUrl = parcel$$3.readString();
            identityMap$$1.put(identity$$1, helpImages$$2);
            return helpImages$$2;
        }
    }
}
