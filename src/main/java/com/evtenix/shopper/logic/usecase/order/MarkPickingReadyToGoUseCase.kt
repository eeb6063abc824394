/*
 * Sends an order's picking-ready-to-go request with the device location and the read instruction
 * identifiers, then saves the returned picking status locally before reporting it to the caller.
 * The instance holds its inputs as state, so callers must call with() before execute(). The remote
 * call is keyed by orderUUID, while the local status update is keyed by orderId.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase
import kotlin.properties.Delegates

class MarkPickingReadyToGoUseCase(
        private val orderRepository: OrderRepository,
        private val productRepository: ProductRepository,
        private val customLogger: CustomLogger?) : AsynchronousUseCase<MarkPickingReadyToGoUseCase.Result, UserError, Unit?> {

    private lateinit var orderId: String
    private lateinit var orderUUID: String
    private lateinit var readOrderInstructionsIdentifiers: List<String>
    /**
     * Delegates.notNull, like lateinit on the fields above, throws IllegalStateException if the
     * value is read before with() has set it.
     */
    private var accuracy by Delegates.notNull<Float>()
    private var longitude by Delegates.notNull<Double>()
    private var latitude by Delegates.notNull<Double>()

    /**
     * Returns this so the configuration can be chained straight into execute(); a later call
     * overwrites every field.
     */
    fun with(orderUUID: String,
             orderId: String,
             latitude: Double,
             longitude: Double,
             accuracy: Float,
             readOrderInstructionsIdentifiers: List<String>): MarkPickingReadyToGoUseCase {
        this.orderUUID = orderUUID
        this.orderId = orderId
        this.latitude = latitude
        this.longitude = longitude
        this.accuracy = accuracy
        this.readOrderInstructionsIdentifiers = readOrderInstructionsIdentifiers
        return this
    }

    /**
     * The params argument is ignored, and all inputs come from the fields set by with(). The
     * success body is force-unwrapped, so a null response throws inside the callback instead of
     * reaching onError.
     */
    override fun execute(params: Unit?, onSuccess: ((Result) -> Unit)?, onError: ((UserError) -> Unit)?) =
            orderRepository.markPickingReadyToGo(orderUUID,
                    latitude,
                    longitude,
                    accuracy,
                    readOrderInstructionsIdentifiers,
                    onSuccess = { orderDetailsResponse ->
                        val pickingStatus = orderDetailsResponse!!.acceptingFlowOrder.pickingStatus

                        orderRepository.updateOrderStatusOnLocal(orderId, pickingStatus, OrderTypes.PICKING) {
                            // Fires only after the local update finishes, so the caller sees the
                            // status once it is already stored on the device.
                            onSuccess?.invoke(Result(pickingStatus))
                        }
                    },
                    onError = { onError?.invoke(it) })

    /**
     * Carries the picking status taken from the server response.
     */
    data class Result(val orderStatuses: OrderStatuses)
}
