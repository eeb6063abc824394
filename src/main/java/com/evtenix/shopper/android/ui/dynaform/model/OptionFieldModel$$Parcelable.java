package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OptionFieldModel; read takes the fields in the order write puts them.
 */
public class OptionFieldModel$$Parcelable implements Parcelable, ParcelWrapper<OptionFieldModel> {
    private final OptionFieldModel optionFieldModel;

    public static final Parcelable.Creator<OptionFieldModel$$Parcelable> CREATOR = new Parcelable.Creator<OptionFieldModel$$Parcelable>() {
        @Override public OptionFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            return new OptionFieldModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OptionFieldModel$$Parcelable[] newArray(int size) {
            return new OptionFieldModel$$Parcelable[size];
        }
    };

    public OptionFieldModel$$Parcelable(OptionFieldModel optionFieldModel) {
        this.optionFieldModel = optionFieldModel;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(optionFieldModel, parcel, flags, new IdentityCollection());
    }

    public static void write(OptionFieldModel optionFieldModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(optionFieldModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(optionFieldModel));
        parcel.writeString(optionFieldModel.getName());
        parcel.writeString(optionFieldModel.getLabel());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OptionFieldModel getParcel() {
        return optionFieldModel;
    }

    public static OptionFieldModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OptionFieldModel optionFieldModel = new OptionFieldModel();
        identityMap.put(reservation, optionFieldModel);
        optionFieldModel.setName(parcel.readString());
        optionFieldModel.setLabel(parcel.readString());
        identityMap.put(identity, optionFieldModel);
        return optionFieldModel;
    }
}
