/*
 * Loads an order product's item through CreateItemFromProductIdUseCase on the given dispatcher,
 * which is IO by default, and returns the branch product's barcodes sorted in ascending string
 * order. Null params, a failure from the inner use case and any thrown Exception all come back as
 * a Failure wrapping a UserError. A missing branch product or barcode list is treated the same as
 * an empty one.
 */
package com.evtenix.shopper.domain.product.barcode

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromProductIdUseCase
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBarcodesFromItemUseCase(
    private val createItemFromProductIdUseCase: CreateItemFromProductIdUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<GetBarcodesFromItemUseCase.Failure, GetBarcodesFromItemUseCase.Success>, GetBarcodesFromItemUseCase.Params> {
    override suspend fun execute(params: Params?): Either<Failure, Success> {
        return withContext(dispatcher) {
            try {
                // Null params fail before the inner use case is called, with an UNHANDLED error
                // instead of an exception.
                if (params == null) return@withContext Either.Left(Failure(UserError(
                    UserError.Type.UNHANDLED,
                    "Invalid params"
                )))

                createItemFromProductIdUseCase.execute(CreateItemFromProductIdUseCase.Params(
                    orderId = params.orderId,
                    orderProductId = params.orderProductId
                ))
                    .fold(
                        { Either.Left(Failure(error = it.error)) },
                        { resultSuccess: CreateItemFromProductIdUseCase.Success ->
                            val barcodeList = resultSuccess.item.branchProduct?.barcodes?.sortedBy { it } ?: listOf()
                            // Sorting compares strings, so "9" sorts after "10". An empty list
                            // gives EmptyBarcodes rather than a BarcodeLoaded with no entries.
                            val result = if (barcodeList.isNotEmpty()) {
                                Success.BarcodeLoaded(barcodeList)
                            } else {
                                Success.EmptyBarcodes
                            }
                            Either.Right(result)
                        }
                    )
            } catch (exception: Exception) {
                // The message of the exception may be null, in which case the UserError carries no
                // text.
                Either.Left(Failure(error = UserError(
                    UserError.Type.UNHANDLED,
                    exception.message
                )))
            }
        }
    }

    sealed class Success {
        data class BarcodeLoaded(val barcodeList: List<String>) : Success()
        object EmptyBarcodes : Success()
    }

    data class Failure(val error: UserError)

    data class Params(
        val orderId: String,
        val orderProductId: Long
    )
}
