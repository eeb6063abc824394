package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for SpecificationModel; the field list goes through its converter, which keeps
 * each field's concrete type.
 */
public class SpecificationModel$$Parcelable implements Parcelable, ParcelWrapper<SpecificationModel> {
    private final SpecificationModel specificationModel;

    public static final Parcelable.Creator<SpecificationModel$$Parcelable> CREATOR = new Parcelable.Creator<SpecificationModel$$Parcelable>() {
        @Override public SpecificationModel$$Parcelable createFromParcel(Parcel parcel) {
            return new SpecificationModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public SpecificationModel$$Parcelable[] newArray(int size) {
            return new SpecificationModel$$Parcelable[size];
        }
    };

    public SpecificationModel$$Parcelable(SpecificationModel specificationModel) {
        this.specificationModel = specificationModel;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(specificationModel, parcel, flags, new IdentityCollection());
    }

    public static void write(SpecificationModel specificationModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(specificationModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(specificationModel));
        new ListFieldModelParcelConverter().toParcel(specificationModel.getFields(), parcel);
        parcel.writeString(specificationModel.getText());
        parcel.writeString(specificationModel.getActionLabel());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public SpecificationModel getParcel() {
        return specificationModel;
    }

    public static SpecificationModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        SpecificationModel specificationModel = new SpecificationModel();
        identityMap.put(reservation, specificationModel);
        specificationModel.setFields(new ListFieldModelParcelConverter().fromParcel(parcel));
        specificationModel.setText(parcel.readString());
        specificationModel.setActionLabel(parcel.readString());
        identityMap.put(identity, specificationModel);
        return specificationModel;
    }
}
