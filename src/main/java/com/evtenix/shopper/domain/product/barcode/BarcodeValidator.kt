/*
 * Checks a scanned barcode against a product and returns the outcome as Either. A custom product
 * only needs a barcode that BarcodeUtils accepts as valid. Any other product needs a match in its
 * barcode list.
 */
package com.evtenix.shopper.domain.product.barcode

import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.commons.Either

class BarcodeValidator(
    private val barcodeUtils: BarcodeUtils
) {
    suspend fun execute(
        barcode: String,
        productBarcodes: List<String>,
        isCustomProduct: Boolean
    ): Either<Failure, Success> {

        if (isCustomProduct) {
            return if (barcodeUtils.isValid(barcode)) {
                Either.Right(Success)
            } else {
                Either.Left(Failure.BarcodeInvalid)
            }
        }

        // This is reached only for non-custom products, and an empty list is reported as its own
        // failure rather than as BarcodeNotFound.
        if (productBarcodes.isEmpty()) return Either.Left(Failure.ProductBarcodeListEmpty)

        productBarcodes.forEach {
            if (barcodeUtils.compare(barcode, it)) return Either.Right(Success)
        }

        return Either.Left(Failure.BarcodeNotFound)
    }

    object Success
    sealed class Failure {
        object BarcodeNotFound : Failure()
        object BarcodeInvalid : Failure()
        object ProductBarcodeListEmpty : Failure()
    }
}
