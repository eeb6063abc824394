/*
 * Wraps a ScanSource so Android can pass it through a Parcel: its validator string and its barcode
 * type, stored as the enum name, are written and then read back in the same order. The Creator and
 * writeToParcel each start a fresh IdentityCollection and hand off to the static write and read.
 * Other wrappers can also call these with a shared collection. The collection gives each object an
 * integer key, so an instance met a second time is written as its key alone and is read back as
 * that same instance.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.BarcodeTypes;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScanSource$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.ScanSource>
{

    /**
     * The wrapped instance, set by the constructor and returned unchanged by getParcel.
     */
    private com.evtenix.shopper.android.network.responses.ScanSource scanSource$$0;

    /**
     * Android looks this public static field up by name when unparcelling, and each top-level read
     * here starts its own identity collection.
     */
    public static final Parcelable.Creator<com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable> CREATOR = new Parcelable.Creator<com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable>() {
            @Override
            public com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable createFromParcel(Parcel parcel$$2) {
                return new com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable(com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable.read(parcel$$2, new IdentityCollection()));
            }

            @Override
            public com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable[] newArray(int size) {
                return new com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable[size] ;
            }
        }
    ;

    public ScanSource$$Parcelable(com.evtenix.shopper.android.network.responses.ScanSource scanSource$$2) {
        scanSource$$0 = scanSource$$2;
    }

    @Override
    public int describeContents() {
        // Nothing in the record is a file descriptor, so no content flags are reported.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(scanSource$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.network.responses.ScanSource scanSource$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        // A key of -1 means this instance has not yet been written under this collection.
        int identity$$0 = identityMap$$0 .getKey(scanSource$$1);
        if (identity$$0  != (-1)) {
            parcel$$4 .writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new key; the key is written before the
            // fields so read can test it first.
            parcel$$4 .writeInt(identityMap$$0 .put(scanSource$$1));
            parcel$$4 .writeString(scanSource$$1 .validator);
            com.evtenix.shopper.android.enums.BarcodeTypes type$$0 = scanSource$$1 .type;
            // The enum goes in as its name, and null as a null string; read maps it back with
            // Enum.valueOf, which throws for a name that BarcodeTypes no longer has.
            parcel$$4 .writeString(((type$$0 == null)?null :type$$0 .name()));
        }
    }

    @Override
    public com.evtenix.shopper.android.network.responses.ScanSource getParcel() {
        return scanSource$$0;
    }

    public static com.evtenix.shopper.android.network.responses.ScanSource read(Parcel parcel$$6, IdentityCollection identityMap$$2) {
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$2 .containsKey(identity$$1)) {
            // A key that is only reserved points back into an object whose reading has not
            // finished, so the stream cannot be resolved.
            if (identityMap$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.network.responses.ScanSource)identityMap$$2 .get(identity$$1));
        } else {
            // A slot is reserved and filled before any field is read, so a reference met while
            // reading this record resolves to this instance.
            int pos$$0 = identityMap$$2 .reserve();
            com.evtenix.shopper.android.network.responses.ScanSource scanSource$$3 = new com.evtenix.shopper.android.network.responses.ScanSource();
            identityMap$$2 .put(pos$$0, scanSource$$3);
            // Fields must be read in exactly the order write emits them, validator then type, or
            // every later read in the parcel is misaligned.
            scanSource$$3 .validator = parcel$$6 .readString();
            String name$$1 = parcel$$6 .readString();
            scanSource$$3 .type = ((name$$1 == null)?null :Enum.valueOf(com.evtenix.shopper.android.enums.BarcodeTypes.class, name$$1));
            // The instance is also stored under the key taken from the stream, so later records
            // holding that key get this object back.
            identityMap$$2 .put(identity$$1, scanSource$$3);
            return scanSource$$3;
        }
    }

}
