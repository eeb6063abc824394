package com.evtenix.shopper.android.ui.calls.fragment

import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.ScreenSource
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.communication.GetOrderCallsUseCase
import com.evtenix.shopper.logic.usecase.communication.RequestCallUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.UpdateOrderSomUseCase
import com.evtenix.shopper.logic.usecase.product.GetOldOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsUnderRevisionUseCase
import com.evtenix.shopper.logic.usecase.som.RequestSomAssignmentUseCase
import com.mimerix.shoppers.android.analytic.Tracker
import kotlinx.coroutines.launch

/**
 * One contact of an order (customer, shop manager or the other shopper): its profile, the calls
 * made with it, the products under review with the customer, call requests (within the rules for
 * calling a customer while picking) and its chat with the unread badge.
 */
class ContactInfoPresenter(
    view: ContactInfoContract.View,
    private val orderId: String,
    private val orderUuid: String,
    private var orderContact: OrderContact,
    private val navigator: ContactInfoContract.Navigator,
    private val getOrderCallsUseCase: GetOrderCallsUseCase,
    private val getProductsUnderRevisionUseCase: GetProductsUnderRevisionUseCase,
    private val getOldOrderProductUseCase: GetOldOrderProductUseCase,
    private val requestCallUseCase: RequestCallUseCase,
    private val requestSomAssignmentUseCase: RequestSomAssignmentUseCase,
    private val updateOrderSomUseCase: UpdateOrderSomUseCase,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getOrderCapabilitiesUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val firebaseUtils: FirebaseUtils,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val customLogger: CustomLogger
) : BasePresenter<ContactInfoContract.View>(view), ContactInfoContract.Presenter {

    private var productIds: ArrayList<String> = arrayListOf()
    private var callConsiderations: ConsiderationResponse? = null
    private var customerChatRoom: Pair<String, String>? = null

    override fun setProductIds(productIds: ArrayList<String>) {
        this.productIds = productIds
    }

    override fun getProductIds(): ArrayList<String> = productIds

    override fun setupInitialViewState(orderId: String, orderUuid: String, orderContact: OrderContact, isPicking: Boolean,
                                       callConsiderations: ConsiderationResponse?, shouldUpdateSomInfo: Boolean) {
        this.callConsiderations = callConsiderations
        showProfile(orderContact)
        if (orderContact.isSom && shouldUpdateSomInfo) {
            requestSom(orderUuid)
        }
        if (orderContact.isCustomer) {
            callConsiderations?.let { view?.showBannerConsideration() }
            val orderType = if (isPicking) OrderTypes.PICKING else OrderTypes.DELIVERY
            getOrderCapabilitiesUseCase.execute(GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(orderId, orderType)) {
                if (it.first?.canChatCustomer != true) view?.disableChatWithCustomer()
            }
            if (isPicking) {
                fetchProductsOnReview(orderUuid, orderContact, isPicking, OrderStatuses.PICKING_SHOPPING)
            }
        }
        fetchCallsHistory(orderUuid, orderContact, isPicking)
    }

    private fun showProfile(contact: OrderContact) {
        when {
            contact.isCustomer -> view?.setupCustomerProfile(contact)
            contact.isSom -> view?.setupSomProfile(contact)
            else -> view?.setupShopperProfile(contact)
        }
    }

    /** Only the calls between this shopper (picker or driver) and the contact are listed. */
    override fun fetchCallsHistory(orderUuidFromBundle: String, orderContact: OrderContact, isPicking: Boolean) {
        view?.showLoader()
        val me = if (isPicking) "picker" else "driver"
        val other = when {
            orderContact.isCustomer -> "customer"
            orderContact.isSom -> "cm"
            isPicking -> "driver"
            else -> "picker"
        }
        getOrderCallsUseCase.execute(orderUuidFromBundle, { calls ->
            view?.hideLoader()
            val between = ArrayList(calls.filter { it.callType == "$me::$other" }.map { CallHistoryModel.map(it) })
            if (between.isEmpty()) view?.showEmptyCallsHistory() else view?.populateCallHistory(between)
        }, { error ->
            view?.hideLoader()
            view?.showButtonToRetryAndError(error)
        })
    }

    override fun fetchProductsOnReview(orderUuidFromBundle: String, orderContact: OrderContact, isPicking: Boolean, pickingStatus: OrderStatuses) {
        getProductsUnderRevisionUseCase.execute(GetProductsUnderRevisionUseCase.Params(orderUuidFromBundle, productIds)) { products ->
            view?.populateProductsOnReview(ProductModel.mapAll(products))
        }
    }

    /**
     * A picker may call the customer only when the order allows it and once shopping started;
     * the order's call considerations are shown first when it has some.
     */
    override fun requestCall(orderContact: OrderContact, isPicking: Boolean, canPickerCallClient: Boolean,
                             hasAlreadyStartShopping: Boolean, orderUuid: String, screenSource: ScreenSource?) {
        when {
            orderContact.isCustomer -> {
                trackContactCustomer(orderUuid, "Call", if (isPicking) "picking" else "delivery", screenSource)
                val considerations = callConsiderations
                when {
                    !isPicking -> view?.callBetweenDriverAndCustomer()
                    !canPickerCallClient -> view?.showAlertCantCallCustomer()
                    !hasAlreadyStartShopping -> view?.showAlertCantCallCustomerUntilStartShopping()
                    considerations != null -> view?.displayCustomerCallWarning(considerations.title, considerations.description)
                    else -> view?.callBetweenPickerAndCustomer()
                }
            }
            orderContact.isSom -> {
                trackContactSOMEvent("Call")
                if (isPicking) view?.callBetweenPickerAndSOM() else view?.callBetweenDriverAndSOM()
            }
            else -> if (isPicking) view?.callBetweenPickerAndDriver() else view?.callBetweenDriverAndPicker()
        }
    }

    override fun requestCall(orderUUID: String, callOptions: CallOptions, branchId: String?) {
        view?.displayRequestCallDialog()
        requestCallUseCase.execute(RequestCallUseCase.Params(orderUUID, callOptions), {
            view?.hideRequestCallDialog()
            view?.displayRequestedCallDialog()
        }, { error ->
            view?.hideRequestCallDialog()
            view?.showCallRequestFailedDialog(error.message)
        })
    }

    /** Asks for a shop manager for the order, stores it on the order and shows its profile. */
    override fun requestSom(orderUuid: String) {
        view?.showLoader()
        requestSomAssignmentUseCase.execute(orderUuid, { som ->
            updateOrderSomUseCase.execute(UpdateOrderSomUseCase.Params(orderUuid, som))
            orderContact = OrderContact.createSomOrderContact("${som.firstName} ${som.lastName}".trim(), som.profilePictureUrl)
            view?.hideLoader()
            view?.setupSomProfile(orderContact)
        }, { error ->
            view?.hideLoader()
            view?.showError(error.message)
        })
    }

    /** A product under review opens in the resolution flow (as a new product when not stored yet). */
    override fun startProductDetails(product: ProductModel) {
        val orderProductId = product.orderProductId ?: return
        getOldOrderProductUseCase.execute(orderProductId.toString()) { stored ->
            navigator.startProductDetails(orderId, orderProductId, stored == null, FlowStatuses.RESOLUTION)
        }
    }

    /** The customer's unread messages in its chat room; other contacts count their legacy rooms. */
    override fun setupChatBadge() {
        if (!orderContact.isCustomer) {
            val unread = firebaseUtils.getCounterForSpecificRoomOnSpecificOrderUUID(orderUuid, firebaseUtils.getChatRoomName(orderContact))
            if (unread > 0) view?.displayCounter(unread) else view?.hideCounter()
            return
        }
        getChatRoomUseCase.execute(GetChatRoomUseCase.Params(orderUuid), { room ->
            val roomId = room?.first
            val provider = room?.second
            if (roomId.isNullOrBlank() || provider.isNullOrBlank()) {
                view?.hideCounter()
                return@execute
            }
            customerChatRoom = roomId to provider
            getUnreadMessagesUseCase.execute(GetUnreadMessagesUseCase.Params(roomId, provider), { unread ->
                if (unread.isEmpty()) view?.hideCounter() else view?.displayCounter(unread.size)
            }, { error ->
                customLogger.logException(error)
                view?.hideCounter()
            })
        }, {
            view?.hideCounter()
        })
    }

    override fun checkUnreadMessagesOnChatRoom(chatRoomId: String) {
        if (chatRoomId == customerChatRoom?.first) {
            setupChatBadge()
        }
    }

    override fun onOpenChatWithCustomer(orderUuidFromBundle: String, customerName: String, branchId: String?) {
        trackContactCustomer(orderUuidFromBundle, "Chat", "picking", null)
        getChatRoomUseCase.execute(GetChatRoomUseCase.Params(orderUuidFromBundle), { room ->
            val roomId = room?.first
            val provider = room?.second
            if (roomId.isNullOrBlank() || provider.isNullOrBlank()) {
                view?.showError(null)
            } else {
                navigator.startChatWithCustomer(roomId, provider, customerName)
            }
        }, { error ->
            view?.showError(error.message)
        })
    }

    override fun trackContactSOMEvent(event: String) {
        presenterScope.launch {
            tracker.trackContactSOMEvent(getOrderUUIDUseCase.execute(orderId), branchId(), event, SECTION)
        }
    }

    private fun trackContactCustomer(orderUuid: String, contactType: String, stage: String, screenSource: ScreenSource?) {
        presenterScope.launch {
            tracker.trackContactCustomerEvent(orderUuid, branchId(), contactType, stage,
                (screenSource ?: ScreenSource.DEFAULT).name.lowercase())
        }
    }

    private suspend fun branchId(): String =
        getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId)).fold({
            customLogger.log("ContactInfoPresenter: no branch id for order $orderId")
            it.branchID
        }, { it.branchID }).orEmpty()

    private companion object {
        const val SECTION = "contact_info"
    }
}
