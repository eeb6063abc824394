// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.data

/** A recognized code: its symbology and its data (null when it is not readable as text). */
class Barcode(val symbology: Symbology, val data: String?)
