/*
 * Turns a picked item into an alternative item and stores it against its order. execute resolves a
 * new status through ProductStatusResolver, rebuilds the item with the found quantities, barcode,
 * pending flag and shopper price, then loads the order item through
 * CreateItemFromProductIdUseCase. When that load succeeds, it fetches the order UUID, converts the
 * rebuilt item into a ProductAlternative tied to the loaded item's branch product, and passes it
 * to insertAlternative. Failures come back as Failure carrying a UserError.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.hasUserBuyUnit
import com.evtenix.shopper.domain.models.isProductCreatedByShopper
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and the whole non-null branch of execute runs on it.
 */
class AddItemAsAlternativeUseCase(
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getItemByOrderId: CreateItemFromProductIdUseCase,
    private val insertItemAlternativeUseCase: InsertOrUpdateItemAlternativeUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val resolver: ProductStatusResolver
) : SuspendableResultUseCase<Either<AddItemAsAlternativeUseCase.Failure, AddItemAsAlternativeUseCase.Success>, AddItemAsAlternativeUseCase.Params> {

    data class Params(
        val item: Item,
        val barcode: String?,
        val quantityFound: Float,
        val userQuantityFound: Float,
        val pendingInfo: Boolean,
        val price: Double,
        val currency: String
    )

    /**
     * Holds the rebuilt item given to insertAlternative, not the item loaded by getItemByOrderId.
     */
    data class Success(var item: Item)
    data class Failure(val error: UserError)

    /**
     * Null params return Left with an UNHANDLED "Invalid params" error and never switch to the
     * dispatcher.
     */
    override suspend fun execute(params: Params?): Either<Failure, Success> =
        if (params != null) {
            withContext(dispatcher) {
                val baseItem = params.item
                // Requested quantities and units come from the original item and found quantities
                // from params; pendingProductInformation reads baseItem.isPendingInfo, not
                // params.pendingInfo. A null branchProduct throws a NullPointerException out of
                // execute.
                val statusResolution = resolver.resolveStatus(
                    ProductStatusResolver.Params(
                        quantity = baseItem.quantity.toDouble(),
                        quantityFound = params.quantityFound.toDouble(),
                        userQuantity = baseItem.userQuantity.toDouble(),
                        userQuantityFound = params.userQuantityFound.toDouble(),
                        displayUnitType = baseItem.branchProduct!!.buyUnit.type,
                        displayUserUnitType = if (baseItem.hasUserBuyUnit()) baseItem.userBuyUnit?.type else null,
                        pendingProductInformation = baseItem.isPendingInfo,
                        hasReplacement = baseItem.replacedBy != null,
                        isCustomProduct = baseItem.isProductCreatedByShopper()
                    )
                )
                // Both ids must be present, or the !! operators throw before any lookup or insert
                // runs.
                val orderId = baseItem.itemId?.orderId!!
                val productId = baseItem.itemId?.productId!!
                // Starts from the base item's builder and overrides only these six fields.
                val newItem = baseItem.builder.apply {
                    quantityFound = params.quantityFound
                    userQuantityFound = params.userQuantityFound
                    status = statusResolution
                    scannedBarcode = params.barcode
                    setIsPendingInfo(params.pendingInfo)
                    shopperPriceAmount = Amount(params.price, params.currency)
                }.build()

                // The first lambda receives the loaded item, and the second turns its error into a
                // Failure.
                getItemByOrderId.execute(
                    CreateItemFromProductIdUseCase.Params(
                        orderId = orderId.toString(),
                        orderProductId = productId
                    )
                ).concat(
                    {
                        val orderUuid = getOrderUUIDUseCase.execute(orderId.toString())
                        // The type and branch product id of the loaded item identify the original
                        // product that the alternative stands for.
                        val itemType = it.item.itemType!!
                        val branchProductId = it.item.branchProduct!!.id!!
                        val productAlternative = newItem.toProductAlternative(
                            orderUuid = orderUuid!!,
                            originalId = branchProductId,
                            originalProductType = itemType
                        )
                        insertAlternative(
                            orderUuid = orderUuid,
                            alternativeOrderProduct = newItem,
                            productAlternative = productAlternative
                        )
                    },
                    {
                        Either.Left(Failure(it.error))
                    }
                )
            }
        } else {
            Either.Left(Failure(UserError(UserError.Type.UNHANDLED, "Invalid params")))
        }

    /**
     * Wraps the callback-based insert in suspendCoroutine: the callback's Boolean resumes the
     * coroutine, and true becomes Right(Success) holding the rebuilt item.
     */
    suspend fun insertAlternative(
        orderUuid: String,
        alternativeOrderProduct: Item,
        productAlternative: ProductAlternative
    ): Either<Failure, Success> = suspendCoroutine<Boolean> {
        try {
            insertItemAlternativeUseCase
                .with(orderUuid, productAlternative)
                .execute { inserted ->
                    // The insert reports false when it failed inside its coroutine
                    it.resume(inserted)
                }
        } catch (throwable: java.lang.Exception) {
            // An exception thrown while starting the insert resumes with false, so the caller gets
            // a Left instead of staying suspended.
            it.resume(false)
        }
    }.let {
        if (it)
            Either.Right(Success(alternativeOrderProduct))
        else
            Either.Left(Failure(UserError(UserError.Type.UNHANDLED, "Insert alternative Error")))
    }

}
