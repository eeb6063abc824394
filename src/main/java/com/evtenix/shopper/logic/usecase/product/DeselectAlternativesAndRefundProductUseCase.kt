/*
 * Refunds one order product through three chained asynchronous steps. It loads the stored product,
 * clears the selected flag on that product's alternatives, and then asks ProductRepository to
 * refund it. It reports completion with null only after the refund handler fires.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class DeselectAlternativesAndRefundProductUseCase(private val getOldOrderProductUseCase: GetOldOrderProductUseCase,
                                                  private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
                                                  private val deselectAlternativeOfOrderUseCase: DeselectAlternativesOfOrderUseCase
) : CompletableUseCase<DeselectAlternativesAndRefundProductUseCase.RefundParams, Unit?> {
    override fun execute(params: RefundParams?, onComplete: (Unit?) -> Unit) {
        val orderId = params!!.orderId
        // The UUID is resolved synchronously before any callback starts. A missing UUID throws
        // here, and a null params throws on the line above.
        val orderUUID = getOrderUUIDUseCase.execute(orderId)!!

        getOldOrderProductUseCase.execute(params.orderProductId) {
            val theProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(it)
            // When the mapper returns null, the chain ends here and onComplete is never invoked.
            theProduct?.let { orderProduct ->
                deselectAlternativeOfOrderUseCase.with(orderUUID, orderProduct.productDetails.id).execute {
                    // This runs only after the alternatives update has finished, and the Boolean
                    // passed back by that step is not inspected.
                    ProductRepository.performRefundProduct(orderId, orderUUID, orderProduct, object: ProductRepository.RefundProductHandler {
                        override fun onFinishRefund() {
                            onComplete.invoke(null)
                        }
                    })
                }
            }
        }
    }

    data class RefundParams(
            val orderId: String,
            val orderProductId: String
    )
}
