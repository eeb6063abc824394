/*
 * Converts a MoneyFieldModel to Parcel data and back. Only the definition and the common field
 * data are stored: identity key, definition, help text, name, label, type, value, required. The
 * validator and currency code are not written; they come back only when setDefinition runs on the
 * definition read from the parcel. Read mirrors write step for step and shares one identity map
 * with the nested definition.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable;
import com.evtenix.shopper.android.enums.FieldTypes;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MoneyFieldModel$$Parcelable
    implements Parcelable, ParcelWrapper<MoneyFieldModel>
{

    private MoneyFieldModel moneyFieldModel$$0;

    public static final MoneyFieldModel$$Parcelable.Creator<MoneyFieldModel$$Parcelable> CREATOR = new Creator<MoneyFieldModel$$Parcelable>() {


        @SuppressWarnings("unchecked")
        @Override
        public MoneyFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map for each top-level read; keys from other parcels do not apply.
            return new MoneyFieldModel$$Parcelable(MoneyFieldModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MoneyFieldModel$$Parcelable[] newArray(int size) {
            return new MoneyFieldModel$$Parcelable[size] ;
        }

    }
    ;

    public MoneyFieldModel$$Parcelable(MoneyFieldModel moneyFieldModel) {
        this.moneyFieldModel$$0 = moneyFieldModel;
    }

    // Instances already read are resolved through the identity map instead of being rebuilt.
    public static MoneyFieldModel read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is the identity key; a key already mapped means the model was read
        // earlier in this parcel.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A still-reserved key means that model is unfinished, so reading ends with an
            // exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MoneyFieldModel) identityMap .get(identity));
        }
        // The blank model is registered before the nested definition is read, so a back-reference
        // from it resolves to this instance.
        int reservedKey = identityMap .reserve();
        MoneyFieldModel moneyFieldModel = new MoneyFieldModel();
        identityMap .put(reservedKey, moneyFieldModel);
        // A model that was written without a definition reads back a null one, which
        // setDefinition accepts.
        moneyFieldModel .setDefinition(FieldDefinitionResponse$$Parcelable.read(parcel, identityMap));
        moneyFieldModel .setHelpText(parcel .readString());
        moneyFieldModel .setName(parcel .readString());
        moneyFieldModel .setLabel(parcel .readString());
        String typeName;
        typeName = parcel .readString();
        // Null names restore a null type; an unknown name makes Enum.valueOf throw
        // IllegalArgumentException.
        moneyFieldModel .setType(typeName == null ? null : ((FieldTypes) Enum.valueOf(FieldTypes.class , typeName)));
        moneyFieldModel .setValue(parcel .readString());
        // Reads a marker, then, when the marker is not below 0, a 1 for true or 0 for false.
        moneyFieldModel .setRequired(((parcel .readInt() < 0)?null:(parcel .readInt()==1)));
        // Files the completed model under the parcel's key for later references in this parcel.
        identityMap .put(identity, moneyFieldModel);
        return moneyFieldModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(moneyFieldModel$$0, parcel, flags, new IdentityCollection());
    }

    // Instances already written are stored as a reference to their identity key.
    public static void write(MoneyFieldModel moneyFieldModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for a model this map has not written yet.
        int key = identityMap .getKey(moneyFieldModel);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The new key is written and the model recorded before the nested definition, so a
            // reference back from it is stored as a key only.
            parcel .writeInt(identityMap .put(moneyFieldModel));
            FieldDefinitionResponse$$Parcelable.write(moneyFieldModel .getDefinition(), parcel, flags, identityMap);
            parcel .writeString(moneyFieldModel .getHelpText());
            parcel .writeString(moneyFieldModel .getName());
            parcel .writeString(moneyFieldModel .getLabel());
            FieldTypes type = moneyFieldModel .getType();
            parcel .writeString(type == null ? null : type.name());
            parcel .writeString(moneyFieldModel .getValue());
            // Null writes only -1; true writes 1, 1 and false writes 1, 0.
            if (moneyFieldModel .getRequired() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((moneyFieldModel .getRequired())?1 : 0));
            }
        }
    }

    @Override
    public MoneyFieldModel getParcel() {
        return moneyFieldModel$$0;
    }

}
