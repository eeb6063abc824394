/*
 * Stand-in for the Firebase ML Vision barcode (com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode):
 * only the format constants the app uses. ML Vision is not served by any registry. Each format is
 * its own bit, so formats can be combined.
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 1 << 1;
    public static final int FORMAT_ITF = 1 << 2;
    public static final int FORMAT_EAN_13 = 1 << 3;
    public static final int FORMAT_EAN_8 = 1 << 4;
    public static final int FORMAT_UPC_A = 1 << 5;
    public static final int FORMAT_UPC_E = 1 << 6;
}
