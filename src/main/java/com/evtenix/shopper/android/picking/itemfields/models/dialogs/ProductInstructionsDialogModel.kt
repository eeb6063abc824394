/*
 * Keys the product instructions dialog by order ID and branch product ID.
 */
package com.evtenix.shopper.android.picking.itemfields.models.dialogs

data class ProductInstructionsDialogModel(
    val orderId: String,
    val branchProductId: Long
)
