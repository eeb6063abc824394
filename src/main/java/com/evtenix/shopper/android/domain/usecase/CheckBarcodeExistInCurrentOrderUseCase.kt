/*
 * Decides whether a scanned barcode belongs to an order and reports true or false through a
 * callback. Callers first store the order, product and barcode with with(), then call execute.
 * Execute runs on the main dispatcher and looks up the order's alternatives by its UUID. Only if
 * none of them match does it ask ProductRepository about the order's own products. cancel stops
 * the job shared by every launched coroutine.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * This class verifies if a barcode exists in a given Order, first it verifies if there is an
 * alternative of a product that was selected by the shopper with the given barcode, if not, then,
 * the method verifies if any of the products in the given order have the given barcode
 *
 */
@Deprecated(message = "Use CheckBarcodeExistInCurrentOrderUseCase in com.evtenix.shopper.domain.picking.usecase")
class CheckBarcodeExistInCurrentOrderUseCase(
        private val repository: ProductAlternativesRepository,
        private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {

    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main
    /**
     * Set by with() and read only when execute's coroutine runs, so calling execute before with()
     * fails on these uninitialized lateinit fields.
     */
    private lateinit var scannedBarcode: String
    private lateinit var orderId: String
    private var addingAlternative: Boolean = false
    private var actualProductId: Long = 0

    fun with(orderId: String, actualProductId: Long, scannedBarcode: String, addingAlternative: Boolean = false):
            CheckBarcodeExistInCurrentOrderUseCase {
        this.scannedBarcode = scannedBarcode
        this.orderId = orderId
        this.addingAlternative = addingAlternative
        this.actualProductId = actualProductId
        return this
    }

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        launch(coroutineContext) {
            val orderUUID = getOrderUUIDUseCase.execute(orderId)
            // A null UUID yields an empty list, so the check falls through to the order's
            // products.
            val orderAlternatives = orderUUID?.let { repository.getAlternativesOfAnOrder(it) } ?: listOf()
            if (checkInAlternatives(orderAlternatives).isNotEmpty()) {
                onComplete.invoke(true)
            } else {
                checkInOrderProducts(onComplete)
            }
        }
    }

    private fun checkInAlternatives(alternatives: List<ProductAlternativeEntity>):
            List<ProductAlternativeEntity> {
        val productAlternatives: MutableList<ProductAlternativeEntity> = mutableListOf()
        for (alternative in alternatives) {
            if (addingAlternative) {
                // When adding an alternative, a barcode match counts if it is for the current
                // product, selected or not, or if the shopper selected it for another product.
                // E.g. with actualProductId 5, an unselected match on product 5 counts, but an
                // unselected match on product 7 does not.
                if ((alternative.productDetailsScannedBarcode == scannedBarcode && alternative.originalProductId == actualProductId)
                        || (alternative.productDetailsScannedBarcode == scannedBarcode
                                && (alternative.originalProductId != actualProductId && alternative.shopperSelected))) {
                    productAlternatives.add(alternative)
                }
            } else{
               // Otherwise only shopper-selected alternatives count, whatever product they
               // replace.
               if (alternative.productDetailsScannedBarcode == scannedBarcode && alternative.shopperSelected){
                   productAlternatives.add(alternative)
               }
            }
        }
        return productAlternatives
    }

    /**
     * The result depends only on which handler the repository calls: found gives true, not found
     * gives false.
     */
    private fun checkInOrderProducts(onComplete: (Boolean) -> Unit) {
        ProductRepository.checkBarcodeExistsInCurrentOrder(orderId, scannedBarcode, object : ProductRepository.ProductVerifyHandler {
            override fun handleProductFound() {
                onComplete.invoke(true)
            }

            override fun handleProductNotFound() {
                onComplete.invoke(false)
            }
        })
    }

    /**
     * The scope's job stays cancelled, so later execute calls on this instance launch no work.
     */
    override fun cancel() {
        coroutineJob.cancel()
    }
}
