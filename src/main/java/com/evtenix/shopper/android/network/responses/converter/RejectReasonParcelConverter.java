/*
 * Converts a List of ConsolidationRejectReason to and from a Parcel for Parceler. Each item is
 * written as a Parcels-wrapped Parcelable, then read back and unwrapped, and the items are
 * collected into the ArrayList that createCollection returns.
 */
package com.evtenix.shopper.android.network.responses.converter;

import android.os.Parcel;

import com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public class RejectReasonParcelConverter extends CollectionParcelConverter<ConsolidationRejectReason, List<ConsolidationRejectReason>> {

    @Override
    public void itemToParcel(ConsolidationRejectReason input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public ConsolidationRejectReason itemFromParcel(Parcel parcel) {
        // This converter's own class loader resolves the wrapped Parcelable type while reading.
        return Parcels.unwrap(parcel.readParcelable(RejectReasonParcelConverter.class.getClassLoader()));
    }

    @Override
    public List<ConsolidationRejectReason> createCollection() {
        return new ArrayList<>();
    }
}
