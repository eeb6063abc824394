// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.data

class SymbologyDescription private constructor(val readableName: String) {

    companion object {
        @JvmStatic
        fun create(symbology: Symbology): SymbologyDescription = SymbologyDescription(
            when (symbology) {
                Symbology.EAN13_UPCA -> "EAN-13/UPC-A"
                Symbology.EAN8 -> "EAN-8"
                Symbology.UPCE -> "UPC-E"
                Symbology.QR -> "QR"
                Symbology.CODE39 -> "Code 39"
                Symbology.CODE128 -> "Code 128"
                Symbology.INTERLEAVED_TWO_OF_FIVE -> "Interleaved 2 of 5"
                Symbology.PDF417 -> "PDF417"
            }
        )
    }
}
