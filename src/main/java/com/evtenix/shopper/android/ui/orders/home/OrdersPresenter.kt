/*
 * Presenter for the orders home screen. It loads the order list through OrderExtRepository while
 * starting location reporting, sends a tapped order either to picking details or to a delivery
 * pool, and logs the shopper out by posting a NOT_AVAILABLE status. It also checks the app version
 * and starts pending signature and date-verification uploads. alreadyLoading keeps order loads
 * from overlapping. The two success flags and the cached order and task-group lists let
 * processAndSendTaskEvent send one combined analytics event once both loads have succeeded, in
 * either order.
 */
package com.evtenix.shopper.android.ui.orders.home

import android.content.Context
import android.util.Log
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.domain.usecase.UnsubscribeFromRoomUseCase
import com.evtenix.shopper.android.data.IdempotencyController
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.domain.usecase.CheckAppVersionUseCase
import com.evtenix.shopper.android.domain.usecase.ResetRecentOrderListenersUseCase
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.injection.OrderExtRepository.OrderHandler
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.injection.command.FetchOrderCommand
import com.evtenix.shopper.android.injection.facades.DateVerificationFacade
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.communication.ErrorHandler
import com.evtenix.shopper.android.ui.orders.home.OrdersContract.IOrders
import com.evtenix.shopper.android.ui.orders.home.OrdersContract.Navigator
import com.evtenix.shopper.android.ui.orders.home.OrdersContract.Presenter
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.android.upload.UploadFileManager
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.logic.usecase.communication.CheckStatusReplaceSuggestionsReviewUseCase
import com.evtenix.shopper.logic.usecase.communication.FetchAndSaveChatRoomUseCase
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.communication.UpdateAlternativesBasedOnSuggestionsReviewUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.SaveLastOrderIdOpenUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.DeleteOrderIssuesCategoriesUseCase
import com.evtenix.shopper.logic.usecase.order.experimental.InsertOrderIssuesTaskUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.GetSignatureListUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByOrderId
import com.evtenix.shopper.logic.usecase.shopper.GetShopperUseCase
import com.evtenix.shopper.logic.usecase.shopper.UpdateShopperStatusRequestUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Several collaborators are nullable and default to null. Every call through them uses a safe
 * call, so a presenter built without one simply skips that step, for example navigation, error
 * handling or the alternatives refresh.
 */
class OrdersPresenter(
    private val context: Context,
    private val mIOrders: IOrders,
    private val navigator: Navigator? = null,
    private val checkStatusReplaceSuggestionsReviewUseCase: CheckStatusReplaceSuggestionsReviewUseCase? = null,
    private val updateAlternativesUseCase: UpdateAlternativesBasedOnSuggestionsReviewUseCase? = null,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val errorHandler: ErrorHandler? = null,
    private val firebaseUtils: FirebaseUtils,
    private val unsubscribeFromRoomUseCase: UnsubscribeFromRoomUseCase,
    private val roomUseCase: GetChatRoomUseCase,
    private val fetchAndSaveChatRoomUseCase: FetchAndSaveChatRoomUseCase,
    private val resetRecentOrderListenersUseCase: ResetRecentOrderListenersUseCase,
    private val saveLastOrderIdOpenUseCase: SaveLastOrderIdOpenUseCase,
    private val insertOrderIssuesTaskUseCase: InsertOrderIssuesTaskUseCase,
    private val deleteOrderIssuesCategoriesUseCase: DeleteOrderIssuesCategoriesUseCase,
    private val getShopperUseCase: GetShopperUseCase,
    private val updateShopperStatusRequest: UpdateShopperStatusRequestUseCase,
    private val checkAppVersionUseCase: CheckAppVersionUseCase,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val getSignatureListUseCase: GetSignatureListUseCase,
    private val dateVerificationFacade: DateVerificationFacade,
    private val uploadFileManager: UploadFileManager,
    private val getProductsByOrderId: GetProductsByOrderId,
    private val customLogger: CustomLogger,
    private val tracker: Tracker
) : BasePresenter<IOrders>(mIOrders), Presenter {

    companion object {
        val TAG = "OrdersPresenter"
    }

    private val parentJob = Job()
    private val parentCoroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    // True from the start of a repository load until its success or failure callback runs. While
    // it is set, getOrders returns early so that requests do not overlap.
    private var alreadyLoading: Boolean = false

    // Set only by a successful order load and a successful task-group report.
    // processAndSendTaskEvent clears both once it has sent an event.
    private var isOrdersSuccess: Boolean = false
    private var isTaskGroupsSuccess: Boolean = false
    // The latest lists from each source, cached so the combined event can be built from whichever
    // one arrived first.
    private var taskGroupsResponse: List<TaskGroupResponse> = listOf()
    private var orderResponse: List<OrderResponse> = listOf()

    override fun isAlreadyLoading(): Boolean {
        return alreadyLoading
    }

    override fun getFirebaseToken() {
        Repository.getInstance().getFirebaseToken(Injection.getShopperPreferences().shopperId.toString())
    }

    override fun getOrders() {
        // Location tracking starts and a location is reported on every call, even when the early
        // return below is taken.
        LocationReporter.getInstance().startTracking(context.applicationContext, LocationService.ReportMode.ALL)
        LocationReporter.getInstance().locationService?.reportNiceLocation("Refreshing orders list")

        // The view gets its loading callback before the guard, so a repeated call still shows the
        // loading state while the first load finishes.
        mIOrders.onOrdersStarted()

        if (alreadyLoading) {
            return
        }
        alreadyLoading = true

        // Recent-order listeners are reset on every load. The badge is set from the Firebase
        // counter only after the reset succeeds.
        resetRecentOrderListenersUseCase.execute(
            onSuccess = {
                mIOrders.setBadgeCount(
                    FirebaseUtils.getInstance().getCounterForRecentOrders().toString()
                )
            }
        )

        OrderExtRepository.getInstance(
            getOrderUUIDUseCase,
            roomUseCase,
            unsubscribeFromRoomUseCase,
            fetchAndSaveChatRoomUseCase,
            insertOrderIssuesTaskUseCase,
            deleteOrderIssuesCategoriesUseCase
        ).getOrders(
            mIOrders,
            object : OrderHandler {
                // The flag is cleared before any other step, so a refresh triggered from the
                // view's success handling is not rejected.
                override fun onSuccess(orders: List<OrderResponse>) {
                    alreadyLoading = false
                    isOrdersSuccess = true
                    orderResponse = orders

                    // Runs before the view update. The event is sent here only if task groups have
                    // already been reported. Otherwise it waits for setTaskGroupsSuccess.
                    processAndSendTaskEvent()

                    mIOrders.onOrdersSuccess(orders)
                }

                // isOrdersSuccess stays unchanged on failure, so a failed load never sends the
                // combined task event.
                override fun onFailure() {
                    alreadyLoading = false
                    mIOrders.onOrdersFailed()
                }
            },
            FetchOrderCommand()
        )
    }

    // Chooses between local and remote data by picking status. Orders at PICKING_SHOPPING or later
    // are opened from locally stored products when any exist, otherwise from the server. Orders
    // before that stage open immediately.
    override fun getPickingOrderDetails(order: OrderResponse) {
        mIOrders.onOrderStarted()

        if (isOrderStatusMajorThanPickingShopping(order.pickingStatus)) {
            getProductsByOrderId.with(order.id)
                .execute(null) { productsList ->
                    if (productsList.isNotEmpty()) {
                        presenterScope.launch {
                            updateAlternativesUseCase?.execute(
                                UpdateAlternativesBasedOnSuggestionsReviewUseCase.Params(
                                    order.id,
                                    order.uuid
                                ),
                                onSuccess = {
                                    Log.d(
                                        TAG,
                                        "Successfully retrieved alternatives"
                                    )
                                },
                                onError = { error ->
                                    Log.e(
                                        TAG,
                                        "Error to retrieve alternatives: ${error.message}"
                                    )
                                }
                            )
                        }
                        // When storeBranch is null, the safe call yields null and toString passes
                        // the text "null" as the branch id.
                        mIOrders.onOrderSuccess(
                            order.id,
                            order.storeBranch?.id.toString(),
                            order.status,
                            OrderTypes.PICKING
                        )
                    } else {
                        // No local products means nothing usable is cached, so details are fetched
                        // remotely before the order is opened.
                        getRemoteOrderDetails(order)
                    }
                }
        } else {
            mIOrders.onOrderSuccess(
                order.id,
                order.storeBranch?.id.toString(),
                order.status,
                OrderTypes.PICKING
            )
        }
    }

    // Relies on the declaration order of OrderStatuses. It returns true for PICKING_SHOPPING and
    // for every constant declared after it, so reordering the enum changes which orders take the
    // local-products path.
    private fun isOrderStatusMajorThanPickingShopping(orderStatus: OrderStatuses): Boolean {
        return orderStatus.ordinal >= OrderStatuses.PICKING_SHOPPING.ordinal
    }

    // Fetches order details, then refreshes alternatives, then opens the order. The alternatives
    // call's outcome is only logged, so it never blocks or changes what the view receives.
    internal fun getRemoteOrderDetails(order: OrderResponse) {
        presenterScope.launch {
            val callResult = getOrderDetailsUseCase.execute(
                GetOrderDetailsUseCase.Params(
                    order.id,
                    order.uuid
                )
            )

            updateAlternativesUseCase?.execute(
                UpdateAlternativesBasedOnSuggestionsReviewUseCase.Params(
                    order.id,
                    order.uuid
                ),
                onSuccess = {
                    Log.d(
                        TAG,
                        "Successfully retrieved alternatives"
                    )
                },
                onError = { error ->
                    Log.e(
                        TAG,
                        "Error to retrieve alternatives: ${error.message}"
                    )
                }
            )

            // Left logs the error and shows a generic error. Right opens the order using the
            // fetched id, picking status and type, but takes the branch id from the tapped order.
            callResult.fold(
                ifLeft = { error ->
                    customLogger.log(error.message ?: "Custom unhandled error")
                    mIOrders.showGenericError()
                },
                ifRight = { orderDetails ->
                    mIOrders.onOrderSuccess(
                        orderDetails.orderId,
                        order.storeBranch?.id.toString(),
                        orderDetails.pickingStatus,
                        orderDetails.orderTypes
                    )
                })
        }
    }

    // Does nothing when no UUID is stored for the order id. Inside onSuccess, it is the
    // review-status result, which is mapped for the waiting screen, not the UUID from the outer
    // let.
    override fun onPickingShopping(orderId: String) {
        val uuid = getOrderUUIDUseCase.execute(orderId)

        uuid?.let {
            checkStatusReplaceSuggestionsReviewUseCase?.execute(
                it,
                onSuccess = {
                    navigator?.goToWaitingScreen(
                        orderId,
                        uuid,
                        ReviewStatusModel.map(it)
                    )
                },
                onError = { error ->
                    errorHandler?.handleAlternativeReviewError(
                        error
                    ) {
                        // Runs only if the error handler invokes this callback, so the handler
                        // decides whether a failed review check falls through to the products
                        // screen.
                        navigator?.navigateToProducts(
                            false,
                            orderId
                        )
                    }
                })
        }
    }

    override fun onPickingCheckout(orderId: String) {
        navigator?.navigateToCheckout(orderId)
    }

    override fun onTappedOrder(
        orderType: OrderTypes,
        orders: ArrayList<OrderResponse>
    ) {
        // Every occurrence of the Firebase root URL is removed from chatUrl, leaving the
        // remainder. For example, a chatUrl made of the root followed by a room path becomes just
        // that path.
        val removableUrl = firebaseUtils.rootUrl
        val trackingPayload: String

        if (orderType == OrderTypes.PICKING) {
            // Picking taps use only the first order, so the list must not be empty. An empty list
            // throws IndexOutOfBoundsException.
            val order = orders[0]

            order.chatUrl = order.chatUrl.replace(removableUrl, "")
            trackingPayload = order.uuid

            getPickingOrderDetails(order = order)
        } else {
            // In a delivery pool every order's chatUrl is stripped, but the pool key is read from
            // the first order only.
            orders.forEach {
                it.chatUrl = it.chatUrl.replace(removableUrl, "")
            }
            val deliveryId = orders[0].poolKey

            trackingPayload = deliveryId
            navigator?.openOrderDeliveryPool(deliveryId)
            Injection.provideInAppNotificationManager().changeOrdersActivityContext()
        }

        // The tracked type is the enum name lower-cased with the default locale. For example,
        // PICKING is sent as "picking", together with the order UUID or the pool key.
        trackSelectedTask(trackingPayload, orderType.name.lowercase(Locale.getDefault()))
    }

    override fun saveLastOrderIdOpen(orderId: String) {
        saveLastOrderIdOpenUseCase.execute(orderId)
    }

    override fun checkAppVersion() {
        // A missing versionName becomes an empty string, so the use case always receives a
        // non-null version.
        val installedVersion =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        checkAppVersionUseCase.execute(
            CheckAppVersionUseCase.Params(installedVersion),
            onSuccess = { appVersion ->
                showAppVersionDialog(appVersion)
            },
            onError = {
                FirebaseCrashlytics.getInstance()
                    .log("Error checking app version: $installedVersion")
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable(
                        "CheckAppVersion"
                    )
                )
            }
        )
    }

    private fun showAppVersionDialog(
        appVersion: AppVersion
    ) {
        // The view is nullable here, so the dialog is skipped if no view is attached when the
        // result arrives.
        view?.showAppVersionDialog(appVersion)
    }

    // On failure no view callback follows onShopperInfoStarted. The view is left in its started
    // state.
    override fun getShopperInformation() {
        view?.onShopperInfoStarted()

        presenterScope.launch {
            getShopperUseCase.execute(
                onSuccess = { shopperModel ->
                    launch {
                        view
                            ?.onShopperInfoSuccess(
                                shopperModel
                            )
                    }
                },
                onError = {
                    // Errors are ignored here.
                }
            )
        }
    }

    override fun logoutShopper() {
        // Without a connection only the dialog is shown, and no status request is sent.
        if (!Utils.hasActiveInternetConnection(context)) {
            view?.showNoConnectionDialog()
        } else {
            view?.onShopperLogoutStarted()

            // Zero values are sent when no last known location is available.
            var lastLat = 0.0
            var lastLong = 0.0
            var lastLocationAccuracy = 0F
            var lastLocationTime = 0L

            val lastLocation =
                LocationReporter.getInstance().locationService?.lastKnownLocation

            if (lastLocation != null) {
                lastLat = lastLocation.latitude
                lastLong = lastLocation.longitude
                lastLocationAccuracy = lastLocation.accuracy
                lastLocationTime = lastLocation.time
            }

            // Carries both the current time and the time of the last location fix. With no fix,
            // that fix time is 0.
            val shopperStatusRequest = ShopperStatusRequest(
                ShopperStatus.NOT_AVAILABLE.toString(),
                lastLat,
                lastLong,
                System.currentTimeMillis(),
                lastLocationAccuracy,
                lastLocationTime,
                null,
                null
            )

            // Local cleanup happens only after the server accepts the NOT_AVAILABLE status. On
            // error, idempotency records, Firebase state, location tracking and stored preferences
            // stay unchanged, and the view gets the error.
            updateShopperStatusRequest.execute(
                UpdateShopperStatusRequestUseCase.Params(
                    shopperStatusRequest
                ),
                onSuccess = {
                    IdempotencyController.removeAllRecords()
                    FirebaseUtils.getInstance().dispose()

                    LocationReporter.getInstance().locationService?.endSession()
                    LocationReporter.getInstance().stopTracking(context.applicationContext)

                    Injection.getShopperPreferences().setShopperAvailability(false)
                    Injection.getShopperPreferences().setShopperStatus(
                        ShopperStatus.NOT_AVAILABLE
                    )

                    view?.onManualLogoutSuccess(null)
                },
                onError = { error ->
                    view?.onShopperLogoutFailed(error)
                })

        }
    }

    // The two uploads are started independently. Neither waits for the other or reports back to
    // this presenter.
    override fun runOrderVerificationsTasks() {
        getSignaturesListToUpload()
        getDateVerificationListToUpload()
    }

    private fun getSignaturesListToUpload() {
        presenterScope.launch {
            getSignatureListUseCase.execute(
                onComplete = { signaturesList ->
                    if (signaturesList.isNotEmpty()) {
                        uploadFileManager.fetchUploadFileInformationForSignatures(signaturesList)
                    }
                }
            )
        }
    }

    private fun getDateVerificationListToUpload() {
        dateVerificationFacade.getDateVerificationListForUpload()
    }

    override fun sendDisconnectEvent(isManualDisconnection: Boolean) {
        // The boolean is mapped to the label "Manual" or "Automatic" before it is tracked.
        tracker.trackDisconnectEvent(if (isManualDisconnection) "Manual" else "Automatic")
    }

    // The list is stored even when isSuccess is false. In that case the event is held back until a
    // later successful report arrives alongside a successful order load.
    override fun setTaskGroupsSuccess(
        isSuccess: Boolean,
        taskGroups: List<TaskGroupResponse>
    ) {
        isTaskGroupsSuccess = isSuccess
        taskGroupsResponse = taskGroups

        processAndSendTaskEvent()
    }

    private fun trackSelectedTask(
        taskId: String,
        taskType: String
    ) {
        tracker.trackSelectedTaskEvent(
            taskId,
            taskType
        )
    }

    // Sends at most one event per pair of successes. Both flags are cleared before the event is
    // built, so the next event needs a new order success and a new task-group success. Example:
    // picking orders with UUIDs a and b, a delivery order with pool key p, and a task group g1
    // produce trackTaskScreen("a, b", "p", "g1").
    private fun processAndSendTaskEvent() {
        val pickingOrdersUUID = arrayListOf<String>()
        val deliveryOrdersPookKey = arrayListOf<String>()
        val taskGroupIds = arrayListOf<String>()

        if (isOrdersSuccess && isTaskGroupsSuccess) {
            isOrdersSuccess = false
            isTaskGroupsSuccess = false

            for (orderResponse in orderResponse) {
                // Only PICKING and DELIVERY orders are collected. Other types are skipped, and
                // pool keys are not de-duplicated.
                when (orderResponse.type) {
                    OrderTypes.PICKING -> {
                        pickingOrdersUUID.add(orderResponse.uuid)
                    }
                    OrderTypes.DELIVERY -> {
                        deliveryOrdersPookKey.add(orderResponse.poolKey)
                    }
                    else -> Unit
                }
            }

            for (taskGroupResponse in taskGroupsResponse) {
                taskGroupIds.add(taskGroupResponse.id)
            }

            // An empty category is sent as null instead of an empty string.
            tracker.trackTaskScreen(
                pickingOrdersUUID.joinToString(", ").ifEmpty { null },
                deliveryOrdersPookKey.joinToString(", ").ifEmpty { null },
                taskGroupIds.joinToString(", ").ifEmpty { null }
            )
        }
    }
}
