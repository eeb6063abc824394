package com.evtenix.shopper.android.entity.responses.formgenerator;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OptionResponse; read takes the fields in the order write puts them.
 */
public class OptionResponse$$Parcelable implements Parcelable, ParcelWrapper<OptionResponse> {
    private final OptionResponse optionResponse;

    public static final Parcelable.Creator<OptionResponse$$Parcelable> CREATOR = new Parcelable.Creator<OptionResponse$$Parcelable>() {
        @Override public OptionResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OptionResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OptionResponse$$Parcelable[] newArray(int size) {
            return new OptionResponse$$Parcelable[size];
        }
    };

    public OptionResponse$$Parcelable(OptionResponse optionResponse) {
        this.optionResponse = optionResponse;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(optionResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OptionResponse optionResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(optionResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(optionResponse));
        parcel.writeString(optionResponse.name);
        parcel.writeString(optionResponse.label);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OptionResponse getParcel() {
        return optionResponse;
    }

    public static OptionResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OptionResponse optionResponse = new OptionResponse();
        identityMap.put(reservation, optionResponse);
        optionResponse.name = parcel.readString();
        optionResponse.label = parcel.readString();
        identityMap.put(identity, optionResponse);
        return optionResponse;
    }
}
