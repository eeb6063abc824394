// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.parser.internal.module

/** One parsed field: its name, its text, its value as JSON and the issues found in it. */
class NativeParsedField(
    val name: String,
    val stringValue: String,
    val jsonData: String,
    val issues: List<String>
)
