// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.parser

/** The data formats a Parser reads. */
enum class ParserDataFormat {
    /** GS1 element strings in their human-readable form: "(01)09501101530003(10)AB-123". */
    GS1_AI
}
