/*
 * Holds a scan source's validator string and barcode type, filled by Gson from the "validator" and
 * "type" keys and written to parcels by its Parceler wrapper.
 */
package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.enums.BarcodeTypes;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class ScanSource implements Serializable {

    @SerializedName("validator")
    String validator;

    @SerializedName("type")
    BarcodeTypes type;

    public BarcodeTypes getType() {
        return type;
    }

    public String getValidator() {
        return validator;
    }
}
