/*
 * Marks a picked item as found and saves it. execute copies the found quantities, barcode and
 * price from Params onto the item's builder, asks ProductStatusResolver for a status, then saves
 * the item through InsertOrUpdateItemUseCase. Only if the save succeeds and the flow status is
 * PICKING does it also delete the item's alternatives, which first needs the order UUID looked up
 * from the order id. Errors from saving or deleting become this class's Failure. Success carries
 * the built item. Everything runs on the injected dispatcher, which is IO by default.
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
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkItemAsFoundUseCase(
    private val insertOrUpdateProductUseCase: InsertOrUpdateItemUseCase,
    private val deleteAlternativesOfItemUseCase: DeleteAlternativesOfItemUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val resolver: ProductStatusResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<MarkItemAsFoundUseCase.Failure, MarkItemAsFoundUseCase.Success>, MarkItemAsFoundUseCase.Params> {

    override suspend fun execute(params: Params?): Either<Failure, Success> = withContext(dispatcher) {
        // A null params gives a Left with an UNHANDLED error instead of throwing.
        if (params == null)
            return@withContext Either.Left(Failure(UserError(UserError.Type.UNHANDLED, "Invalid params")))

        val orderId = params.orderId
        val builder = params.item.builder

        val createdByShopper = params.item.isProductCreatedByShopper()
        // For shopper-created products the requested quantities are also set to the found ones, so
        // finding 2 sets both quantity and quantityFound to 2. Other products keep their requested
        // quantity.
        if (createdByShopper) {
            builder.quantityFound = params.quantityFound
            builder.quantity = params.quantityFound

            builder.userQuantityFound = params.userQuantityFound
            builder.userQuantity = params.userQuantityFound
        } else {
            builder.quantityFound = params.quantityFound
            builder.userQuantityFound = params.userQuantityFound
        }
        // Clearing replacedBy before the status is resolved means the resolver always sees
        // hasReplacement as false.
        builder.replacedBy = null
        builder.scannedBarcode = params.barcode

        params.item.branchProduct?.also {
            // This is true only for a non-null empty barcode. A null barcode leaves it false.
            it.needsBarcodeValidation = params.barcode?.isEmpty() == true
            builder.branchProduct = it
        }

        // Yields "null" when the item has no id
        builder.localIdentifier = builder.itemId?.productId.toString()

        builder.shopperPriceAmount = Amount(params.price, params.currency)

        builder.setIsPendingInfo(false)
        // The status is resolved from an interim build, so the resolver sees the new quantities
        // and the cleared pending flag. The item is then built again with that status.
        builder.status = resolver.resolveStatus(getStatusResolveParamns(builder.build()))

        val item = builder.build()
        val updatedParams = InsertOrUpdateItemUseCase.Params(orderId = orderId, item = item)
        insertOrUpdateProductUseCase.execute(updatedParams).concat({
            // Alternatives are only removed while the order is being picked
            if (FlowStatuses.PICKING != params.status) {
                Either.Right(MarkItemAsFoundUseCase.Success(item))
            } else {
                deleteAlternatives(orderId = orderId, item = item)
            }
        }, {
            Either.Left(Failure(it.error))
        })
    }

    /**
     * Requires branchProduct to be non-null, or the !! throws. The user unit type is passed only
     * when the item has a user buy unit, and is null otherwise.
     */
    private fun getStatusResolveParamns(item: Item) = ProductStatusResolver.Params(
        quantity = item.quantity.toDouble(),
        quantityFound = item.quantityFound.toDouble(),
        userQuantity = item.userQuantity.toDouble(),
        userQuantityFound = item.userQuantityFound.toDouble(),
        displayUnitType = item.branchProduct!!.buyUnit.type,
        displayUserUnitType = item.userBuyUnit?.type.takeIf { item.hasUserBuyUnit() },
        pendingProductInformation = item.isPendingInfo,
        hasReplacement = item.replacedBy != null,
        isCustomProduct = item.isProductCreatedByShopper()
    )

    private suspend fun deleteAlternatives(orderId: String, item: Item): Either<Failure, Success> {
        // The order UUID and the branch product id must both exist, since each is force-unwrapped
        // below.
        val orderUUID = getOrderUUIDUseCase.execute(orderId)
        return deleteAlternativesOfItemUseCase.execute(
            params = DeleteAlternativesOfItemUseCase.Params(
                productId = item.branchProduct!!.id!!,
                orderUuid = orderUUID!!
            )
        ).fold({
            Either.Left(Failure(it.error))
        }, {
            Either.Right(Success(item))
        })
    }

    /**
     * quantityFound and userQuantityFound are written to the item as they are. price and currency
     * together form the shopper price.
     */
    data class Params(
        val orderId: String,
        val item: Item,
        val barcode: String?,
        val quantityFound: Float,
        val userQuantityFound: Float,
        val price: Double,
        val status: FlowStatuses,
        val currency: String
    )

    data class Success(
        val item: Item
    )

    data class Failure(val error: UserError)
}
