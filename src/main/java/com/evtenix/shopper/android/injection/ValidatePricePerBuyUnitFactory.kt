/*
 * Function object that returns a fresh ValidatePricePerBuyUnit, built without arguments, on every
 * call.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.domain.product.price.ValidatePricePerBuyUnit

internal object ValidatePricePerBuyUnitFactory : () -> ValidatePricePerBuyUnit {
    override fun invoke(): ValidatePricePerBuyUnit = ValidatePricePerBuyUnit()
}
