// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.parser.internal.module

/** The fields parsed from one input, and all of them as one JSON object. */
class NativeParsedData(val fields: List<NativeParsedField>, val jsonData: String)
