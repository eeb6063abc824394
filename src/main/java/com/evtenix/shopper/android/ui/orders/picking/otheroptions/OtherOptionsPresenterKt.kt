/*
 * Tells whether a product alternative has a shopper price value and a quantity above zero; a null
 * price value, a null quantity or a zero quantity gives false.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

private const val TAG = "OtherOptionsPresenter"

internal fun ProductAlternative.haveQuantityAndPrice() = (shopperPriceAmountResponse
    ?.value != null &&
    quantity != null &&
    quantity!! > 0)
