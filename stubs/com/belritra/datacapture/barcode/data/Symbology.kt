// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.data

enum class Symbology {
    EAN13_UPCA,
    EAN8,
    UPCE,
    QR,
    CODE39,
    CODE128,
    INTERLEAVED_TWO_OF_FIVE,
    PDF417
}
