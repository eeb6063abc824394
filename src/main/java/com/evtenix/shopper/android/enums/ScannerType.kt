/*
 * Scanner kinds, each paired with a capitalized string name in value.
 */
package com.evtenix.shopper.android.enums

enum class ScannerType(val value: String) {
    NATIVE("Native"), THIRDPARTY("ThirdParty"), BELRITRA("Belritra")
}
