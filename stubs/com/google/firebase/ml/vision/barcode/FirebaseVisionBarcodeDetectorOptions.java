/*
 * Stand-in for the Firebase ML Vision barcode detector options
 * (com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions). ML Vision is not
 * served by any registry; the options keep the formats asked for (FirebaseVisionBarcode.FORMAT_*
 * bits, or-ed together).
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    private final int barcodeFormats;

    private FirebaseVisionBarcodeDetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            barcodeFormats = format;
            for (int more : moreFormats) {
                barcodeFormats |= more;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(barcodeFormats);
        }
    }
}
