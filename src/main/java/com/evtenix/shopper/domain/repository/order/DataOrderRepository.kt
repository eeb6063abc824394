/*
 * Implements the order repository by sending each call to a local order source or a remote order
 * source, using a checkout mapper and a branch mapper to convert between domain and response
 * types. Most methods pass their arguments, callbacks or Deferred results straight through, so
 * threading and completion are left to the sources. Only getOrderSummary, rejectOrder and
 * acceptPickingOrder switch to the injected dispatcher. insertUpdateOrderDetailsInLocal takes one
 * remote order detail response and writes it into local storage through several calls in a fixed
 * order. The class keeps no state of its own beyond the collaborators passed to the constructor.
 */
package com.evtenix.shopper.domain.repository.order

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
import com.evtenix.shopper.data.datasource.LocalOrderSource
import com.evtenix.shopper.data.datasource.RemoteOrderSource
import com.evtenix.shopper.data.remote.response.ChatResponse
import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.data.remote.response.handoff.HandOffResponse
import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.domain.mapper.CheckoutMapper
import com.evtenix.shopper.domain.models.BranchMapper
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.domain.usecase.order.UpdateOrderStatusToPickingCheckoutUseCase
import com.evtenix.shopper.logic.model.order.Order
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and a caller or test can pass another one. Methods
 * that do not use withContext run in whatever context the caller provides.
 */
class DataOrderRepository(
    private val localDataSource: LocalOrderSource,
    private val remoteDataSource: RemoteOrderSource,
    private val checkoutMapper: CheckoutMapper,
    private val branchMapper: BranchMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrderRepository {
    /**
     * The nullable Boolean from the local source is returned unchanged, so callers must handle
     * true, false and null.
     */
    override fun getSuggestedReplacementFlow(orderId: String): Boolean? {
        return localDataSource.getSuggestedReplacementFlow(orderId)
    }

    /**
     * The Deferred is returned without being awaited, so the caller must await it to get the uuid.
     */
    override suspend fun getOrderUuidAsync(orderId: String): Deferred<String?> =
        localDataSource.getOrderUuidAsync(orderId)

    override fun getOrderUuid(orderId: String): String? =
        localDataSource.getOrderUuid(orderId)

    /**
     * Does the reverse of getOrderUuid, mapping a uuid back to an order id through the local
     * source.
     */
    override fun getOrderId(uuid: String): String? =
        localDataSource.getOrderIdLocal(uuid)

    override fun getOrderUuidbyChatRoomId(chatRoomId: String): String? =
        localDataSource.getOrderUuidbyChatRoomId(chatRoomId)

    /**
     * Gives the same remote fetch as fetchOrderDetail, but as a Deferred instead of through
     * success and error callbacks.
     */
    override suspend fun fetchOrderDetailAsync(orderUuid: String): Deferred<OrderDetailResponse?> =
        remoteDataSource.fetchOrderDetailAsync(orderUuid)

    override fun fetchOrderDetail(
        orderUuid: String,
        onSuccess: (OrderDetailResponse?) -> Unit,
        onError: (UserError) -> Unit
    ) =
        remoteDataSource.fetchOrderDetail(orderUuid, onSuccess, onError)

    override fun updateOrderSom(orderUuid: String, somResponse: SomResponse): Int =
        localDataSource.updateOrderSom(orderUuid, somResponse)

    override fun getLocalOrderResponseAsync(
        orderId: String,
        orderType: OrderTypes
    ): Deferred<OrderResponse?> =
        localDataSource.getOrderResponseAsync(orderId, orderType)

    override fun getDefaultCurrencyCode(orderId: String): String =
        localDataSource.getDefaultCurrencyCode(orderId)

    override fun getOrderCapabilities(
        orderId: String,
        orderType: OrderTypes
    ): CapabilitiesResponse? =
        localDataSource.getOrderCapabilities(orderId, orderType)

    override fun getOrderConsiderations(
        orderId: String,
        orderType: OrderTypes
    ): ConsiderationsResponse? =
        localDataSource.getOrderConsiderations(orderId, orderType)

    /**
     * Changes only the locally stored status. The server is updated separately through
     * updateOrderStatusOnRemoteAsync, so a caller that needs both must call both.
     */
    override fun updateOrderStatusOnLocal(
        orderId: String,
        newOrderStatus: OrderStatuses,
        orderType: OrderTypes,
        onComplete: () -> Unit
    ) {
        localDataSource.updateOrderStatusOnLocal(orderId, newOrderStatus, orderType, onComplete)
    }

    /**
     * Takes the order uuid rather than the order id and returns the remote call's Deferred
     * unawaited, with the instruction identifiers forwarded as given.
     */
    override suspend fun updateOrderStatusOnRemoteAsync(
        orderUUID: String,
        newOrderStatus: OrderStatuses,
        readOrderInstructionIdentifiers: List<String>
    ): Deferred<PickingAcceptedDetails?> =
        remoteDataSource.updateOrderStatusAsync(
            orderUUID,
            newOrderStatus,
            readOrderInstructionIdentifiers
        )

    /**
     * Writes capabilities locally, while fetchOrderCapabilities below reads them from the server.
     * A caller that wants fresh local data must pass the fetched response in here.
     */
    override fun updateCapabilities(
        orderUuid: String,
        capabilitiesResponse: CapabilitiesResponse,
        onComplete: () -> Unit
    ) {
        localDataSource.updateCapabilities(orderUuid, capabilitiesResponse, onComplete)
    }

    override fun fetchOrderCapabilities(
        orderUuid: String,
        onSuccess: (CapabilitiesResponse?) -> Unit,
        onError: (UserError) -> Unit
    ) {
        remoteDataSource.fetchOrderCapabilities(orderUuid, onSuccess, onError)
    }

    /**
     * Callback form of the status lookup. getOrderStatusSync returns the same value directly.
     */
    override fun getOrderStatus(orderUuid: String, onComplete: (OrderStatuses?) -> Unit) {
        localDataSource.getOrderStatus(orderUuid, onComplete)
    }

    override fun getOrderStatusSync(orderUuid: String): OrderStatuses? =
        localDataSource.getOrderStatusSync(orderUuid)

    override fun fetchOrderSummary(
        orderId: String,
        onSuccess: (OrderResponse?) -> Unit,
        onError: (UserError) -> Unit
    ) =
        remoteDataSource.fetchOrderSummary(orderId, onSuccess, onError)

    /**
     * Runs on the injected dispatcher. mapRight converts only a right value, so a left
     * UserErrorContainer from the local source is returned unchanged.
     */
    override suspend fun getOrderSummary(orderId: String): Either<UserErrorContainer, Order> =
        withContext(dispatcher) {
            return@withContext localDataSource.getOrderSummary(orderId).mapRight { orderResponse ->
                Order.map(orderResponse!!).also {
                    // also returns the same Order after its branch is set from the response's
                    // storeBranch through the branch mapper.
                    it.branch = branchMapper.fromResponseToDomain(orderResponse.storeBranch)
                }
            }
        }

    override fun updateOrderChatRoom(
        uuid: String,
        chatRoomResponse: ChatResponse,
        onComplete: (Int) -> Unit
    ) {
        localDataSource.updateOrderChatRoom(uuid, chatRoomResponse, onComplete)
    }

    /**
     * Both the Pair and each of its strings may be null, and they are forwarded as the local
     * source produces them.
     */
    override fun getChatRoomFromLocal(
        orderUuid: String,
        onComplete: (Pair<String?, String?>?) -> Unit
    ) {
        localDataSource.getChatRoom(orderUuid, onComplete)
    }

    /**
     * Each Triple is passed on as the local source builds it.
     */
    override fun getLocallyStoredChatRoomIds(onComplete: (List<Triple<String, String, String>>) -> Unit) {
        localDataSource.getLocallyStoredChatRoomIds(onComplete)
    }

    override fun markPickingReadyToGo(
        orderUuid: String,
        latitude: Double,
        longitude: Double,
        precision: Float,
        readOrderInstructionIdentifiers: List<String>,
        onSuccess: (PickingAcceptedDetails?) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The location, precision and instruction identifiers are passed in the same order to the
        // remote call, and both callbacks go straight through.
        remoteDataSource.markPickingReadyToGo(
            orderUuid,
            latitude,
            longitude,
            precision,
            readOrderInstructionIdentifiers,
            onSuccess,
            onError
        )
    }

    override fun getCustomerName(orderUuid: String): String? {
        return localDataSource.getCustomerNamebyOrderUuid(orderUuid)
    }

    override fun getFeatureFlags(orderUuid: String, onComplete: (FeatureFlagsResponse?) -> Unit) {
        localDataSource.getFlagFeatures(orderUuid, onComplete)
    }

    override fun getSupportedUnits(
        orderUuid: String,
        onComplete: (List<SupportedUnitResponse>?) -> Unit
    ) {
        localDataSource.getSupportedUnits(orderUuid, onComplete)
    }

    override fun getOrderChatCapability(orderUuid: String): CapabilitiesResponse? {
        return localDataSource.getOrderChatCapability(orderUuid)
    }

    override suspend fun getProductSaleRestrictions(orderUuid: String): List<ProductSaleRestrictionResponse> {
        // orEmpty turns a null list from the local source into an empty list, so callers always
        // get a non-null list.
        return localDataSource.getProductSaleRestrictions(orderUuid).orEmpty()
    }

    override suspend fun getAcceptOrderInformation(
        orderId: String,
        orderType: OrderTypes
    ): CustomOrderInformationResponse? {
        return localDataSource.getAcceptOrderInformation(orderId, orderType)
    }

    override fun fetchHandOffStatus(
        orderUuid: String,
        onSuccess: (HandOffResponse?) -> Unit,
        onError: (UserError) -> Unit
    ) {
        remoteDataSource.fetchHandOffStatus(orderUuid, onSuccess, onError)
    }

    override fun saveCustomerData(
        deliveryAcceptedDetails: DeliveryAcceptedDetails,
        onComplete: (Int) -> Unit
    ) {
        localDataSource.saveCustomerData(deliveryAcceptedDetails, onComplete)
    }

    override suspend fun updateOrderStatus(
        orderId: String,
        orderType: OrderTypes,
        orderStatus: OrderStatuses,
        shopperCheckoutParam: UpdateOrderStatusToPickingCheckoutUseCase.CheckoutParams?
    ) {
        // When shopperCheckoutParam is null, the mapper is skipped and a null checkout response is
        // stored. Otherwise the params are converted to their DTO form first.
        return localDataSource.updateOrderStatus(
            orderId = orderId,
            orderType = orderType,
            orderStatus = orderStatus,
            shopperCheckoutResponse = shopperCheckoutParam?.let { checkoutMapper.fromDomainToDTO(it) }
        )
    }

    override suspend fun getBranchID(orderId: String?): String? {
        // orEmpty replaces a null orderId so the local source always receives a non-null string.
        // The result for that input depends on the local source.
        return localDataSource.getBranchId(orderId.orEmpty())
    }

    /**
     * Every write is keyed by orderDetailResponse.order.id and runs in sequence. If one call
     * throws, the later ones do not run and nothing here undoes the earlier ones.
     */
    override suspend fun insertUpdateOrderDetailsInLocal(
        orderDetailResponse: OrderDetailResponse,
    ) {
        localDataSource.insertUpdateReceiptFields(
            orderDetailResponse.order.id,
            orderDetailResponse.receiptFields
        )
        // Total fields are written only when the response has them. A null totalField leaves any
        // stored totals untouched.
        orderDetailResponse.totalField?.let {
            localDataSource.insertUpdateTotalFields(orderDetailResponse.order.id, it)
        }

        localDataSource.insertUpdateConsiderationsAndCapabilities(
            orderDetailResponse.order.id,
            orderDetailResponse.order.capabilitiesResponse,
            orderDetailResponse.order.considerationsResponse
        )

        // Like totals, allowed payment methods are written only when present and are otherwise
        // left as stored.
        orderDetailResponse.order.allowedPaymentMethods?.let {
            localDataSource.insertUpdateAllowedPaymentMethods(
                orderDetailResponse.order.id,
                it
            )
        }

        // Null bags and a null currency code become an empty list and an empty string before the
        // write. Order bags and both statuses are passed as they are.
        localDataSource.insertUpdateOrderDetails(
            orderId = orderDetailResponse.order.id,
            bags = orderDetailResponse.bags.orEmpty(),
            orderBags = orderDetailResponse.order.orderBags,
            pickingStatus = orderDetailResponse.order.pickingStatus,
            deliveryStatus = orderDetailResponse.order.deliveryStatus,
            currencyCode = orderDetailResponse.order.currencyCode.orEmpty()
        )
        localDataSource.insertUpdateOrderExtraInfo(
            orderDetailResponse.order.id,
            orderDetailResponse.order
        )
        // Runs last and always records the order as OrderTypes.PICKING, using pickingStatus as its
        // status whatever the delivery status is.
        localDataSource.storeCurrentOrderInPreferences(
            orderId = orderDetailResponse.order.id,
            orderUuid = orderDetailResponse.order.uuid,
            orderStatus = orderDetailResponse.order.pickingStatus,
            orderType = OrderTypes.PICKING
        )
    }

    override suspend fun updateBranchId(orderId: String, orderStoreBranch: OrderStoreBranch) {
        // Converts the domain branch back to its response form before storing it locally.
        localDataSource.updateOrderBranchId(
            orderId,
            branchMapper.fromDomainToResponse(orderStoreBranch)
        )
    }

    override suspend fun rejectOrder(
        orderUuid: String,
        orderType: OrderTypes,
        reason: String
    ): Either<UserErrorContainer, Boolean?> = withContext(dispatcher) {
        // The remote source's Either is returned unchanged, and only the dispatcher switch is
        // added here.
        return@withContext remoteDataSource.rejectOrder(orderUuid, orderType, reason)
    }

    override suspend fun acceptPickingOrder(
        orderUUID: String,
        orderId: String,
        orderInstructions: List<String>,
        latitude: Double,
        longitude: Double,
        precision: Float,
        branch: OrderStoreBranch
    ) = withContext(dispatcher) {
        // Of the branch, only its id is sent to the remote call. The method's return type is
        // inferred from what the remote call returns inside withContext.
        remoteDataSource.acceptPickingOrder(
            orderUUID,
            orderInstructions,
            latitude,
            longitude,
            precision,
            branch.id
        )
    }
}
