/*
 * Records that a substitute was found for an order item and attaches it as the original item's
 * replacement. execute builds the substitute from the found quantities, barcode and price using
 * fillItemFromParams. It then loads the original item through createItemFromProductIdUseCase. Only
 * if that succeeds does setReplacementToItem link the two and save them. Every failure becomes a
 * Failure that carries its UserError.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.hasUserBuyUnit
import com.evtenix.shopper.domain.models.isProductCreatedByShopper
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkReplacementItemAsFoundUseCase(
    private val createItemFromProductIdUseCase: CreateItemFromProductIdUseCase,
    private val insertOrUpdateProductUseCase: InsertOrUpdateItemUseCase,
    private val resolver: ProductStatusResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : SuspendableResultUseCase<Either<MarkReplacementItemAsFoundUseCase.Failure, MarkReplacementItemAsFoundUseCase.Success>, MarkReplacementItemAsFoundUseCase.Params> {

    /**
     * Runs on the injected dispatcher. Null params returns an UNHANDLED UserError without calling
     * either dependent use case.
     */
    override suspend fun execute(params: Params?): Either<Failure, Success> = withContext(dispatcher) {
        params?.let { params ->
            val item = fillItemFromParams(params)

            val result = createItemFromProductIdUseCase.execute(CreateItemFromProductIdUseCase.Params(params.orderId, params.originalProductId))
            result.concat(
                { success -> setReplacementToItem(params.orderId, success.item, item) },
                { error -> Either.Left(Failure(error.error)) }
            )
        } ?: Either.Left(Failure(UserError(UserError.Type.UNHANDLED, "Invalid params")))
    }

    internal fun fillItemFromParams(params: Params): Item {
        val builder = params.item.builder

        // For shopper-created products, the ordered quantities are set to the found ones, so found
        // 2.0 also makes quantity 2.0. Other products keep their ordered quantities.
        if (params.item.isProductCreatedByShopper()) {
            builder.quantityFound = params.quantityFound
            builder.quantity = params.quantityFound
            builder.userQuantityFound = params.userQuantityFound
            builder.userQuantity = params.userQuantityFound
        } else {
            builder.quantityFound = params.quantityFound
            builder.userQuantityFound = params.userQuantityFound
        }

        // Cleared so the substitute is not itself marked as replaced. The resolver then receives a
        // false replaced flag.
        builder.replacedBy = null
        builder.scannedBarcode = params.barcode

        // This changes the branchProduct object that params.item also holds. A barcode of "" gives
        // true, while null or "123" gives false.
        params.item.branchProduct?.let {
            // Only an empty (not missing) barcode requires validation
            it.needsBarcodeValidation = params.barcode != null && params.barcode.isEmpty()
            builder.branchProduct = it
        }
        builder.localIdentifier = builder.itemId?.productId.toString()
        builder.shopperPriceAmount = Amount(params.price, params.currency)
        builder.isPendingInfo = false
        // Builds an item only to feed the resolver, because the status depends on the values set
        // above. The final build then includes that status.
        builder.status = resolver.resolveStatus(getStatusResolveParams(builder.build()))
        return builder.build()
    }

    /**
     * branchProduct must be non-null. The user buy unit type is passed only when hasUserBuyUnit
     * holds.
     */
    private fun getStatusResolveParams(item: Item): ProductStatusResolver.Params = ProductStatusResolver.Params(
        item.quantity.toDouble(),
        item.quantityFound.toDouble(),
        item.userQuantity.toDouble(),
        item.userQuantityFound.toDouble(),
        item.branchProduct!!.buyUnit.type,
        if (item.hasUserBuyUnit()) item.userBuyUnit?.type else null,
        item.isPendingInfo, item.replacedBy != null,
        item.isProductCreatedByShopper()
    )

    /**
     * On success, returns the original item with the replacement attached.
     */
    internal suspend fun setReplacementToItem(orderId: String, originalItem: Item, replaceItem: Item): Either<Failure, Success> {
        val builder = originalItem.builder
        builder.replacedBy = replaceItem
        val item = builder.build()
        val result = insertOrUpdateProductUseCase.execute(InsertOrUpdateItemUseCase.Params(orderId, item))

        return result.fold(
            { Either.Left(Failure(it.error)) },
            { Either.Right(Success(item)) })
    }


    data class Params(val orderId: String, val originalProductId: Long, val item: Item, val barcode: String?, val quantityFound: Float, val userQuantityFound: Float, val price: Double, val status: FlowStatuses, val currency: String)
    data class Success(val item: Item)
    data class Failure(val error: UserError)
}
