/*
 * Marks a picked item as partial by cloning it as a shopper-requested alternative, adding that
 * alternative, then resetting the original item and sending it to review. The work runs on the
 * injected dispatcher, which defaults to IO. The original is rebuilt and persisted only after the
 * alternative was added successfully. Errors from either downstream use case are wrapped in
 * Failure, and null params return an unhandled UserError.
 */
package com.evtenix.shopper.logic.usecase.picking

import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.domain.mapper.ItemMapper
import com.evtenix.shopper.domain.models.BranchProduct
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.ItemId
import com.evtenix.shopper.domain.picking.usecase.AddItemAsAlternativeUseCase
import com.evtenix.shopper.domain.picking.usecase.InsertOrUpdateItemUseCase
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetItemAsPartialUseCase(
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val addItemAsAlternativeUseCase: AddItemAsAlternativeUseCase,
    private val insertOrUpdateItemUseCase: InsertOrUpdateItemUseCase,
    private val mapper: ItemMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SuspendableResultUseCase<Either<SetItemAsPartialUseCase.Failure, SetItemAsPartialUseCase.Success>, SetItemAsPartialUseCase.Params> {

    override suspend fun execute(params: Params?): Either<Failure, Success> = withContext(dispatcher) {
        params?.let {
            val productId = it.item

            val alternativeItem = createAlternativeItem(productId)
            // The order UUID is fetched before the add because the alternative DTO below needs it,
            // and the !! there throws if it is null.
            val orderUUID = getOrderUUIDUseCase.execute(it.orderId)
            val usecaseParams = AddItemAsAlternativeUseCase.Params(
                alternativeItem,
                it.barcode,
                it.quantityFound,
                it.userQuantityFound,
                false,
                it.price,
                it.currency
            )

            val alternativeResult = addItemAsAlternativeUseCase.execute(usecaseParams)

            // On Left, nothing else is touched and the original item stays as it was.
            when (alternativeResult) {
                is Either.Left -> Either.Left(Failure(alternativeResult.error.error))
                is Either.Right -> {
                    val updatedItem = productId
                        .builder
                        .apply {
                            // The original item is cleared of found quantities, shopper price and
                            // replacement, so the counted quantity is kept only on the
                            // alternative.
                            quantityFound = 0.0f
                            userQuantityFound = 0.0f
                            shopperPriceAmount = null
                            replacedBy = null

                            //Add the new alternative item to the item's alternatives
                            val alternatives = this.alternatives
                                ?.toMutableList() ?: mutableListOf()

                            val alternativeToBeAdded = mapper.fromDomainToProductAlternativeDto(
                                alternativeResult.value.item, orderUUID!!, productId.branchProduct?.id!!
                            )

                            // This skips duplicates by product details id. If an alternative with
                            // id 7 is already listed, adding another id-7 alternative leaves the
                            // list unchanged.
                            if (alternatives.firstOrNull { alternative -> alternative.productDetails?.id == alternativeToBeAdded.productDetails!!.id } == null) {
                                alternatives.add(alternativeToBeAdded)
                            }

                            // The branch product is changed in place and then assigned to the
                            // builder. needsBarcodeValidation is true only for a non-null empty
                            // barcode, so a null barcode gives false.
                            productId.branchProduct?.let { branchProduct: BranchProduct ->
                                branchProduct.needsBarcodeValidation = it.barcode?.isEmpty() == true
                                branchProduct
                            }?.also { branchProduct -> this.branchProduct = branchProduct }

                            this.alternatives = alternatives
                            status = ProductStatuses.REVIEW
                        }
                        .build()

                    // The alternative has already been stored at this point, so a Left here
                    // returns Failure even though the add succeeded. On success, the result
                    // carries the new alternative item, not the updated original.
                    insertOrUpdateItemUseCase.execute(
                        InsertOrUpdateItemUseCase.Params(it.orderId, updatedItem)
                    ).fold(
                        { failure -> Either.Left(Failure(failure.error)) },
                        { Either.Right(Success(alternativeResult.value.item)) }
                    )
                }
            }
        } ?: Either.Left(Failure(error = UserError(UserError.Type.UNHANDLED, "Invalid params")))
    }

    private fun createAlternativeItem(productId: Item): Item {
        return productId
            .builder
            .apply {
                // The clone keeps the original's order and product ids but gets a new third part,
                // a minus sign followed by the current epoch milliseconds.
                itemId = ItemId(
                    productId.itemId!!.orderId,
                    productId.itemId!!.productId,
                    "-${System.currentTimeMillis()}",
                )
                // The copy does not keep the original's local identifier and is marked as
                // requested by the shopper.
                localIdentifier = null
                requester = Requester.SHOPPER.name
            }
            .build()
    }

    /**
     * item is the original picked item that the alternative is cloned from. quantityFound and
     * userQuantityFound go to the alternative, not to the original.
     */
    data class Params(
        val orderId: String,
        val item: Item,
        val barcode: String?,
        val quantityFound: Float,
        val userQuantityFound: Float,
        val price: Double,
        val currency: String,
    )

    data class Success(val item: Item)

    data class Failure(val error: UserError)
}
