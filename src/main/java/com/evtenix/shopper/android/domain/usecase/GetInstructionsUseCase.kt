package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.model.entities.OrderInstruction
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class GetInstructionsUseCase : SynchronousUseCase<List<OrderInstruction>, GetInstructionsUseCase.Params> {
  /**
   * This method will fetch a list of instructions for the received params.
   * If the params or the fetched instructions are null, it will return an empty list of instructions.
   */
  override fun execute(params: Params?): List<OrderInstruction> = params?.let {
    OrderInstruction.getInstructions(
      it.orderUuid,
      it.orderStatus,
      it.productIdentifier,
    )
  } ?: emptyList()

  /**
   * productIdentifier may be null and is passed through unchanged.
   */
  data class Params(
    val orderUuid: String,
    val orderStatus: OrderStatuses,
    val productIdentifier: String?,
  )
}
