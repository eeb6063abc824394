/*
 * Writes a BarcodeTypes value to a Parcel as an identity key followed by its constant name, and
 * rebuilds it from the same pair. The static write and read take a shared IdentityCollection so
 * enclosing wrappers can embed the value. writeToParcel and CREATOR each start a fresh collection
 * for a standalone parcel.
 */
package com.evtenix.shopper.android.enums;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BarcodeTypes$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.enums.BarcodeTypes>
{

    private com.evtenix.shopper.android.enums.BarcodeTypes barcodeTypes$$1;
    public static final Creator<BarcodeTypes$$Parcelable> CREATOR = new Creator<BarcodeTypes$$Parcelable>() {


        public BarcodeTypes$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new BarcodeTypes$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public BarcodeTypes$$Parcelable[] newArray(int size) {
            return new BarcodeTypes$$Parcelable[size] ;
        }

    }
    ;

    public BarcodeTypes$$Parcelable(com.evtenix.shopper.android.enums.BarcodeTypes barcodeTypes$$2) {
        barcodeTypes$$1 = barcodeTypes$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(barcodeTypes$$1, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A value already keyed in this pass is written as its key alone. Otherwise a new key is
     * stored, followed by the name, or by a null string for null.
     */
    public static void write(com.evtenix.shopper.android.enums.BarcodeTypes barcodeTypes$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int key$$4 = identityCollection$$0 .getKey(barcodeTypes$$2);
        if ((key$$4 != -1)) {
            parcel$$1 .writeInt(key$$4);
            return ;
        }
        key$$4 = identityCollection$$0 .put(barcodeTypes$$2);
        parcel$$1 .writeInt(key$$4);
        parcel$$1 .writeString(((barcodeTypes$$2) == null?null:barcodeTypes$$2 .name()));
    }

    public com.evtenix.shopper.android.enums.BarcodeTypes getParcel() {
        return barcodeTypes$$1;
    }

    /**
     * No slot is reserved before reading, unlike the object wrappers, because an enum has no
     * fields that could point back to it.
     */
    public static com.evtenix.shopper.android.enums.BarcodeTypes read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int id$$1 = parcel$$2 .readInt();
        // A key seen earlier returns the value decoded then; a reserved key signals a construction
        // loop.
        if (identityCollection$$1 .containsKey(id$$1)) {
            if (identityCollection$$1 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.enums.BarcodeTypes) identityCollection$$1 .get(id$$1));
        }
        com.evtenix.shopper.android.enums.BarcodeTypes barcodeTypes$$3;
        String enumTmp$$0 = parcel$$2 .readString();
        // A null string restores null. A name matching no constant makes Enum.valueOf throw
        // IllegalArgumentException.
        barcodeTypes$$3 = ((enumTmp$$0 == null)?null:Enum.valueOf(com.evtenix.shopper.android.enums.BarcodeTypes.class, enumTmp$$0));
        // Recording the result lets later occurrences in the same parcel, written as bare keys,
        // resolve to this value.
        identityCollection$$1 .put(id$$1, barcodeTypes$$3);
        com.evtenix.shopper.android.enums.BarcodeTypes barcodeTypes$$1 = barcodeTypes$$3;
        return barcodeTypes$$1;
    }

    public int describeContents() {
        return  0;
    }

}
