/*
 * Saves a shopper's edit to an alternative product: it recomputes the item's picking status,
 * rebuilds the item with the new found quantities, barcode and price, converts it to a
 * ProductAlternative and stores it through a callback-based local update. execute does this work
 * on the injected dispatcher and then waits in updateAlternative for the callback's Boolean. Null
 * params, a false callback result or a thrown update each produce Either.Left with an UNHANDLED
 * UserError. On success, Either.Right carries the alternative.
 */
package com.evtenix.shopper.logic.usecase.picking

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.hasUserBuyUnit
import com.evtenix.shopper.domain.models.isProductCreatedByShopper
import com.evtenix.shopper.domain.picking.usecase.toProductAlternative
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.product.UpdateProductAlternativeInLocalUseCase

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, while the status resolver has no default and must be
 * passed in.
 */
class SaveEditedAlternativeUseCase(
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val updateProductAlternativeInLocalUseCase: UpdateProductAlternativeInLocalUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val resolver: ProductStatusResolver
) : SuspendableResultUseCase<Either<SaveEditedAlternativeUseCase.Failure, SaveEditedAlternativeUseCase.Success>, SaveEditedAlternativeUseCase.Params> {

    data class Params(
        val item: Item,
        val barcode: String?,
        val quantityFound: Float,
        val userQuantityFound: Float,
        val price: Double,
        val currency: String
    )

    data class Failure(val error: UserError)
    data class Success(var productAlternative: ProductAlternative)


    /**
     * When params is null, nothing runs and the result is Left with "Invalid params".
     */
    override suspend fun execute(params: Params?): Either<Failure, Success> {
        params?.let {
            return withContext(dispatcher) {
                // The resolver gets, in order: ordered and found quantities, user ordered and
                // found quantities, the branch buy unit type, the user buy unit type (only when
                // hasUserBuyUnit, otherwise null), and the pending, replaced and shopper-created
                // flags. A null branchProduct throws here instead of returning Left.
                val stateResolverParams = ProductStatusResolver.Params(
                    it.item.quantity.toDouble(),
                    it.quantityFound.toDouble(),
                    it.item.userQuantity.toDouble(),
                    it.userQuantityFound.toDouble(),
                    it.item.branchProduct!!.buyUnit.type,
                    if (it.item.hasUserBuyUnit()) {
                        it.item.userBuyUnit?.type
                    } else {
                        null
                    },
                    it.item.isPendingInfo,
                    it.item.replacedBy != null,
                    it.item.isProductCreatedByShopper()
                )

                val status = this@SaveEditedAlternativeUseCase.resolver.resolveStatus(
                    stateResolverParams
                )

                // The builder starts from the existing item. Only the found quantities, status,
                // barcode and shopper price change, and the other assignments copy the item's own
                // values back.
                val updatedItem = it.item.builder.apply {
                    quantityFound = it.quantityFound
                    userQuantityFound = it.userQuantityFound
                    this.status = status
                    scannedBarcode = it.barcode
                    shopperPriceAmount = Amount(it.price, it.currency)
                    this.localIdentifier = it.item.localIdentifier
                    requester = it.item.requester
                    itemType = it.item.itemType

                    // Pending info is cleared for every resolved status except STAND_BY, so a
                    // STAND_BY item keeps its previous flag.
                    if (status != ProductStatuses.STAND_BY) {
                        this.setIsPendingInfo(false)
                    }

                    selected = it.item.selected
                    shopperSelected = it.item.shopperSelected
                    customerSelectedQuantity = it.item.customerSelectedQuantity
                }.build()

                // itemId, itemType and the order UUID lookup must all be non-null, or this throws
                // rather than returning Left.
                val productAlternative = updatedItem.toProductAlternative(
                    getOrderUUIDUseCase.execute(it.item.itemId!!.orderId.toString())!!,
                    it.item.itemId!!.productId,
                    it.item.itemType!!
                )

                updateAlternative(productAlternative)
            }
        }
        return Either.Left(
            Failure(
                UserError(
                    UserError.Type.UNHANDLED,
                    "Invalid params"
                )
            )
        )
    }

    private suspend fun updateAlternative(productAlternative: ProductAlternative): Either<Failure, Success> {
        // Bridges the callback-based local update into a suspending Boolean result
        return if (suspendCoroutine {

                // The continuation must be resumed exactly once. An exception thrown synchronously
                // by with or execute resumes with false, so it becomes a Left instead of
                // propagating.
                try {
                    this.updateProductAlternativeInLocalUseCase.with(productAlternative)
                        .execute { product ->
                            it.resume(product)
                        }
                } catch (e: Exception) {
                    it.resume(false)
                }

            }) {
            // The callback only reports a Boolean, so success returns the same productAlternative
            // that was passed in, not a reloaded copy.
            Either.Right(Success(productAlternative))
        } else {
            Either.Left(
                Failure(
                    UserError(
                        UserError.Type.UNHANDLED,
                        "Update alternative Error"
                    )
                )
            )
        }
    }
}
