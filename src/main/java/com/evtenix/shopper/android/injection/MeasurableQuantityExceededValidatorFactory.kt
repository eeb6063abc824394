/*
 * Function object that returns a fresh MeasurableQuantityExceededValidator, built without
 * arguments, on every call.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.domain.product.quantity.MeasurableQuantityExceededValidator

internal object MeasurableQuantityExceededValidatorFactory : () -> MeasurableQuantityExceededValidator {
    override fun invoke(): MeasurableQuantityExceededValidator = MeasurableQuantityExceededValidator()
}
