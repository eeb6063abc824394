/*
 * Function object returning a fresh CountableExceededValidator, built without arguments, on every
 * call.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.domain.product.quantity.CountableExceededValidator

internal object CountableExceededValidatorFactory : () -> CountableExceededValidator {
    override fun invoke(): CountableExceededValidator = CountableExceededValidator()
}
