/*
 * Flattens a SampleResponse into an Android Parcel and rebuilds it from one, as a Parceler
 * wrapper. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. Nested wrappers also call write and read with that shared collection, so
 * an object met twice is written once and afterwards only as its integer key. read must consume
 * the fields in the order write emits them: reason, item, orderId, stockUnits, state, then the
 * reject reason list.
 */
package com.evtenix.shopper.android.entity.responses.sampling;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SampleResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.sampling.SampleResponse>
{

    private com.evtenix.shopper.android.entity.responses.sampling.SampleResponse sampleResponse$$1;
    public static final Creator<SampleResponse$$Parcelable> CREATOR = new Creator<SampleResponse$$Parcelable>() {


        // Each top-level unparcel gets its own identity table, so keys from one parcel never match
        // objects from another.
        public SampleResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SampleResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public SampleResponse$$Parcelable[] newArray(int size) {
            return new SampleResponse$$Parcelable[size] ;
        }

    }
    ;

    public SampleResponse$$Parcelable(com.evtenix.shopper.android.entity.responses.sampling.SampleResponse sampleResponse$$2) {
        sampleResponse$$1 = sampleResponse$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(sampleResponse$$1, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Every object begins with an int. A key already known in this pass is written alone, and
     * nothing else follows. Otherwise a new key is stored before the fields, so nested references
     * back to this object resolve to it.
     */
    public static void write(com.evtenix.shopper.android.entity.responses.sampling.SampleResponse sampleResponse$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$2) {
        int key$$75 = identityCollection$$2 .getKey(sampleResponse$$2);
        if ((key$$75 != -1)) {
            parcel$$1 .writeInt(key$$75);
            return ;
        }
        key$$75 = identityCollection$$2 .put(sampleResponse$$2);
        parcel$$1 .writeInt(key$$75);
        // Nested objects go through their own wrappers with the same collection, so keys stay
        // unique across the whole object graph.
        SampleRejectReasonResponse$$Parcelable.write(sampleResponse$$2 .reason, parcel$$1, (flags), identityCollection$$2);
        Item$$Parcelable.write(((com.evtenix.shopper.android.entity.responses.sampling.Item) sampleResponse$$2 .item), parcel$$1, (flags), identityCollection$$2);
        parcel$$1 .writeString(sampleResponse$$2 .orderId);
        // A nullable Integer uses a marker: -1 for null, or else 1 followed by the value. For
        // example, 5 units becomes the ints 1, 5.
        if ((sampleResponse$$2 .stockUnits == null)) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(sampleResponse$$2 .stockUnits);
        }
        parcel$$1 .writeString(((sampleResponse$$2 .state) == null?null:sampleResponse$$2 .state.name()));
        // The list is prefixed by its size, or by -1 for a null list. An empty list writes 0 and
        // nothing after it.
        if ((sampleResponse$$2 .rejectReasons == null)) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(sampleResponse$$2 .rejectReasons.size());
            for (SampleRejectReasonResponse sampleRejectReasonResponse$$0 : sampleResponse$$2 .rejectReasons) {
                SampleRejectReasonResponse$$Parcelable.write(sampleRejectReasonResponse$$0, parcel$$1, (flags), identityCollection$$2);
            }
        }
    }

    public com.evtenix.shopper.android.entity.responses.sampling.SampleResponse getParcel() {
        return sampleResponse$$1;
    }

    /**
     * Mirrors write: a key already in the table returns the object built earlier, so shared
     * references stay shared after unparcelling.
     */
    public static com.evtenix.shopper.android.entity.responses.sampling.SampleResponse read(Parcel parcel$$4, IdentityCollection identityCollection$$3) {
        int id$$20 = parcel$$4 .readInt();
        if (identityCollection$$3 .containsKey(id$$20)) {
            // A key that is reserved but not yet filled means this object is still being built
            // further up the same read chain.
            if (identityCollection$$3 .isReserved(id$$20)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.entity.responses.sampling.SampleResponse) identityCollection$$3 .get(id$$20));
        }
        // The object is registered before its fields are read, so nested data pointing back to it
        // can find it.
        int realId$$0 = identityCollection$$3 .reserve();
        com.evtenix.shopper.android.entity.responses.sampling.SampleResponse sampleResponse$$3 = new com.evtenix.shopper.android.entity.responses.sampling.SampleResponse();
        identityCollection$$3 .put(realId$$0, sampleResponse$$3);
        sampleResponse$$3 .reason = SampleRejectReasonResponse$$Parcelable.read(parcel$$4, identityCollection$$3);
        sampleResponse$$3 .item = Item$$Parcelable.read(parcel$$4, identityCollection$$3);
        sampleResponse$$3 .orderId = parcel$$4 .readString();
        // Reads the marker first, then reads the value only when the marker is non-negative,
        // matching the two ints write emits.
        sampleResponse$$3 .stockUnits = ((parcel$$4 .readInt() < 0)?null:parcel$$4 .readInt());
        String enumTmp$$1 = parcel$$4 .readString();
        sampleResponse$$3 .state = ((enumTmp$$1 == null)?null:Enum.valueOf(com.evtenix.shopper.android.entity.responses.sampling.SampleResponse.State.class, enumTmp$$1));
        int count$$3 = parcel$$4 .readInt();
        // A count of -1 restores null, and a count of zero yields an empty list rather than null.
        if ((count$$3 >= 0)) {
            List<SampleRejectReasonResponse> list$$11 = new ArrayList<SampleRejectReasonResponse>();
            for (int i$$11 = 0; (i$$11 <count$$3); i$$11++) {
                list$$11 .add(SampleRejectReasonResponse$$Parcelable.read(parcel$$4, identityCollection$$3));
            }
            sampleResponse$$3 .rejectReasons = list$$11;
        } else {
            sampleResponse$$3 .rejectReasons = null;
        }
        // Also files the object under the key read from the parcel, which later back-references in
        // the same parcel use.
        identityCollection$$3 .put(id$$20, sampleResponse$$3);
        return sampleResponse$$3;
    }

    public int describeContents() {
        return  0;
    }

}
