package com.evtenix.shopper.android.entity.responses.formgenerator;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for FieldResponse; read takes the fields in the order write puts them.
 */
public class FieldResponse$$Parcelable implements Parcelable, ParcelWrapper<FieldResponse> {
    private final FieldResponse fieldResponse;

    public static final Parcelable.Creator<FieldResponse$$Parcelable> CREATOR = new Parcelable.Creator<FieldResponse$$Parcelable>() {
        @Override public FieldResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new FieldResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public FieldResponse$$Parcelable[] newArray(int size) {
            return new FieldResponse$$Parcelable[size];
        }
    };

    public FieldResponse$$Parcelable(FieldResponse fieldResponse) {
        this.fieldResponse = fieldResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(fieldResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(FieldResponse fieldResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(fieldResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(fieldResponse));
        parcel.writeString(fieldResponse.type);
        parcel.writeString(fieldResponse.name);
        parcel.writeString(fieldResponse.label);
        parcel.writeString(fieldResponse.helpText);
        parcel.writeValue(fieldResponse.required);
        FieldDefinitionResponse$$Parcelable.write(fieldResponse.definitionResponse, parcel, flags, identityMap);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public FieldResponse getParcel() {
        return fieldResponse;
    }

    public static FieldResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        FieldResponse fieldResponse = new FieldResponse();
        identityMap.put(reservation, fieldResponse);
        fieldResponse.type = parcel.readString();
        fieldResponse.name = parcel.readString();
        fieldResponse.label = parcel.readString();
        fieldResponse.helpText = parcel.readString();
        fieldResponse.required = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        fieldResponse.definitionResponse = FieldDefinitionResponse$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, fieldResponse);
        return fieldResponse;
    }
}
