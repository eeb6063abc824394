/*
 * Copies a TextFieldModel into a Parcel and rebuilds it. The order is the identity number,
 * validator, field definition, help text, name, label, type name, value and required flag. The
 * validator and the definition go through their own writers with the shared IdentityCollection. On
 * read, setDefinition runs after setValidator and replaces the validator just read whenever the
 * definition carries a validator response.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable;
import com.evtenix.shopper.android.enums.FieldTypes;
import com.evtenix.shopper.android.ui.dynaform.model.validator.TextValidator$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TextFieldModel$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel> {

    /**
     * The wrapped field: set by the constructor and returned by getParcel.
     */
    private com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel textFieldModel$$0;

    public TextFieldModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel textFieldModel$$2) {
        textFieldModel$$0 = textFieldModel$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$5, int flags) {
        // Identity numbers are local to this write, since the collection starts empty.
        write(textFieldModel$$0, parcel$$5, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel textFieldModel$$4, Parcel parcel$$6, int flags, IdentityCollection identityMap$$4) {
        int identity$$6 = identityMap$$4.getKey(textFieldModel$$4);
        // A field already written in this pass is sent only as its identity number.
        if (identity$$6 != -1) {
            parcel$$6.writeInt(identity$$6);
        } else {
            parcel$$6.writeInt(identityMap$$4.put(textFieldModel$$4));
            // The validator is written first, so read must take it first as well.
            TextValidator$$Parcelable.write(textFieldModel$$4.getValidator(), parcel$$6, flags, identityMap$$4);
            FieldDefinitionResponse$$Parcelable.write(textFieldModel$$4.getDefinition(), parcel$$6, flags, identityMap$$4);
            parcel$$6.writeString(textFieldModel$$4.getHelpText());
            parcel$$6.writeString(textFieldModel$$4.getName());
            parcel$$6.writeString(textFieldModel$$4.getLabel());
            // The type is written as its constant name, or as null.
            parcel$$6.writeString(textFieldModel$$4.getType() == null ? null : textFieldModel$$4.getType().name());
            parcel$$6.writeString(textFieldModel$$4.getValue());
            // The Boolean needs two states plus null. Null is one int -1; otherwise the ints are 1
            // and then 1 for true or 0 for false, so false writes 1, 0.
            if (textFieldModel$$4.getRequired() == null) {
                parcel$$6.writeInt(-1);
            } else {
                parcel$$6.writeInt(1);
                parcel$$6.writeInt(textFieldModel$$4.getRequired() ? 1 : 0);
            }
        }
    }

    @Override
    public com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel getParcel() {
        return textFieldModel$$0;
    }

    public static com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel read(Parcel parcel$$7, IdentityCollection identityMap$$5) {
        int identity$$7 = parcel$$7.readInt();
        // A known identity returns the field built earlier in this parcel; a reserved one would be
        // unfinished, so it throws.
        if (identityMap$$5.containsKey(identity$$7)) {
            if (identityMap$$5.isReserved(identity$$7)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel) identityMap$$5.get(identity$$7);
        }
        int key$$3 = identityMap$$5.reserve();
        com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel textFieldModel$$3 = new com.evtenix.shopper.android.ui.dynaform.model.TextFieldModel();
        // The empty field is registered before the nested validator and definition are read, so
        // back references resolve to it.
        identityMap$$5.put(key$$3, textFieldModel$$3);
        textFieldModel$$3.setValidator(TextValidator$$Parcelable.read(parcel$$7, identityMap$$5));
        // setDefinition may replace the validator set on the line above with one built from the
        // definition.
        textFieldModel$$3.setDefinition(FieldDefinitionResponse$$Parcelable.read(parcel$$7, identityMap$$5));
        textFieldModel$$3.setHelpText(parcel$$7.readString());
        textFieldModel$$3.setName(parcel$$7.readString());
        textFieldModel$$3.setLabel(parcel$$7.readString());
        String type = parcel$$7.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that is not a FieldTypes
        // constant.
        textFieldModel$$3.setType(type == null ? null : (FieldTypes) Enum.valueOf(FieldTypes.class, type));
        textFieldModel$$3.setValue(parcel$$7.readString());
        // The conditional evaluates only one branch. Null reads one int, -1, while a set flag
        // reads two: for 1, 0 the first readInt gives 1 and the second gives 0, so false.
        textFieldModel$$3.setRequired(parcel$$7.readInt() < 0 ? null : parcel$$7.readInt() == 1);
        // The finished field is registered again under the identity number read first.
        identityMap$$5.put(identity$$7, textFieldModel$$3);
        return textFieldModel$$3;
    }

    public static final Parcelable.Creator<TextFieldModel$$Parcelable> CREATOR = new Parcelable.Creator<TextFieldModel$$Parcelable>() {
        @Override
        public TextFieldModel$$Parcelable[] newArray(int size) {
            return new TextFieldModel$$Parcelable[size];
        }

        @Override
        public TextFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel matches writeToParcel.
            return new TextFieldModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
