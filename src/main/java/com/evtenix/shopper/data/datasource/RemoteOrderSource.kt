/*
 * Declares remote order operations: fetching summaries, details, capabilities and hand-off status,
 * marking picking ready, changing order status, and accepting or rejecting orders. The callback
 * methods report through onSuccess and onError. fetchOrderDetailAsync and updateOrderStatusAsync
 * return a Deferred that the caller awaits. rejectOrder and acceptPickingOrder return an Either
 * whose error side is a UserErrorContainer. Both acceptPickingOrder and markPickingReadyToGo send
 * latitude, longitude and precision with the request.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.handoff.HandOffResponse
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse

import kotlinx.coroutines.Deferred

interface RemoteOrderSource {

    /**
     * Keyed by orderId, whereas the detail, capability and hand-off fetches take an orderUuid.
     */
    fun fetchOrderSummary(
        orderId: String,
        onSuccess: (OrderResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    fun fetchOrderDetail(
        orderUuid: String,
        onSuccess: (OrderDetailResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * The Deferred-returning counterpart of fetchOrderDetail, for callers inside coroutines.
     */
    suspend fun fetchOrderDetailAsync(orderUuid: String): Deferred<OrderDetailResponse>

    /**
     * Location and precision go with the ready-to-go mark.
     */
    fun markPickingReadyToGo(
        orderUuid: String,
        latitude: Double,
        longitude: Double,
        precision: Float,
        readOrderInstructionIdentifiers: List<String>,
        onSuccess: (PickingAcceptedDetails) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * Like markPickingReadyToGo, it takes readOrderInstructionIdentifiers alongside the change.
     */
    suspend fun updateOrderStatusAsync(
        orderId: String,
        newOrderStatus: OrderStatuses,
        readOrderInstructionIdentifiers: List<String>
    ): Deferred<PickingAcceptedDetails>

    fun fetchOrderCapabilities(
        orderUuid: String,
        onSuccess: (CapabilitiesResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    fun fetchHandOffStatus(
        orderUuid: String,
        onSuccess: (HandOffResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * On success the Either carries only a Boolean, not a full response.
     */
    suspend fun rejectOrder(
        orderUuid: String,
        orderType: OrderTypes,
        reason: String
    ): Either<UserErrorContainer, Boolean>

    /**
     * In addition to the location fields shared with markPickingReadyToGo, it takes the order
     * instructions and a branchId.
     */
    suspend fun acceptPickingOrder(
        orderUUID: String,
        orderInstructions: List<String>,
        latitude: Double,
        longitude: Double,
        precision: Float,
        branchId: Long
    ): Either<UserErrorContainer, PickingAcceptedDetails>

}
