/*
 * Lists where the item details screen can navigate as a sealed hierarchy, so a `when` over it can
 * be exhaustive, and each data case carries what its target needs.
 */
package com.evtenix.shopper.android.picking.itemdetails

sealed class ItemDetailNavigation {
    data class ToFoundItem(val orderId: String, val itemId: Long) : ItemDetailNavigation()
    data class ToOtherItemOptions(val orderId: String, val itemId: Long) : ItemDetailNavigation()
    object ToBarcodeScanner : ItemDetailNavigation()
    object ToManualInputBarcode : ItemDetailNavigation()
    /**
     * Keyed by branchProductId rather than itemId, unlike the other order-scoped targets.
     */
    data class ToFlagProduct(val orderId: String, val branchProductId: Long) :
        ItemDetailNavigation()

    data class ToBarCodesScreen(val orderId: String, val itemId: Long) : ItemDetailNavigation()
    data class ShowProductImage(val productImageUrl: String) : ItemDetailNavigation()
}
