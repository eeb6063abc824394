/*
 * Lists the two scanner screen modes and the extra key under which a mode is passed.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.view

enum class ScanProductViewState {
    DEFAULT,
    READ_ONLY;

    companion object {
        @JvmField
        var SCANNER_MODE = "scanner_mode"
    }
}
