/*
 * Writes a Specification to a Parcel and reads it back. It stores three strings, a Java-serialized
 * NumberFormatter and two lists, whose elements go through the FieldResponse and
 * ConsolidationRejectReason wrappers with the same IdentityCollection and flags. Each list is
 * written as a count followed by its elements, with -1 standing for a null list. Read rebuilds
 * either null or an ArrayList of that size. TaskGroupResponse$$Parcelable also calls the static
 * write and read, so a Specification nested in a group uses the group's identity keys.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason;
import com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason$$Parcelable;
import com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Specification$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.Specification>
{

    /**
     * The wrapped Specification, returned as-is by getParcel.
     */
    private com.evtenix.shopper.android.network.responses.Specification specification$$0;

    /**
     * Android locates this field by name; every top-level unparcel begins with an empty identity
     * collection.
     */
    public static final Parcelable.Creator<com.evtenix.shopper.android.network.responses.Specification$$Parcelable> CREATOR = new Parcelable.Creator<com.evtenix.shopper.android.network.responses.Specification$$Parcelable>() {
            @Override
            public com.evtenix.shopper.android.network.responses.Specification$$Parcelable createFromParcel(Parcel parcel$$6) {
                return new com.evtenix.shopper.android.network.responses.Specification$$Parcelable(com.evtenix.shopper.android.network.responses.Specification$$Parcelable.read(parcel$$6, new IdentityCollection()));
            }

            @Override
            public com.evtenix.shopper.android.network.responses.Specification$$Parcelable[] newArray(int size) {
                return new com.evtenix.shopper.android.network.responses.Specification$$Parcelable[size] ;
            }
        }
    ;

    public Specification$$Parcelable(com.evtenix.shopper.android.network.responses.Specification specification$$2) {
        specification$$0 = specification$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$7, int flags) {
        write(specification$$0, parcel$$7, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.network.responses.Specification specification$$1, Parcel parcel$$8, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this instance has not been written yet under this identity collection.
        int identity$$0 = identityMap$$0 .getKey(specification$$1);
        if (identity$$0  != (-1)) {
            parcel$$8 .writeInt(identity$$0);
        } else {
            // The new key comes before the fields so read can tell a first occurrence from a
            // repeat.
            parcel$$8 .writeInt(identityMap$$0 .put(specification$$1));
            // valueName is written before inputType, the reverse of their order in Specification;
            // read follows this write order, not the field order.
            parcel$$8 .writeString(specification$$1 .valueName);
            parcel$$8 .writeString(specification$$1 .inputType);
            // Java serialization is used here, outside the identity collection, so each
            // Specification gets its own NumberFormatter copy on read.
            parcel$$8 .writeSerializable(specification$$1 .numberFormatter);
            if (specification$$1 .fields == null) {
                // -1 marks a null list, while an empty list writes a count of 0, so the two stay
                // distinct after the round trip.
                parcel$$8 .writeInt((-1));
            } else {
                parcel$$8 .writeInt(specification$$1 .fields.size());
                for (com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse fieldResponse$$1 : specification$$1 .fields) {
                    // Each element is written through its own wrapper with this call's
                    // identityMap, so its record follows the count in list order.
                    com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse$$Parcelable.write(fieldResponse$$1, parcel$$8, flags$$0, identityMap$$0);
                }
            }
            // currencyCode sits between the two lists, and read takes it at the same point.
            parcel$$8 .writeString(specification$$1 .currencyCode);
            if (specification$$1 .rejectReasons == null) {
                parcel$$8 .writeInt((-1));
            } else {
                parcel$$8 .writeInt(specification$$1 .rejectReasons.size());
                for (com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason consolidationRejectReason$$1 : specification$$1 .rejectReasons) {
                    com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason$$Parcelable.write(consolidationRejectReason$$1, parcel$$8, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public com.evtenix.shopper.android.network.responses.Specification getParcel() {
        return specification$$0;
    }

    public static com.evtenix.shopper.android.network.responses.Specification read(Parcel parcel$$10, IdentityCollection identityMap$$2) {
        int identity$$1 = parcel$$10 .readInt();
        if (identityMap$$2 .containsKey(identity$$1)) {
            // The key is still only reserved, so the stream refers back into a record that is
            // still being read, and reading stops.
            if (identityMap$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.network.responses.Specification)identityMap$$2 .get(identity$$1));
        } else {
            // The slot is reserved and filled before the nested reads, so a back-reference from a
            // field or reject reason resolves to this instance.
            int pos$$0 = identityMap$$2 .reserve();
            com.evtenix.shopper.android.network.responses.Specification specification$$3 = new com.evtenix.shopper.android.network.responses.Specification();
            identityMap$$2 .put(pos$$0, specification$$3);
            specification$$3 .valueName = parcel$$10 .readString();
            specification$$3 .inputType = parcel$$10 .readString();
            // The cast assumes the serialized object is a NumberFormatter; any other type throws
            // ClassCastException.
            specification$$3 .numberFormatter = ((com.evtenix.shopper.android.network.responses.NumberFormatter)parcel$$10 .readSerializable());
            List<com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse> list$$1;
            int int$$1 = parcel$$10 .readInt();
            // Any negative count yields null. For example, a count of 0 gives an empty list, and a
            // count of 2 reads two FieldResponse records.
            if (int$$1 < 0) {
                list$$1 = null;
            } else {
                // The list is pre-sized to the count, which is already known from the stream.
                list$$1 = new ArrayList<com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse>(int$$1);
                for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                    com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse fieldResponse$$2 = com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse$$Parcelable.read(parcel$$10, identityMap$$2);
                    list$$1 .add(fieldResponse$$2);
                }
            }
            specification$$3 .fields = list$$1;
            specification$$3 .currencyCode = parcel$$10 .readString();
            // The reject-reason list uses the same count-then-elements layout as fields.
            List<com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason> list$$3;
            int int$$3 = parcel$$10 .readInt();
            if (int$$3 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason>(int$$3);
                for (int int$$2 = 0; int$$2 < int$$3; int$$2++) {
                    com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason consolidationRejectReason$$2 = com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason$$Parcelable.read(parcel$$10, identityMap$$2);
                    list$$3 .add(consolidationRejectReason$$2);
                }
            }
            specification$$3 .rejectReasons = list$$3;
            // The instance is also stored under the key from the stream, so later repeats of that
            // key return it.
            identityMap$$2 .put(identity$$1, specification$$3);
            return specification$$3;
        }
    }

}
