/*
 * Declares local order storage keyed by order id, order UUID and order type. It reads and writes
 * order responses, details, status, capabilities, considerations, chat rooms, receipt fields and
 * feature data. Members mix three styles: suspending functions, Deferred results and completion
 * callbacks, so each caller must use the style that member declares. getOrderUuid and
 * getOrderIdLocal translate between the two order keys, and both may return null.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.Bag
import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse
import com.evtenix.shopper.android.entity.responses.LoyaltyResponse
import com.evtenix.shopper.android.entity.responses.OrderBag
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutResponse
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.ChatResponse
import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse
import com.evtenix.shopper.data.remote.response.order.OldOrderResponse
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import kotlinx.coroutines.Deferred

interface LocalOrderSource {
    //region region order responses
    fun getOrderResponseAsync(orderId: String, orderType: OrderTypes): Deferred<OrderResponse>
    suspend fun storeCurrentOrderInPreferences(orderId: String, orderUuid: String, orderStatus: OrderStatuses, orderType: OrderTypes)
    fun getChatRoom(orderUuid: String, onComplete: (Pair<String?, String?>) -> Unit)
    /**
     * Returns the summary wrapped in Either, with a UserErrorContainer on the left, error side.
     */
    suspend fun getOrderSummary(orderId: String): Either<UserErrorContainer, OrderResponse>
    //endregion

    //region region order details
    suspend fun insertUpdateOrderDetails(orderId : String, bags : List<Bag>? , orderBags : List<OrderBag>?, pickingStatus: OrderStatuses , deliveryStatus : OrderStatuses , currencyCode : String?)
    /**
     * The checkout response and order bag list default to null, so a caller may pass only the id,
     * type and status.
     */
    suspend fun updateOrderStatus(orderId: String, orderType: OrderTypes, orderStatus: OrderStatuses, shopperCheckoutResponse: ShopperCheckoutResponse? = null, orderBagList : List<OrderBag>? = null)
    /**
     * Maps an order id to its nullable UUID, and getOrderIdLocal below maps in the opposite
     * direction.
     */
    fun getOrderUuid(orderId: String): String?
    suspend fun getOrderUuidAsync(orderId: String): Deferred<String>
    fun getOrderIdLocal(uuid: String): String?
    //endregion

    suspend fun getProductSaleRestrictions(orderUuid: String): List<ProductSaleRestrictionResponse>?
    suspend fun getAcceptOrderInformation(orderId: String, orderType: OrderTypes): CustomOrderInformationResponse?
    fun saveCustomerData(deliveryAcceptedDetails: DeliveryAcceptedDetails, onComplete: (Int) -> Unit)
    suspend fun updateOrderBranchId(orderId: String, orderStoreBranch: OrderStoreBranchResponse)
    /**
     * orderId is nullable and has a default, so the branch id can be requested without an
     * argument, and the result may be null.
     */
    suspend fun getBranchId(orderId: String? = ""): String?
    fun getOrderStatus(orderUuid: String, onComplete: (OrderStatuses?) -> Unit)
    /**
     * Returns the status directly, while getOrderStatus above delivers it through a callback, and
     * in both cases it may be null.
     */
    fun getOrderStatusSync(orderUuid: String): OrderStatuses?
    fun getOrderCapabilities(orderId: String, orderType: OrderTypes): CapabilitiesResponse?
    fun getOrderChatCapability(orderUuid: String): CapabilitiesResponse?
    fun updateCapabilities(orderUuid: String, capabilitiesResponse: CapabilitiesResponse, onComplete: () -> Unit)
    /**
     * Completion delivers an Int, which is the same callback shape saveCustomerData uses.
     */
    fun updateOrderChatRoom(uuid: String, chatRoomResponse: ChatResponse, onComplete: (Int) -> Unit)
    /**
     * Looks up in the reverse direction, from a chat room id to a nullable order UUID.
     */
    fun getOrderUuidbyChatRoomId(chatRoomId: String): String?
    fun getCustomerNamebyOrderUuid(orderUuid: String): String?
    fun getOrderConsiderations(orderId: String, orderType: OrderTypes): ConsiderationsResponse?

    fun getLocallyStoredChatRoomIds(onComplete: (List<Triple<String, String, String>>) -> Unit)

    /**
     * Capabilities and considerations are written in one suspending call, and either argument may
     * be null.
     */
    suspend fun insertUpdateConsiderationsAndCapabilities(orderId: String, capabilitiesResponse: CapabilitiesResponse?, considerationsResponse: ConsiderationsResponse?)
    suspend fun insertUpdateOrderExtraInfo(orderId: String, oldOrderResponse: OldOrderResponse)
    /**
     * Receipt fields arrive as a map keyed by string, while insertUpdateTotalFields below takes a
     * single ReceiptField.
     */
    suspend fun insertUpdateReceiptFields(orderId: String, receiptFields: Map<String, ReceiptField>)
    suspend fun insertUpdateTotalFields(orderId: String, receiptField: ReceiptField)
    suspend fun insertUpdateAllowedPaymentMethods(orderId: String, allowedPaymentMethods: List<String>)
    /**
     * Non-suspending counterpart of updateOrderStatus that signals completion through a callback
     * and takes no checkout or bag data.
     */
    fun updateOrderStatusOnLocal(orderId: String, newOrderStatus: OrderStatuses, orderType: OrderTypes, onComplete: () -> Unit)
    /**
     * Declared non-null, so implementations must return a currency code string.
     */
    fun getDefaultCurrencyCode(orderId: String): String
    /**
     * Returns an Int synchronously instead of using a callback like the neighbouring update
     * methods.
     */
    fun updateOrderSom(orderUuid: String, somResponse: SomResponse): Int
    fun getFlagFeatures(orderUuid: String, onComplete: (FeatureFlagsResponse?) -> Unit)
    fun getLoyalty(orderUuid: String, onComplete: (LoyaltyResponse?) -> Unit)
    /**
     * Nullable Boolean, so callers must handle three outcomes: true, false or null.
     */
    fun getSuggestedReplacementFlow(orderId: String): Boolean?
    fun getSupportedUnits(orderUuid: String, onComplete: (List<SupportedUnitResponse>) -> Unit)
}
