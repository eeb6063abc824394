/*
 * Presents the deliveries of one pool and opens a single delivery from it. A load first checks
 * local orders for an undelivered order with the pool key. If one exists, it fetches orders
 * through OrderExtRepository, keeps the pool's undelivered ones sorted by pooling sequence in
 * `orders`, and sends them to the view. The button, map pin, ready and active-order queries all
 * read that shared list, so they reflect the latest completed load. Opening an order asks the
 * server for pre-delivery information, then shows a "not so fast" warning, syncs sampling data and
 * checks local data, or opens the order directly.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderStatuses.DELIVERY_WAITING_HANDOFF
import com.evtenix.shopper.android.enums.OrderStatuses.PICKING_FINISHED
import com.evtenix.shopper.android.enums.OrderStatuses.PICKING_WAITING_HANDOFF
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.asynctasks.InstructionsInsertUpdateTask
import com.evtenix.shopper.android.asynctasks.SampleRejectReasonTask
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.command.FetchDeliveryOrderCommand
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.OrderCallback
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.logic.usecase.order.GetLocalOrderAndProductsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import com.evtenix.shopper.logic.usecase.order.SaveCustomerDataUseCase
import com.evtenix.shopper.logic.usecase.order.SaveLastOrderIdOpenUseCase
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList

import java.util.Collections

import kotlinx.coroutines.launch

import retrofit.RetrofitError
import retrofit.client.Response

class PoolDeliveriesPresenter(
    private val contentResolver: ContentResolverWrapper,
    private val saveLastOrderIdOpenUseCase: SaveLastOrderIdOpenUseCase,
    private val getLocalOrderAndProductsUseCase: GetLocalOrderAndProductsUseCase,
    private val saveCustomerDataUseCase: SaveCustomerDataUseCase,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val firebaseUtils: FirebaseUtils
) : BasePresenter<PoolDeliveryContract.View>(),
    PoolDeliveryContract.Presenter {

    /**
     * Reset to a new empty list on every getDeliveries call and filled in place by
     * filterOrdersByPoolKey. If no pool order is found or a call fails, it stays empty, so
     * areAllOrdersReadyToGo and shouldEnableStoreMapPin return true and getActiveOrder returns
     * null.
     */
    private var orders: MutableList<OrderResponse> = mutableListOf()

    override fun getDeliveries(poolKey: String) {
        view?.onDeliveriesStarted()
        // Cleared before loading so the status queries never answer from a previous pool's list
        // while a refresh is pending.
        orders = mutableListOf()
        // The local orders only decide whether a remote refresh is needed; they are never shown to
        // the view.
        OrderRepository.getInstance().getDeliveryOrdersInLocal(object : OrderRepository.OrdersHandler {
            override fun onCompleted(orders: List<OrderResponse>) {
                var isPoolOrder = false
                // The flag only ever turns true, so the result is whether any order has this pool
                // key and is not yet delivered.
                orders.forEach { order ->
                    if (order.poolKey == poolKey && order.deliveryStatus != OrderStatuses.DELIVERED) {
                        isPoolOrder = true
                        return@forEach
                    }
                }

                if (isPoolOrder) {
                    refreshDeliveryOrders(poolKey)
                } else if (isViewAttached) {
                    // With no matching local order, the view gets a null branch and an empty list,
                    // and no network call is made.
                    view?.onDeliveriesSuccess(null, arrayListOf())
                }
            }

            override fun onFailure(userErrorContainer: UserErrorContainer) {
                if (isViewAttached) {
                    view?.onDeliveriesFailed(userErrorContainer.userError)
                }
            }
        })
    }

    /**
     * Runs on the orders returned by refreshDeliveryOrders and is the only place that fills
     * `orders`.
     */
    private fun filterOrdersByPoolKey(poolKey: String, orders: List<OrderResponse>) {
        val poolOrders = mutableListOf<OrderResponse>()
        orders.forEach { order ->
            if (order.poolKey == poolKey && order.deliveryStatus != OrderStatuses.DELIVERED) {
                // Uses -1 as the "no stored position" marker and falls back to the database. For
                // example, a stored position of 2 gives deliveryIndex 2, and if neither source has
                // one the index stays -1.
                order.deliveryIndex = when (PoolDeliveriesUtils.getPosition(order.uuid, -1)) {
                    -1 -> getDeliveryIndexFromDatabase(order.uuid)
                    else -> PoolDeliveriesUtils.getPosition(order.uuid, -1)
                }
                poolOrders.add(order)
            }
            // The chat listener is registered for every returned order, including those outside
            // this pool or already delivered.
            firebaseUtils.addListenerToNewPath(order.uuid, order.chatUrl, false)
        }

        if (poolOrders.size > 1) {
            // sortBy is stable and places orders with a null pool or sequence first.
            poolOrders.sortBy { it.pool?.poolingSequence }
        }

        this.orders.apply {
            clear()
            addAll(poolOrders)
        }

        if (isViewAttached) {
            // The branch comes from the first order after sorting, or is null when the pool has no
            // undelivered orders.
            view?.onDeliveriesSuccess(poolOrders.getOrNull(0)?.storeBranch, poolOrders.toArrayList())
        }
    }

    /**
     * Reads the delivery-type row for this uuid and returns the deliveryIndex of the first row
     * that converts. The cursor is closed in the finally block, even on the early return. Returns
     * -1 when the cursor is null or no row converts.
     */
    private fun getDeliveryIndexFromDatabase(orderUUID: String): Int {
        val cursor = contentResolver.query(
            Order.CONTENT_URI,
            null,
            "uuid = ? AND type = ?",
            arrayOf(orderUUID, OrderTypes.DELIVERY.toString()),
            null
        )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val newOrder = OrderResponse.cursorToOrder(cursor)
                    if (newOrder != null) {
                        return newOrder.deliveryIndex
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return -1
    }

    override fun getOrderDetails(order: OrderResponse) {
        view?.onDeliveryStarted()
        // Always starts from the server's pre-delivery information. loadOrderDetails is only
        // reached from the local-data check.
        loadDeliveryDetails(order)
    }

    private fun loadOrderDetails(order: OrderResponse) {
        // Runs in presenterScope. The first fold branch handles the failure and the second handles
        // the fetched order.
        presenterScope.launch {
            getOrderDetailsUseCase.execute(
                GetOrderDetailsUseCase.Params(
                    orderId = order.id,
                    orderUuid = order.uuid
                )
            ).fold(
                {
                    if (isViewAttached) {
                        view?.onDeliveriesFailed(it)
                    }
                },
                {
                    // Same handoff rule as in loadDeliveryDetails, applied to the freshly fetched
                    // order's statuses.
                    if (it.deliveryStatus == DELIVERY_WAITING_HANDOFF && it.pickingStatus != PICKING_WAITING_HANDOFF && it.pickingStatus != PICKING_FINISHED) {
                        if (isViewAttached) {
                            view?.notSoFast()
                        }
                    } else {
                        if (isViewAttached) {
                            view?.onDeliverySuccess(order)
                        }
                    }
                }
            )
        }
    }

    private fun loadDeliveryDetails(order: OrderResponse) {
        // OrderCallback receives the view, and its own failure handling runs through super.failure
        // below.
        RestApi.getPreDeliveryInformation(order.uuid, object : OrderCallback<DeliveryAcceptedDetails>(view) {
            override fun success(deliveryAcceptedDetails: DeliveryAcceptedDetails, response: Response) {

                val flowOrder = deliveryAcceptedDetails.acceptingFlowOrder
                val deliveryStatus = flowOrder.deliveryStatus
                val pickingStatus = flowOrder.pickingStatus

                // Example: delivery DELIVERY_WAITING_HANDOFF with picking still before handoff
                // shows notSoFast. With PICKING_FINISHED it falls through to the next branch,
                // since the ordinal check passes.
                if (deliveryStatus == DELIVERY_WAITING_HANDOFF && pickingStatus != PICKING_WAITING_HANDOFF && pickingStatus != PICKING_FINISHED) {
                    if (isViewAttached) {
                        view?.notSoFast()
                    }
                } else if (deliveryStatus != null && deliveryStatus.ordinal >= DELIVERY_WAITING_HANDOFF.ordinal) {
                    // Stores the samplings for the order. Only after that task finishes are the
                    // reject reasons of each sample written, one task per sample.
                    InstructionsInsertUpdateTask(
                        Injection.getContentResolverWrapper(),
                        order.id,
                        object :
                            OnAsyncTaskFinished {
                            override fun onFinished() {
                                for (sample in deliveryAcceptedDetails.samplings) {
                                    SampleRejectReasonTask(order.id, sample.item.id)
                                        .execute(*sample.rejectReasons.toTypedArray())
                                }
                            }
                        }
                    ).execute(*deliveryAcceptedDetails.samplings.toTypedArray())
                    // Called right after starting the task, without waiting for it to finish.
                    // Qualified because this code runs inside the anonymous callback.
                    this@PoolDeliveriesPresenter.getLocalOrderAndProducts(
                        order,
                        deliveryStatus,
                        pickingStatus,
                        deliveryAcceptedDetails
                    )
                } else {
                    if (isViewAttached) {
                        view?.onDeliverySuccess(order)
                    }
                }
            }

            override fun failure(error: RetrofitError) {
                // Lets the base callback handle the error before the view is told.
                super.failure(error)
                if (isViewAttached) {
                    view?.run {
                        ErrorFactory.make(error).userError.apply {
                            onDeliveriesFailed(this)
                        }
                    }
                }
            }
        })
    }

    private fun getLocalOrderAndProducts(
        order: OrderResponse,
        deliveryStatus: OrderStatuses?,
        pickingStatus: OrderStatuses?,
        deliveryAcceptedDetails: DeliveryAcceptedDetails
    ) {
        // The local order and its products are used only when both are present. Otherwise the
        // order details are fetched again through loadOrderDetails.
        getLocalOrderAndProductsUseCase.execute(
            params = GetLocalOrderAndProductsUseCase.Params(
                orderId = order.id,
                orderType = order.type
            ),
            onSuccess = {
                Utils.multiLetElse(
                    it.value,
                    it.products,
                    ifBlock = { localOrder, products ->
                        if (products.isNotEmpty() && pickingStatus == localOrder.pickingStatus) {
                            saveCustomerDataUseCase.execute(deliveryAcceptedDetails) {
                                // The view is told only when at least one row was saved. With
                                // zero, nothing is sent to the view.
                                if (it > 0) {
                                    view.onDeliverySuccess(order)
                                }
                            }
                        } else {
                            loadOrderDetails(order)
                        }
                    },
                    elseBlock = { loadOrderDetails(order) }
                )
            },
            onError = {
                if (isViewAttached) {
                    // Unlike most callbacks here, the view is accessed without a safe call inside
                    // the attached check.
                    view.onDeliveriesFailed(it)
                }
            }
        )
    }

    /**
     * True as soon as any order is exactly DELIVERY_ACCEPTED. Later statuses do not count.
     */
    override fun shouldShowGoToBranchButton(): Boolean {
        for (order in orders) {
            val deliveryStatus = OrderStatuses.DELIVERY_ACCEPTED.ordinal
            if (order?.deliveryStatus != null && deliveryStatus == order.deliveryStatus.ordinal) {
                return true
            }
        }
        return false

    }

    override fun shouldEnableStoreMapPin(): Boolean {
        // Sorts a copy so `orders` keeps its pooling-sequence order for getActiveOrder.
        val sortedOrders = ArrayList(orders)
        Collections.sort(sortedOrders, OrderResponse.deliveryStatusComparator)

        // The last non-null order after sorting by status decides the result
        var enableStoreMapPin = true
        for (order in sortedOrders) {
            if (order != null) {
                // The range is inclusive, from DELIVERY_ACCEPTED through DELIVERY_WAITING_HANDOFF,
                // compared by ordinal.
                enableStoreMapPin = order.deliveryStatus.ordinal >= OrderStatuses.DELIVERY_ACCEPTED.ordinal && order.deliveryStatus.ordinal <= OrderStatuses.DELIVERY_WAITING_HANDOFF.ordinal
            }
        }
        return enableStoreMapPin
    }

    /**
     * True only when no order is below DELIVERY_READY_TO_GO, which also holds for an empty list.
     */
    override fun areAllOrdersReadyToGo(): Boolean {
        for (order in orders) {
            if (order != null && order.deliveryStatus.ordinal < OrderStatuses.DELIVERY_READY_TO_GO.ordinal) {
                return false
            }
        }
        return true
    }

    override fun getActiveOrder(): OrderResponse? {
        // No order counts as active while any order is still before READY_TO_GO.
        if (!areAllOrdersReadyToGo()) {
            return null
        }
        for (order in orders) {
            // Example: pool statuses READY_TO_GO then a later status return the second order, the
            // first past READY_TO_GO in pooling sequence.
            if (order != null && order.deliveryStatus.ordinal > OrderStatuses.DELIVERY_READY_TO_GO.ordinal) {
                return order
            }
        }
        //if it doesn't have any active, return the first
        return orders.firstOrNull()


    }

    override fun refreshDeliveryOrders(poolKey: String) {
        // Builds the repository from injected use cases on each refresh. Successful results go to
        // filterOrdersByPoolKey, which updates `orders` and the view.
        OrderExtRepository.getInstance(
            Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
            Injection.getDomainModuleInjector().providesGetRoomUseCase(),
            ChatInjector.provideUnsubscribeFromRoomUseCase(),
            Injection.getDomainModuleInjector().providesFetchAndSaveChatRoomIdUseCase(),
            Injection.getDomainModuleInjector().providesInsertOrderIssuesTaskUseCase(),
            Injection.getDomainModuleInjector().providesDeleteOrderIssuesCategoriesUseCase()
        ).getOrders(
            view,
            object : OrderExtRepository.OrderHandler {
                override fun onSuccess(orders: List<OrderResponse>) {
                    filterOrdersByPoolKey(poolKey, orders)
                }

                override fun onFailure() {
                    if (isViewAttached) {
                        // Failure carries no detail from the repository, so the view gets an
                        // UNHANDLED error with a null message.
                        view?.onDeliveriesFailed(UserError(UserError.Type.UNHANDLED, null as String?))
                    }
                }
            },
            FetchDeliveryOrderCommand()
        )
    }

    override fun saveLastOrderIdOpen(orderId: String) {
        saveLastOrderIdOpenUseCase.execute(orderId)
    }
}
