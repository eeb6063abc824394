/*
 * Wraps a Pool for passing through an Android Parcel. write puts an identity int first: an
 * instance already seen in the same IdentityCollection is written as that id alone, otherwise a
 * fresh id is followed by id, poolingSequence and rejectable. read consumes the values in that
 * same order and, for an id it already holds, returns the instance built earlier. Each
 * writeToParcel call and each CREATOR read starts its own identity map.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Pool$$Parcelable
    implements Parcelable, ParcelWrapper<Pool>
{

    private Pool pool$$0;
    public final static Parcelable.Creator<Pool$$Parcelable> CREATOR = new Creator<Pool$$Parcelable>() {


        @Override
        public Pool$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Pool$$Parcelable(Pool$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Pool$$Parcelable[] newArray(int size) {
            return new Pool$$Parcelable[size] ;
        }

    };

    public Pool$$Parcelable(Pool pool$$1) {
        pool$$0 = pool$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(pool$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Pool pool, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$0 = identityMap$$1 .getKey(pool);
        // An id other than -1 means this Pool was already written in this pass, so only the id is
        // emitted.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(pool));
            // Parcel.writeString accepts null, and readString gives null back for it.
            parcel$$1 .writeString(pool.id);
            parcel$$1 .writeInt(pool.poolingSequence);
            // The boolean travels as 1 or 0; read treats only 1 as true, so any other int becomes
            // false.
            parcel$$1 .writeInt(pool.rejectable ? 1 : 0);
        }
    }

    @Override
    public Pool getParcel() {
        return pool$$0;
    }

    public static Pool read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        Pool pool$$0;
        int identity$$0 = parcel$$0 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Pool) identityMap$$0 .get(identity$$0);
        } else {
            // The new Pool is held under a reserved key while its fields are read, then stored
            // under the id taken from the parcel.
            int reserve$$1 = identityMap$$0 .reserve();
            pool$$0 = new Pool();
            identityMap$$0 .put(reserve$$1, pool$$0);
            // Order must match write: string id, then poolingSequence, then the rejectable flag.
            pool$$0.id = parcel$$0 .readString();
            pool$$0.poolingSequence = parcel$$0 .readInt();
            pool$$0.rejectable = parcel$$0 .readInt() == 1;
            identityMap$$0 .put(identity$$0, pool$$0);
            return pool$$0;
        }
    }

}
