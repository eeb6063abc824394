/*
 * Barcode formats, marked for Parceler and Serializable, so values can travel in parcels or
 * serialized streams.
 */
package com.evtenix.shopper.android.enums;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public enum BarcodeTypes implements Serializable {
    PDF417,
    ITF,
    CODE39,
    CODE128,
    QRCODE
}
