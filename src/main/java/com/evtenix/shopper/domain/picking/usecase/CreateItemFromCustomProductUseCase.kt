/*
 * Builds a picking Item from product details that the caller passes in Params. execute switches to
 * the injected dispatcher, checks that params is present and hands it to createItemFromParams.
 * That method fills an Item.Builder and nests a BranchProduct made from the product fields of the
 * same Params. Results come back as Either: Right holding Success, or Left holding Failure with an
 * UNHANDLED UserError. No state is kept between calls.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.domain.models.BranchProduct
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.ItemId
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.ProductConsideration
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and tests or callers can inject another one.
 */
class CreateItemFromCustomProductUseCase(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<CreateItemFromCustomProductUseCase.Failure, CreateItemFromCustomProductUseCase.Success>, CreateItemFromCustomProductUseCase.Params> {

    /**
     * Returns a Left rather than throwing, both for missing params and for an Exception thrown
     * while building, so callers only need to branch on the Either.
     */
    override suspend fun execute(params: Params?):
        Either<Failure, Success> = withContext(dispatcher) {
            try {
                if (params != null) {
                    Either.Right(
                        createItemFromParams(params)
                    )
                } else {
                    // A null params is not treated as an error to throw: it becomes a Left with
                    // the fixed message "Invalid params".
                    Either.Left(
                        Failure(
                            UserError(
                                UserError.Type.UNHANDLED,
                                "Invalid params"
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // This catches an Exception from either builder method and replaces it with a
                // generic UNHANDLED error, so the original exception is not carried into the
                // Failure.
                Either.Left(
                    Failure(
                        error = UserError(
                            UserError.Type.UNHANDLED,
                            "Failed to create item From Custom Product"
                        )
                    )
                )
            }
        }

    /**
     * Copies Params values into the builder one by one, without validating or transforming them.
     * Any optional value left null in Params is passed to its setter as null.
     */
    private fun createItemFromParams(params: Params): Success {
        val item = Item.Builder()
            .setBranchProduct(
                createBranchProductFromParams(params)
            )
            .setItemId(
                ItemId(
                    params.orderId,
                    params.originalProductId,
                    params.alternativeId
                )
            )
            .setRequester(params.requester)
            .setSaleRestriction(params.saleRestriction)
            .setItemType(params.productType)
            .setReplaceableType(params.replaceableTypes)
            .setUserBuyUnit(params.displayUserBuyUnitModel)
            .setShopperPriceAmount(params.shopperPriceAmount)
            .setStatus(params.status)
            .setScannedBarcode(params.scannedBarcode)
            .build()
        return Success(item = item)
    }

    /**
     * Maps the product-describing subset of Params onto BranchProduct, while createItemFromParams
     * maps the order-related fields.
     */
    private fun createBranchProductFromParams(params: Params): BranchProduct {
        return BranchProduct(
            id = params.branchProductId,
            name = params.productName,
            brand = params.productBrand,
            imgUrl = params.imageUrl,
            barcodes = params.barcodeList,
            `package` = params.packageDescription.orEmpty(),
            branchPriceAmount = params.priceAmount,
            unitConversionRate = params.unitConversionRate,
            productConsiderations = params.productConsiderations,
            needsBarcodeValidation = params.needsBarcodeValidation,
            buyUnit = params.buyUnit,
            category = params.category,
            features = params.features
        )
    }

    /**
     * Fields without defaults must be given by every caller, even the nullable ones such as
     * packageDescription and unitConversionRate. Fields with defaults may be omitted, so features
     * defaults to an empty list rather than null.
     */
    data class Params(
        val orderId: String,
        val originalProductId: Long,
        val alternativeId: String,
        val branchProductId: Long? = null,
        val productName: String,
        val productBrand: String? = null,
        val imageUrl: String? = null,
        val barcodeList: List<String>? = null,
        val packageDescription: String?,
        val priceAmount: Amount? = null,
        val unitConversionRate: Float?,
        val productConsiderations: ProductConsideration? = null,
        val features: List<String> = emptyList(),
        val needsBarcodeValidation: Boolean,
        val buyUnit: SupportedUnit,
        val category: String? = null,
        val requester: String? = null,
        val saleRestriction: String? = null,
        val productType: ProductTypes? = null,
        val replaceableTypes: ReplaceableTypes? = null,
        val displayUserBuyUnitModel: SupportedUnit? = null,
        val shopperPriceAmount: Amount? = null,
        val status: ProductStatuses? = null,
        val scannedBarcode: String? = null
    )

    data class Success(val item: Item)

    data class Failure(val error: UserError)
}
