/*
 * Declares the order operations the domain layer depends on, mixing three calling styles: callback
 * methods taking onSuccess/onError or onComplete lambdas, suspend methods returning
 * Either<UserErrorContainer, …> or plain values, and methods returning Deferred that callers must
 * await. Orders are keyed either by orderId or by orderUuid, and getOrderUuid, getOrderUuidAsync,
 * getOrderId and getOrderUuidbyChatRoomId translate between those keys. Several reads come in
 * paired forms, such as fetchOrderDetail with fetchOrderDetailAsync or getOrderStatus with
 * getOrderStatusSync, so a caller can pick the style that fits its context.
 */
package com.evtenix.shopper.domain.repository

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.ChatResponse
import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.data.remote.response.handoff.HandOffResponse
import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.usecase.order.UpdateOrderStatusToPickingCheckoutUseCase
import com.evtenix.shopper.logic.model.order.Order
import kotlinx.coroutines.Deferred

interface OrderRepository {

    /**
     * Not suspend, so it can be called from ordinary code; orderType defaults to PICKING, and the
     * Deferred may complete with null.
     */
    fun getLocalOrderResponseAsync(
        orderId: String,
        orderType: OrderTypes = OrderTypes.PICKING
    ) : Deferred<OrderResponse?>

    /**
     * Returns a plain list with no Either, so failures are not expressed in this signature.
     */
    suspend fun getProductSaleRestrictions(
        orderUuid: String
    ): List<ProductSaleRestrictionResponse>

    /**
     * The single onComplete receives a nullable list, so null is the only way this signature can
     * report no result.
     */
    fun getSupportedUnits(orderUuid: String, onComplete: (List<SupportedUnitResponse>?) -> Unit)

    /**
     * The HandOffResponse given to onSuccess is nullable, so success does not guarantee a body.
     */
    fun fetchHandOffStatus(orderUuid: String, onSuccess: (HandOffResponse?) -> Unit, onError: (UserError) -> Unit)

    fun fetchOrderSummary(orderId: String, onSuccess: (OrderResponse?) -> Unit, onError: (UserError) -> Unit)

    /**
     * Suspend counterpart of fetchOrderSummary that yields the mapped Order model instead of the
     * nullable OrderResponse.
     */
    suspend fun getOrderSummary(orderId: String): Either<UserErrorContainer, Order>

    fun fetchOrderDetail(orderUuid: String, onSuccess: (OrderDetailResponse?) -> Unit, onError: (UserError) -> Unit)

    /**
     * Both suspend and returning Deferred, so a caller awaits twice: once for the call and once
     * for the result.
     */
    suspend fun fetchOrderDetailAsync(orderUuid: String): Deferred<OrderDetailResponse?>

    /**
     * Takes the device location (latitude, longitude, precision) with the identifiers of order
     * instructions already read; the details given to onSuccess may be null.
     */
    fun markPickingReadyToGo(
        orderUuid: String,
        latitude: Double,
        longitude: Double,
        precision: Float,
        readOrderInstructionIdentifiers: List<String>,
        onSuccess: (pickingAcceptedDetails: PickingAcceptedDetails?) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * The returned Deferred may resolve to null PickingAcceptedDetails.
     */
    suspend fun updateOrderStatusOnRemoteAsync(
        orderUUID: String,
        newOrderStatus: OrderStatuses,
        readOrderInstructionIdentifiers: List<String>): Deferred<PickingAcceptedDetails?>

    /**
     * shopperCheckoutParam is nullable, so callers without checkout parameters pass null.
     */
    suspend fun updateOrderStatus(orderId: String,
                                  orderType: OrderTypes,
                                  orderStatus: OrderStatuses,
                                  shopperCheckoutParam: UpdateOrderStatusToPickingCheckoutUseCase.CheckoutParams?)

    /**
     * Takes both the order's UUID and its id, plus location and store branch; a Right value may
     * still hold null details.
     */
    suspend fun acceptPickingOrder(
        orderUUID: String,
        orderId: String,
        orderInstructions: List<String>,
        latitude: Double,
        longitude: Double,
        precision: Float,
        branch: OrderStoreBranch
    ): Either<UserErrorContainer, PickingAcceptedDetails?>

    /**
     * The Right side is a nullable Boolean, so a successful call can carry true, false or null.
     */
    suspend fun rejectOrder(orderUuid: String, orderType: OrderTypes, reason: String): Either<UserErrorContainer, Boolean?>

    /**
     * Deferred counterpart of getOrderUuid; both yield null when no UUID is found.
     */
    suspend fun getOrderUuidAsync(orderId: String): Deferred<String?>

    /**
     * Direct-return lookup; getOrderId below performs the reverse mapping from UUID to id.
     */
    fun getOrderUuid(orderId: String): String?

    fun getOrderId(uuid: String): String?

    fun getLocallyStoredChatRoomIds(onComplete: (List<Triple<String, String, String>>) -> Unit)

    /**
     * The callback may receive null for the whole pair or for either element.
     */
    fun getChatRoomFromLocal(orderUuid: String, onComplete: (Pair<String?, String?>?) -> Unit)

    /**
     * Stores customer data from the delivery acceptance details and reports an Int to onComplete.
     */
    fun saveCustomerData(deliveryAcceptedDetails: DeliveryAcceptedDetails, onComplete: (Int) -> Unit)

    /**
     * Returns directly and may be null.
     */
    fun getCustomerName(orderUuid: String): String?

    fun getOrderStatus(orderUuid: String, onComplete: (OrderStatuses?) -> Unit)

    /**
     * Direct-return variant of getOrderStatus, which delivers the same nullable status through a
     * callback.
     */
    fun getOrderStatusSync(orderUuid: String): OrderStatuses?

    fun getDefaultCurrencyCode(orderId: String): String

    /**
     * Remote fetch whose nullable result goes to onSuccess; getOrderCapabilities below reads by
     * orderId and orderType and returns directly.
     */
    fun fetchOrderCapabilities(orderUuid: String, onSuccess: (CapabilitiesResponse?) -> Unit, onError: (UserError) -> Unit)

    /**
     * Keyed by orderId and orderType, not by UUID, and may return null.
     */
    fun getOrderConsiderations(orderId: String, orderType: OrderTypes): ConsiderationsResponse?

    fun getOrderCapabilities(orderId: String, orderType: OrderTypes): CapabilitiesResponse?

    fun getOrderChatCapability(orderUuid: String): CapabilitiesResponse?

    fun updateOrderStatusOnLocal(orderId: String, newOrderStatus: OrderStatuses, orderType: OrderTypes, onComplete: () -> Unit)

    /**
     * Keyed by UUID; reports an Int to onComplete.
     */
    fun updateOrderChatRoom(uuid: String, chatRoomResponse: ChatResponse, onComplete: (Int) -> Unit)

    /**
     * onComplete takes no arguments, so it signals only that the update finished.
     */
    fun updateCapabilities(orderUuid: String, capabilitiesResponse: CapabilitiesResponse, onComplete: () -> Unit)

    /**
     * Returns an Int directly rather than through a callback like updateOrderChatRoom.
     */
    fun updateOrderSom(orderUuid: String, somResponse: SomResponse) : Int

    /**
     * Reverse lookup from a chat room id to its order UUID; null when none matches.
     */
    fun getOrderUuidbyChatRoomId(chatRoomId: String): String?

    fun getFeatureFlags(orderUuid: String, onComplete: (FeatureFlagsResponse?) -> Unit)

    /**
     * Single entry point for writing a whole OrderDetailResponse locally, whether inserting or
     * updating.
     */
    suspend fun insertUpdateOrderDetailsInLocal(orderDetailResponse: OrderDetailResponse)

    /**
     * Nullable Boolean, so callers must treat null separately from false.
     */
    fun getSuggestedReplacementFlow(orderId: String): Boolean?

    suspend fun updateBranchId(orderId: String, orderStoreBranch: OrderStoreBranch)

    /**
     * Accepts a null orderId and may return null.
     */
    suspend fun getBranchID(orderId: String?): String?

    suspend fun getAcceptOrderInformation(orderId: String, orderType: OrderTypes): CustomOrderInformationResponse?

}
