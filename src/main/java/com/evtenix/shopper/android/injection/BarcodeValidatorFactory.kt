/*
 * Builds a new BarcodeValidator backed by the BarcodeUtils object each time it is invoked.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.domain.product.barcode.BarcodeValidator

internal object BarcodeValidatorFactory : () -> BarcodeValidator {
    override fun invoke(): BarcodeValidator = BarcodeValidator(BarcodeUtils)
}
