/*
 * Converts a NumericFieldModel to Parcel data and back. Besides the identity key it stores the
 * definition and the common field data: help text, name, label, type, value and required flag. The
 * validator and formatter are not written; reading the definition and passing it to setDefinition
 * rebuilds them. Read takes the values in the order write puts them out, with one identity map
 * shared by the nested definition.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable;
import com.evtenix.shopper.android.enums.FieldTypes;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NumericFieldModel$$Parcelable
    implements Parcelable, ParcelWrapper<NumericFieldModel>
{

    private NumericFieldModel numericFieldModel$$0;

    public static final NumericFieldModel$$Parcelable.Creator<NumericFieldModel$$Parcelable> CREATOR = new Creator<NumericFieldModel$$Parcelable>() {


        @SuppressWarnings("unchecked")
        @Override
        public NumericFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read begins with an empty identity map.
            return new NumericFieldModel$$Parcelable(NumericFieldModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NumericFieldModel$$Parcelable[] newArray(int size) {
            return new NumericFieldModel$$Parcelable[size] ;
        }

    }
    ;

    public NumericFieldModel$$Parcelable(NumericFieldModel numericFieldModel) {
        this.numericFieldModel$$0 = numericFieldModel;
    }

    // Instances already read are resolved through the identity map instead of being rebuilt.
    public static NumericFieldModel read(Parcel parcel, IdentityCollection identityMap) {
        // The identity key leads; one already mapped stands for a model read earlier in this
        // parcel.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved key belongs to a model still under construction, so the read aborts with
            // an exception.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NumericFieldModel) identityMap .get(identity));
        }
        // Registering the blank model before the nested definition is read lets a reference back
        // to it resolve to this instance.
        int reservedKey = identityMap .reserve();
        NumericFieldModel numericFieldModel = new NumericFieldModel();
        identityMap .put(reservedKey, numericFieldModel);
        // This must stay the first read, because write puts the definition first.
        numericFieldModel .setDefinition(FieldDefinitionResponse$$Parcelable.read(parcel, identityMap));
        numericFieldModel .setHelpText(parcel .readString());
        numericFieldModel .setName(parcel .readString());
        numericFieldModel .setLabel(parcel .readString());
        String typeName;
        typeName = parcel .readString();
        // A null name gives a null type; a name outside FieldTypes makes Enum.valueOf throw
        // IllegalArgumentException.
        numericFieldModel .setType(typeName == null ? null : ((FieldTypes) Enum.valueOf(FieldTypes.class , typeName)));
        numericFieldModel .setValue(parcel .readString());
        // Takes one int for null (-1) and two otherwise. Example: true is stored as 1, 1; marker 1
        // is not below 0, then 1 == 1 gives true.
        numericFieldModel .setRequired(((parcel .readInt() < 0)?null:(parcel .readInt()==1)));
        // Files the finished model under the parcel's key so later references return it.
        identityMap .put(identity, numericFieldModel);
        return numericFieldModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per top-level write limits shared-instance detection to this model tree.
        write(numericFieldModel$$0, parcel, flags, new IdentityCollection());
    }

    // Instances already written are stored as a reference to their identity key.
    public static void write(NumericFieldModel numericFieldModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the model has not been written through this map.
        int key = identityMap .getKey(numericFieldModel);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // The model is recorded and its new key written before the nested definition, so a
            // back-reference from it becomes a key only.
            parcel .writeInt(identityMap .put(numericFieldModel));
            FieldDefinitionResponse$$Parcelable.write(numericFieldModel .getDefinition(), parcel, flags, identityMap);
            parcel .writeString(numericFieldModel .getHelpText());
            parcel .writeString(numericFieldModel .getName());
            parcel .writeString(numericFieldModel .getLabel());
            FieldTypes type = numericFieldModel .getType();
            parcel .writeString(type == null ? null : type.name());
            parcel .writeString(numericFieldModel .getValue());
            // Null writes a lone -1, matching the reader's single int for that case.
            if (numericFieldModel .getRequired() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((numericFieldModel .getRequired())?1 : 0));
            }
        }
    }

    @Override
    public NumericFieldModel getParcel() {
        return numericFieldModel$$0;
    }

}
