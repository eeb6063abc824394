/*
 * Builds an item for an order product, stamps it with the scanned barcode and saves it, all on the
 * injected dispatcher. Failures from either step are rewrapped as Failure carrying the UserError,
 * and missing params give an UNHANDLED error.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveItemWithScannerBarcodeUseCase(
  private val createItemFromProductIdUseCase: CreateItemFromProductIdUseCase,
  private val insertOrUpdateItemUseCase: InsertOrUpdateItemUseCase,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<SaveItemWithScannerBarcodeUseCase.Failure, SaveItemWithScannerBarcodeUseCase.Success>, SaveItemWithScannerBarcodeUseCase.Params> {

  data class Params(
    val orderId: String,
    val orderProductId: Long,
    val scannedBarcode: String
  )

  object Success

  /**
   * A successful save carries no data, so Success is a stateless marker.
   */
  data class Failure(val error: UserError)

  override suspend fun execute(params: Params?): Either<Failure, Success> =
    withContext(dispatcher) {
      /**
       * Null params skip both use cases and return Left with an UNHANDLED "Invalid params" error.
       */
      params?.let { validParams ->
        val orderId = validParams.orderId
        // The save runs only when item creation succeeds; a creation error becomes Left(Failure)
        // and the insert is never called.
        createItemFromProductIdUseCase.execute(
          CreateItemFromProductIdUseCase.Params(orderId, validParams.orderProductId)
        ).concat(
          { res ->
            res.item.builder
              .apply { scannedBarcode = validParams.scannedBarcode }
              .build()
              .let { insertOrUpdateItem(orderId, it) }
          },
          { error -> Either.Left(Failure(error.error)) }
        )
      } ?: Either.Left(Failure(UserError(UserError.Type.UNHANDLED, "Invalid params"))) // missing params
    }

  /**
   * Maps the insert result to Either, dropping the success value so callers get only the Success
   * marker.
   */
  private suspend fun insertOrUpdateItem(
    orderId: String,
    item: Item
  ): Either<Failure, Success> =
    insertOrUpdateItemUseCase.execute(InsertOrUpdateItemUseCase.Params(orderId, item))
      .fold(
        { error -> Either.Left(Failure(error.error)) },
        { Either.Right(Success) }
      )
}
