/*
 * Lets Parceler write a List of FieldResponse by wrapping each item on its own with Parcels.wrap.
 * On read, each item is unwrapped and added to a new ArrayList from createCollection.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public class ListFieldResponseParcelConverter extends CollectionParcelConverter<FieldResponse, List<FieldResponse>> {

    @Override
    public void itemToParcel(FieldResponse input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public FieldResponse itemFromParcel(Parcel parcel) {
        // This class's class loader is passed so that readParcelable can locate the wrapper class
        // for each item.
        return Parcels.unwrap(parcel.readParcelable(ListFieldResponseParcelConverter.class.getClassLoader()));
    }

    @Override
    public List<FieldResponse> createCollection() {
        return new ArrayList<>();
    }
}
