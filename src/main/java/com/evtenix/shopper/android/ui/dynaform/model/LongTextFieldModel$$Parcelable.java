/*
 * Turns a LongTextFieldModel into Parcel data and back. Write and read follow one sequence:
 * identity key, text validator, definition, help text, name, label, type name, value, required
 * flag. The nested validator and definition go through their own wrappers with the shared identity
 * map. writeToParcel and the CREATOR begin with a new map, while an enclosing wrapper calling the
 * static methods passes its own.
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

public class LongTextFieldModel$$Parcelable
    implements Parcelable, ParcelWrapper<LongTextFieldModel>
{

    private LongTextFieldModel longTextFieldModel$$0;

    public static final LongTextFieldModel$$Parcelable.Creator<LongTextFieldModel$$Parcelable> CREATOR = new Creator<LongTextFieldModel$$Parcelable>() {


        @SuppressWarnings("unchecked")
        @Override
        public LongTextFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new identity map, since keys in this parcel are only meaningful among
            // themselves.
            return new LongTextFieldModel$$Parcelable(LongTextFieldModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public LongTextFieldModel$$Parcelable[] newArray(int size) {
            return new LongTextFieldModel$$Parcelable[size] ;
        }

    }
    ;

    public LongTextFieldModel$$Parcelable(LongTextFieldModel longTextFieldModel) {
        this.longTextFieldModel$$0 = longTextFieldModel;
    }

    // Instances already read are resolved through the identity map instead of being rebuilt.
    public static LongTextFieldModel read(Parcel parcel, IdentityCollection identityMap) {
        // The identity key comes first; one already mapped refers to a model read earlier in this
        // parcel.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key marks a model still being built, so the read fails instead of
            // returning it.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((LongTextFieldModel) identityMap .get(identity));
        }
        // Reserving and registering the blank model before the nested reads lets a validator or
        // definition that points back here get this same instance.
        int reservedKey = identityMap .reserve();
        LongTextFieldModel longTextFieldModel = new LongTextFieldModel();
        identityMap .put(reservedKey, longTextFieldModel);
        // The validator is read before the definition, and setDefinition rebuilds the validator
        // whenever the definition has a validator block, so the one read here is kept only when
        // that block is absent.
        longTextFieldModel .setValidator(TextValidator$$Parcelable.read(parcel, identityMap));
        longTextFieldModel .setDefinition(FieldDefinitionResponse$$Parcelable.read(parcel, identityMap));
        longTextFieldModel .setHelpText(parcel .readString());
        longTextFieldModel .setName(parcel .readString());
        longTextFieldModel .setLabel(parcel .readString());
        String typeName;
        typeName = parcel .readString();
        // A null name gives a null type; a name outside FieldTypes makes Enum.valueOf throw
        // IllegalArgumentException.
        longTextFieldModel .setType(typeName == null ? null : ((FieldTypes) Enum.valueOf(FieldTypes.class , typeName)));
        longTextFieldModel .setValue(parcel .readString());
        // When not null, two ints are read: a marker, then 0 or 1. Example: false is stored as 1,
        // 0, read as marker 1 then 0 == 1, giving false.
        longTextFieldModel .setRequired(((parcel .readInt() < 0)?null:(parcel .readInt()==1)));
        // Registers the finished model under the parcel's own key for later back-references.
        identityMap .put(identity, longTextFieldModel);
        return longTextFieldModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write uses a fresh map, so only references within this model tree are
        // shared.
        write(longTextFieldModel$$0, parcel, flags, new IdentityCollection());
    }

    // Instances already written are stored as a reference to their identity key.
    public static void write(LongTextFieldModel longTextFieldModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this map has not yet seen the model.
        int key = identityMap .getKey(longTextFieldModel);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The model is recorded and its new key written before the nested validator and
            // definition, so a back-reference from them is written as that key only.
            parcel .writeInt(identityMap .put(longTextFieldModel));
            TextValidator$$Parcelable.write(longTextFieldModel .getValidator(), parcel, flags, identityMap);
            FieldDefinitionResponse$$Parcelable.write(longTextFieldModel .getDefinition(), parcel, flags, identityMap);
            parcel .writeString(longTextFieldModel .getHelpText());
            parcel .writeString(longTextFieldModel .getName());
            parcel .writeString(longTextFieldModel .getLabel());
            FieldTypes type = longTextFieldModel .getType();
            // The constant's name is written, or null when no type is set.
            parcel .writeString(type == null ? null : type.name());
            parcel .writeString(longTextFieldModel .getValue());
            // A null flag writes -1 alone, and the reader then takes one int instead of two.
            if (longTextFieldModel .getRequired() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((longTextFieldModel .getRequired())?1 : 0));
            }
        }
    }

    @Override
    public LongTextFieldModel getParcel() {
        return longTextFieldModel$$0;
    }

}
