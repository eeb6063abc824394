package com.evtenix.shopper.android.ui.orders.issuecategory.view.adapter

import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel

/**
 * Shows the user-unit quantity when the product has a user buy unit, otherwise the base quantity.
 */
private fun ProductModel.getQuantityToShow(): Float = if (hasUserBuyUnit()) this.userQuantity else this.quantity

/**
 * Keyed on the display flag rather than hasUserBuyUnit, so the found amount can switch units
 * independently of the requested amount.
 */
private fun ProductModel.getQuantityFoundToShow(): Float = if (hasDisplayUserBuyUnit()) this.userQuantityFound else this.quantityFound
