/*
 * Builds a picking Item for a chosen product alternative by combining the order's original
 * product, fetched through ItemRepository, with the stored alternative record from
 * ProductAlternativesRepository. execute runs on the injected dispatcher (IO by default), starts
 * both lookups, waits for them and hands the results to createResult. createResult takes the item
 * id and shopper price from the mapped original product and copies quantities, selection flags,
 * buy unit and requester from the alternative. Missing params, missing records and thrown
 * exceptions inside the block come back as Either.Left with an UNHANDLED UserError instead of
 * propagating.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.domain.models.BranchProduct
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.ItemId
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateItemFromAlternativeUseCase(
    private val itemRepository: ItemRepository,
    private val productAlternativesRepository: ProductAlternativesRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<CreateItemFromAlternativeUseCase.Failure, CreateItemFromAlternativeUseCase.Success>, CreateItemFromAlternativeUseCase.Params> {
    override suspend fun execute(params: Params?): Either<Failure, Success> {
        return withContext(dispatcher) {
            try {
                // Null params short-circuit out of the withContext block with a Left, so neither
                // repository is queried.
                val chosenNonNullParams = params ?: return@withContext Either.Left(
                    Failure(
                        UserError(
                            UserError.Type.UNHANDLED,
                            "Invalid params"
                        )
                    )
                )
                // Both lookups are started before either is awaited, so the two fetches can run at
                // the same time.
                val orderProductResponseDeferred = itemRepository.getOrderProductAsync(
                    chosenNonNullParams.orderId,
                    chosenNonNullParams.productOriginalId
                )
                val productAlternativeEntityDeferred =
                    productAlternativesRepository.getAlternativeByAlternativeIdAsync(chosenNonNullParams.alternativeId)
                // A null order product makes the !! throw, and that exception lands in the catch
                // below as a Left rather than escaping the use case.
                Either.Right(
                    createResult(
                        chosenNonNullParams.orderId,
                        orderProductResponseDeferred.await()!!,
                        productAlternativeEntityDeferred.await()
                    )
                )
            } catch (exception: Exception) {
                // The exception message becomes the error text as it stands, so it may be null.
                Either.Left(
                    Failure(
                        UserError(
                            UserError.Type.UNHANDLED,
                            exception.message
                        )
                    )
                )
            }
        }
    }

    /**
     * Needs a product with a non-null id and a non-null alternative; either null throws, and
     * execute turns that into a Left.
     */
    private fun createResult(
        orderId: String,
        orderProductResponse: OrderProductResponse,
        productAlternative: ProductAlternativeEntity?
    ): Success {
        val product = createProduct(orderProductResponse)
        // The alternative id is part of the key, so the same original product in the same order
        // gives a distinct ItemId per alternative.
        val itemId = ItemId(orderId, product.id!!, productAlternative?.alternativeId)
        return Success(
            Item.Builder()
                .setItemId(itemId)
                .setBranchProduct(BranchProduct.from(productAlternative!!))
                .setQuantity(productAlternative.quantity ?: 0f)
                .setQuantityFound(productAlternative.quantity ?: 0f)
                .setUserQuantity(productAlternative.userQuantity ?: 0f)
                .setLocalIdentifier(productAlternative.id.toString())
                .setRequester(productAlternative.requester)
                .setUserBuyUnit(
                    SupportedUnit.from(
                        Gson().fromJson(
                            productAlternative.rawSupportedUnitBuyUnit,
                            SupportedUnitResponse::class.java
                        )
                    )
                )
                .setItemType(
                    if (productAlternative.productDetailsId != null) ProductTypes.ORDER_PRODUCT
                        ?: ProductTypes.ORDER_CUSTOM_PRODUCT else ProductTypes.ORDER_CUSTOM_PRODUCT
                )
                .setSelected(productAlternative.selected)
                .setShopperSelected(productAlternative.shopperSelected)
                .setCustomerSelectedQuantity(productAlternative.customerSelectedQuantity)
                .setShopperPriceAmount(product.shopperPriceAmount)
                .build()
        )
    }

    /**
     * The mapped Product supplies only the id and the shopper price amount used above.
     */
    private fun createProduct(orderProductResponse: OrderProductResponse) =
        Product.Mapper.map(orderProductResponse)

    /**
     * orderId and productOriginalId select the original order product, and alternativeId selects
     * the stored alternative record.
     */
    data class Params(
        val orderId: String,
        val productOriginalId: String,
        val alternativeId: String
    )

    data class Success(
        val item: Item
    )

    data class Failure(
        val error: UserError
    )
}
