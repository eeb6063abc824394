/*
 * Function object that returns a new MeasurableEquivalentQuantityExceededValidator, built without
 * arguments, every time it is invoked.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.domain.product.quantity.MeasurableEquivalentQuantityExceededValidator

internal object MeasurableEquivalentQuantityExceededValidatorFactory : () -> MeasurableEquivalentQuantityExceededValidator {
    override fun invoke(): MeasurableEquivalentQuantityExceededValidator = MeasurableEquivalentQuantityExceededValidator()
}
