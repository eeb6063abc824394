/*
 * Screen states are Loading during the fetch, DataLoaded with the barcodes, and EmptyData when
 * there are none or the fetch fails.
 */
package com.evtenix.shopper.android.picking.barcodes.model

sealed class ItemBarcodesStates {
    object Loading : ItemBarcodesStates()
    data class DataLoaded(val barcodes: List<String>) : ItemBarcodesStates()
    object EmptyData : ItemBarcodesStates()
}
