/*
 * Carries whether to show the dialog, the measure found as a Float, and its SupportedUnitModel.
 */
package com.evtenix.shopper.android.picking.itemfields.models.dialogs

import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel

data class MeasurableEquivalentQuantityExceededDialogModel(
    val showDialog: Boolean,
    val measureFound: Float,
    val supportedUnitModel: SupportedUnitModel
)
