/*
 * Writes a ContractTypes value to a Parcel as an identity key followed by its constant name, and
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

public class ContractTypes$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.enums.ContractTypes>
{

    private com.evtenix.shopper.android.enums.ContractTypes contractTypes$$1;
    public static final Creator<ContractTypes$$Parcelable> CREATOR = new Creator<ContractTypes$$Parcelable>() {


        public ContractTypes$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new ContractTypes$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public ContractTypes$$Parcelable[] newArray(int size) {
            return new ContractTypes$$Parcelable[size] ;
        }

    }
    ;

    public ContractTypes$$Parcelable(com.evtenix.shopper.android.enums.ContractTypes contractTypes$$2) {
        contractTypes$$1 = contractTypes$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(contractTypes$$1, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A value already keyed in this pass is written as its key alone. Otherwise a new key is
     * stored, followed by the name, or by a null string for null.
     */
    public static void write(com.evtenix.shopper.android.enums.ContractTypes contractTypes$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int key$$4 = identityCollection$$0 .getKey(contractTypes$$2);
        if ((key$$4 != -1)) {
            parcel$$1 .writeInt(key$$4);
            return ;
        }
        key$$4 = identityCollection$$0 .put(contractTypes$$2);
        parcel$$1 .writeInt(key$$4);
        parcel$$1 .writeString(((contractTypes$$2) == null?null:contractTypes$$2 .name()));
    }

    public com.evtenix.shopper.android.enums.ContractTypes getParcel() {
        return contractTypes$$1;
    }

    /**
     * No slot is reserved before reading, unlike the object wrappers, because an enum has no
     * fields that could point back to it.
     */
    public static com.evtenix.shopper.android.enums.ContractTypes read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int id$$1 = parcel$$2 .readInt();
        // A key seen earlier returns the value decoded then; a reserved key signals a construction
        // loop.
        if (identityCollection$$1 .containsKey(id$$1)) {
            if (identityCollection$$1 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.enums.ContractTypes) identityCollection$$1 .get(id$$1));
        }
        com.evtenix.shopper.android.enums.ContractTypes contractTypes$$3;
        String enumTmp$$0 = parcel$$2 .readString();
        // A null string restores null. A name matching no constant makes Enum.valueOf throw
        // IllegalArgumentException.
        contractTypes$$3 = ((enumTmp$$0 == null)?null:Enum.valueOf(com.evtenix.shopper.android.enums.ContractTypes.class, enumTmp$$0));
        // Recording the result lets later occurrences in the same parcel, written as bare keys,
        // resolve to this value.
        identityCollection$$1 .put(id$$1, contractTypes$$3);
        com.evtenix.shopper.android.enums.ContractTypes contractTypes$$1 = contractTypes$$3;
        return contractTypes$$1;
    }

    public int describeContents() {
        return  0;
    }

}
