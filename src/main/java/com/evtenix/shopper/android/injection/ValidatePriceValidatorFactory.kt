/*
 * Function object that returns a new ValidatePrice on each call.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.domain.product.price.ValidatePrice

internal object ValidatePriceValidatorFactory : () -> ValidatePrice {
    override fun invoke(): ValidatePrice = ValidatePrice()
}
