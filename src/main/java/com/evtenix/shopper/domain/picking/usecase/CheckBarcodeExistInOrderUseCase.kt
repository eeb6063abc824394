/*
 * Decides whether a scanned barcode already belongs to an order. It checks the order's product
 * alternatives first, and checks the order's items and their replacements only if no alternative
 * matched. execute chains the two checks through Either. An error from the item lookup is passed
 * on, while an error from the alternatives lookup is swapped for a generic one. Every left value,
 * including the one for null params, goes through the domain error factory before it is returned.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.GenericUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class CheckBarcodeExistInOrderUseCase(
    private val repository: ProductAlternativesRepository,
    private val itemRepository: ItemRepository,
    private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, Boolean>, CheckBarcodeExistInOrderUseCase.Params> {



    override suspend fun execute(params: Params?): Either<HandledError, Boolean> {
        return (params?.let {
            val localVariationExistsInOrderAsAlternative =
                checkInAlternatives(params.orderUuid, params.scannedBarcode, params.addingAlternative, params.actualProductId).foldSuspendable({
                    Either.Left(GenericUserErrorContainer(UserError.Type.UNHANDLED, "Invalid Params for CheckBarcodeExistInCurrentOrderUseCase"))
                }, { alternatives ->
                    if (alternatives)
                        Either.Right(true)
                    else
                        checkInOrderProducts(params.orderUuid, params.scannedBarcode)
                })

            localVariationExistsInOrderAsAlternative
        } ?: Either.Left(GenericUserErrorContainer(UserError.Type.UNHANDLED, "Invalid Params for CheckBarcodeExistInCurrentOrderUseCase"))
        ).mapLeft { domainErrorFactory.resolveError(it) }
    }

    /**
     * Check if the alternatives list has a selected alternative like the scanned product.
     */

    internal suspend fun checkInAlternatives(
        orderUuid: String,
        scannedBarcode: String, adding: Boolean, actualProductId: Long
    ) : Either<UserErrorContainer, Boolean> {
        // Any exception from the repository becomes an unhandled error carrying the exception
        // message, so callers receive a Left value instead of a throw.
        return try {
            val alternatives = repository.getAlternativesOfAnOrder(orderUuid)
            // When adding, a barcode match counts if the alternative's originalProductId equals
            // actualProductId, even when unselected; otherwise it counts only if shopperSelected.
            // Example: barcode matches, originalProductId 5, unselected: actualProductId 5 gives
            // true, 7 gives false.
            Either.Right(alternatives.any { productAlternative ->
                if (adding) {
                    (productAlternative.productDetailsScannedBarcode == scannedBarcode && productAlternative.originalProductId != null && productAlternative.originalProductId == actualProductId)
                            || (
                            productAlternative.productDetailsScannedBarcode == scannedBarcode &&
                                    (productAlternative.originalProductId == null || productAlternative.originalProductId != actualProductId) &&
                                    productAlternative.shopperSelected)
                } else {
                    // When not adding, product ids are ignored and only shopper-selected
                    // alternatives with the same barcode count.
                    productAlternative.productDetailsScannedBarcode == scannedBarcode && productAlternative.shopperSelected
                }
            })
        } catch (exception: Exception) {
            Either.Left(GenericUserErrorContainer(UserError.Type.UNHANDLED, exception.message))
        }
    }

    /**
     * Check if the products list of the order has
     * any product with a barcode like the scanned product.
     */
    private suspend fun checkInOrderProducts(orderUuid: String, scannedBarcode: String): Either<UserErrorContainer, Boolean> {
        val orderProductsEither = itemRepository.getItemsFromOrderUuid(orderUuid)

        // An item repository error is passed through unchanged; mapping to a domain error happens
        // later in execute.
        return orderProductsEither.fold({
            Either.Left(it)
        }, { orderProducts ->
            val orderContainsVariation = isScannedBarcodePresentInProducts(scannedBarcode, orderProducts)
            Either.Right(orderContainsVariation)
        })
    }


    private fun isScannedBarcodePresentInProducts(scannedBarcode: String, orderProducts: List<Item>): Boolean {
        // An item matches through its branch product barcodes, its own scanned barcode, or the
        // same two fields on its replacement. A null branch product or replacement never matches.
        return orderProducts.any { product -> (product.branchProduct?.barcodes?.contains(scannedBarcode) == true || scannedBarcode == product.scannedBarcode)
                || (product.replacedBy?.branchProduct?.barcodes?.contains(scannedBarcode) == true || scannedBarcode == product.replacedBy?.scannedBarcode) }
    }


    data class Params(var scannedBarcode: String, val orderUuid: String, val addingAlternative: Boolean, val actualProductId: Long)
}
