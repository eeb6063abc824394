/*
 * Copies a TimeFieldModel into a Parcel and rebuilds it. The order is the identity number, field
 * definition, help text, name, label, type name, value and required flag. The definition goes
 * through its own writer and reader with the shared IdentityCollection, so a definition shared
 * with other objects in the parcel is restored once. read must take values in exactly the order
 * write puts them.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable;
import com.evtenix.shopper.android.enums.FieldTypes;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeFieldModel$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel> {

    /**
     * The wrapped field: set by the constructor and returned by getParcel.
     */
    private com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel timeFieldModel$$0;

    public TimeFieldModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel timeFieldModel$$2) {
        timeFieldModel$$0 = timeFieldModel$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$5, int flags) {
        // The collection starts empty, so identity numbers are local to this write.
        write(timeFieldModel$$0, parcel$$5, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel timeFieldModel$$4, Parcel parcel$$6, int flags, IdentityCollection identityMap$$4) {
        // -1 means the field is new to this pass; a field already written is sent only as its
        // identity number.
        int identity$$6 = identityMap$$4.getKey(timeFieldModel$$4);
        if (identity$$6 != -1) {
            parcel$$6.writeInt(identity$$6);
        } else {
            // The identity number precedes the fields so read can register the field before
            // reading the definition.
            parcel$$6.writeInt(identityMap$$4.put(timeFieldModel$$4));
            FieldDefinitionResponse$$Parcelable.write(timeFieldModel$$4.getDefinition(), parcel$$6, flags, identityMap$$4);
            parcel$$6.writeString(timeFieldModel$$4.getHelpText());
            parcel$$6.writeString(timeFieldModel$$4.getName());
            parcel$$6.writeString(timeFieldModel$$4.getLabel());
            parcel$$6.writeString(timeFieldModel$$4.getType() == null ? null : timeFieldModel$$4.getType().name());
            parcel$$6.writeString(timeFieldModel$$4.getValue());
            // Null is written as one int -1; true or false as 1 followed by 1 or 0. True, for
            // example, writes 1, 1.
            if (timeFieldModel$$4.getRequired() == null) {
                parcel$$6.writeInt(-1);
            } else {
                parcel$$6.writeInt(1);
                parcel$$6.writeInt(timeFieldModel$$4.getRequired() ? 1 : 0);
            }
        }
    }

    @Override
    public com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel getParcel() {
        return timeFieldModel$$0;
    }

    public static com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel read(Parcel parcel$$7, IdentityCollection identityMap$$5) {
        int identity$$7 = parcel$$7.readInt();
        // A known identity returns the field already built in this parcel; a reserved one would be
        // unfinished, so reading throws.
        if (identityMap$$5.containsKey(identity$$7)) {
            if (identityMap$$5.isReserved(identity$$7)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel) identityMap$$5.get(identity$$7);
        }
        int key$$3 = identityMap$$5.reserve();
        com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel timeFieldModel$$3 = new com.evtenix.shopper.android.ui.dynaform.model.TimeFieldModel();
        // Registering the empty field first lets a back reference from the definition resolve to
        // it.
        identityMap$$5.put(key$$3, timeFieldModel$$3);
        timeFieldModel$$3.setDefinition(FieldDefinitionResponse$$Parcelable.read(parcel$$7, identityMap$$5));
        timeFieldModel$$3.setHelpText(parcel$$7.readString());
        timeFieldModel$$3.setName(parcel$$7.readString());
        timeFieldModel$$3.setLabel(parcel$$7.readString());
        String type = parcel$$7.readString();
        // An unknown type name makes Enum.valueOf throw IllegalArgumentException.
        timeFieldModel$$3.setType(type == null ? null : (FieldTypes) Enum.valueOf(FieldTypes.class, type));
        timeFieldModel$$3.setValue(parcel$$7.readString());
        // Only one branch runs: -1 reads a single int and gives null, while 1, 1 reads two ints
        // and gives true.
        timeFieldModel$$3.setRequired(parcel$$7.readInt() < 0 ? null : parcel$$7.readInt() == 1);
        // The finished field is registered again under the identity number read first.
        identityMap$$5.put(identity$$7, timeFieldModel$$3);
        return timeFieldModel$$3;
    }

    public static final Parcelable.Creator<TimeFieldModel$$Parcelable> CREATOR = new Parcelable.Creator<TimeFieldModel$$Parcelable>() {
        @Override
        public TimeFieldModel$$Parcelable[] newArray(int size) {
            return new TimeFieldModel$$Parcelable[size];
        }

        @Override
        public TimeFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel matches writeToParcel.
            return new TimeFieldModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
