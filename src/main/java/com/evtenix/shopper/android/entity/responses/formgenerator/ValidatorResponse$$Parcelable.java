package com.evtenix.shopper.android.entity.responses.formgenerator;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ValidatorResponse; read takes the fields in the order write puts them.
 */
public class ValidatorResponse$$Parcelable implements Parcelable, ParcelWrapper<ValidatorResponse> {
    private final ValidatorResponse validatorResponse;

    public static final Parcelable.Creator<ValidatorResponse$$Parcelable> CREATOR = new Parcelable.Creator<ValidatorResponse$$Parcelable>() {
        @Override public ValidatorResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ValidatorResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public ValidatorResponse$$Parcelable[] newArray(int size) {
            return new ValidatorResponse$$Parcelable[size];
        }
    };

    public ValidatorResponse$$Parcelable(ValidatorResponse validatorResponse) {
        this.validatorResponse = validatorResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(validatorResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(ValidatorResponse validatorResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(validatorResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(validatorResponse));
        parcel.writeString(validatorResponse.regex);
        parcel.writeString(validatorResponse.minLength);
        parcel.writeString(validatorResponse.maxLength);
        parcel.writeString(validatorResponse.minValue);
        parcel.writeString(validatorResponse.maxValue);
        parcel.writeString(validatorResponse.minimumSelectionOptions);
        parcel.writeString(validatorResponse.maximumSelectionOptions);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public ValidatorResponse getParcel() {
        return validatorResponse;
    }

    public static ValidatorResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ValidatorResponse validatorResponse = new ValidatorResponse();
        identityMap.put(reservation, validatorResponse);
        validatorResponse.regex = parcel.readString();
        validatorResponse.minLength = parcel.readString();
        validatorResponse.maxLength = parcel.readString();
        validatorResponse.minValue = parcel.readString();
        validatorResponse.maxValue = parcel.readString();
        validatorResponse.minimumSelectionOptions = parcel.readString();
        validatorResponse.maximumSelectionOptions = parcel.readString();
        identityMap.put(identity, validatorResponse);
        return validatorResponse;
    }
}
