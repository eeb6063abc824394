/*
 * Writes a list of FieldModel subclasses one parcelable wrapper per item and reads it back into an
 * ArrayList in the same order.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public class ListFieldModelParcelConverter extends CollectionParcelConverter<FieldModel, List<FieldModel>> {

    @Override
    public void itemToParcel(FieldModel fieldModel, Parcel parcel) {
        // Parcels.wrap chooses the wrapper for the item's concrete class, so each subclass keeps
        // its own extra fields.
        parcel.writeParcelable(Parcels.wrap(fieldModel), 0);
    }

    @Override
    public FieldModel itemFromParcel(Parcel parcel) {
        // This class's loader is used to find the CREATOR of whichever wrapper was written.
        Parcelable wrapped = parcel.readParcelable(ListFieldModelParcelConverter.class.getClassLoader());
        return Parcels.unwrap(wrapped);
    }

    @Override
    public List<FieldModel> createCollection() {
        return new ArrayList<>();
    }
}
