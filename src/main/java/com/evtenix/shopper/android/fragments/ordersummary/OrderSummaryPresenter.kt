/*
 * Drives the order summary screen: it reads one order row and its product rows from a content
 * provider, turns them into an OrderInformation and product-status counts, and pushes them to the
 * attached view. Construction resolves the order UUID, and the observable uuid and pairChatRoom
 * properties chain into a chat-room lookup and then an unread-message count. attachView posts
 * loadInformation, which loads issue categories from two facades before loadAdditionalInformation
 * reads the order. Delivery orders then wait for the samples callback before informationLoaded
 * calls configureView. Tap handlers and badge refreshes read the cached orderInformation and
 * mostly do nothing, or hide badges, until it is set.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import androidx.annotation.VisibleForTesting
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.domain.usecase.GetInstructionsUseCase
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse
import com.evtenix.shopper.android.entity.responses.LoyaltyResponse
import com.evtenix.shopper.android.entity.responses.OrderAddress
import com.evtenix.shopper.android.entity.responses.ShopperInfo
import com.evtenix.shopper.android.entity.responses.customdeserializer.OrderInformationResponseDeserializer
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.injection.facades.OrderIssuesFacade
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.injection.interfaces.GenericHandler
import com.evtenix.shopper.android.model.types.InstructionStatus
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.commons.ContactType
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.LimitInfoLevel
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.commons.getLimitedAddressLevel
import com.evtenix.shopper.commons.getLimitedInfoLevel
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse
import com.evtenix.shopper.data.remote.response.TopicResponse
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderChatCapabilityUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.shopper.SetShopperLastOrderUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlin.properties.Delegates

/**
 * Also acts as the samples listener and the order-summary refresh handler, so repositories call
 * handleSampleModelList and onFinished on this instance.
 */
class OrderSummaryPresenter constructor(
    private val shopperId: String,
    private val orderId: String,
    private val orderTypes: OrderTypes,
    private val contentResolver: ContentResolverWrapper,
    private val asyncTaskManager: AsyncTaskManager,
    private val generalRepository: Repository,
    private val orderRepository: OrderRepository,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getUuidUseCase: GetOrderUUIDUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val getOrderChatCapabilityUseCase: GetOrderChatCapabilityUseCase,
    private val orderIssuesFacade: OrderIssuesFacade,
    private val shopperIssuesFacade: ShopperIssuesFacade,
    private val setShopperLastOrderUseCase: SetShopperLastOrderUseCase,
    private val getInstructionsUseCase: GetInstructionsUseCase,
    private val firebaseUtils: FirebaseUtils,
    private val tracker: Tracker,
    private val customLogger: CustomLogger
) : BasePresenter<OrderSummaryContract.View>(),
    OrderSummaryContract.Presenter,
    Repository.SamplingListener,
    OrderRepository.OrderSummaryHandler {

    /**
     * Starts as the constructor's order type. It selects the content-provider row by type name,
     * the product and samples loading path, and which template and considerations are shown.
     */
    @VisibleForTesting
    var orderType: OrderTypes = orderTypes

    /**
     * Set only by informationLoaded, and checked by configureView together with view attachment.
     */
    @VisibleForTesting
    var informationLoaded: Boolean = false
    /**
     * True only when the samples callback reported a non-empty list; configureView reads it to
     * show the read-only sampling option.
     */
    @VisibleForTesting
    var shouldShowSamplings = false
    /**
     * Null until loadAdditionalInformation builds it, and stays null when the order row is missing
     * or has no address components.
     */
    @VisibleForTesting
    var orderInformation: OrderInformation? = null
    @VisibleForTesting
    var productsInformation: ProductsInformation? = null
    /**
     * Holds the shopper-level categories followed by the order-level ones, filled by the nested
     * callbacks in loadInformation.
     */
    @VisibleForTesting
    var categoryElements: MutableList<CategoryElementModel>? = null
    /**
     * Written by the capability callbacks: false until the first result arrives and after any
     * failure. Chat badge lookups run only while it is true.
     */
    private var hasOrderChatEnabled: Boolean = false

    /**
     * Every assignment, even of the same value, runs retrievePairChatRoom, so setting this in init
     * starts the chat-room lookup.
     */
    private var uuid: String by Delegates.observable("") { _, _, new ->
        retrievePairChatRoom(new)
    }

    /**
     * Every assignment calls retrieveChatRoom with the new room id and provider. Assigning the
     * empty pair leads nowhere, because isOrderChatEnabled needs both parts non-blank.
     */
    private var pairChatRoom: Pair<String, String> by Delegates.observable(Pair("", "")) { _, _, new ->
        retrieveChatRoom(new.first, new.second)
    }

    init {
        // Must run before getOrderChatCapability, which queries only when uuid is not blank. If
        // the chat room arrives before the capability result, retrieveChatRoom skips the unread
        // count, and the refreshBadges call in configureView fetches it later.
        uuid = getOrderUuid(orderId)
        getOrderChatCapability()
    }

    private fun getOrderChatCapability() {
        if (uuid.isNotBlank()) {
            // The result comes back through callbacks; a failure is treated as chat disabled and
            // reported to Crashlytics.
            getOrderChatCapabilityUseCase.execute(
                GetOrderChatCapabilityUseCase.Params(uuid),
                {
                    hasOrderChatEnabled = it
                },
                {
                    hasOrderChatEnabled = false
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            )
        }
    }

    override fun attachView(mvpView: OrderSummaryContract.View) {
        super.attachView(mvpView)
        // Posting with zero delay on the current thread's looper runs loadInformation after
        // attachView has returned, instead of inside it.
        Handler().postDelayed({
            loadInformation()
        }, 0L)
    }

    override fun configureView() {
        // Returns early only when the view is detached and information has not been loaded. In
        // every other case it continues, using orderInformation and productsInformation as they
        // currently stand.
        if (!isViewAttached() && !informationLoaded) {
            return
        }

        orderInformation?.let { orderInformation ->
            view?.showOrderUUID(orderInformation.orderUuid)
            view?.setupAndShowSwitchDisconnectMe()
            view?.setupAndShowDisclaimerDisconnectMe()

            orderInformation.somContact?.let {
                view?.showSomNameAndImage(
                    it.fullName,
                    it.avatarUrl
                )
            }

            if (orderInformation.orderCanBeRejected()) {
                view?.showRejectOrderCard()
            }

            view?.showStoreTitleAndBranchAddress(
                orderInformation.storeTitle,
                orderInformation.branchAddress
            )

            orderInformation.rejectDisclaimer?.let {
                view?.showDisclaimerRejectOrder(it)
            }

            // A shopper contact exists only when picker and driver differ, as worked out in
            // createOrderInformation; without one the card is hidden. The flag tells the view
            // whether this is a delivery order.
            orderInformation.shopperContact?.let {
                view?.showShopperContactCard(it, orderType == OrderTypes.DELIVERY)
            } ?: view?.hideShopperContactCard()

            // The address is either the full formatted address or only the locality, depending on
            // the address limit level, and it is clickable only at the full level.
            if (Utils.checkStringNotNullOrEmpty(orderInformation.customerAddress)) {
                view?.showClientAddress(orderInformation.customerAddress)
                view?.makeCustomerAddressClickable(orderInformation.isCustomerAddressClickeable)
            } else {
                view?.hideClientAddressCard()
            }

            orderInformation.promisedDeliveryTime?.let {
                view?.showPromisedDeliveryTime(it, orderInformation.asapOrderInfo)
            } ?: view?.hidePromisedDeliveryTimeCard()

            view?.showOrderProductsQuantityAndTotal(
                orderInformation.uniqueItems,
                orderInformation.totalItems,
                orderInformation.total,
                orderInformation.defaultOrderCurrencyCode
            )

            orderInformation.multiplier?.let { view?.showMultiplier(it) }

            if (orderInformation.considerations != null) {
                view?.showBannerConsideration(orderInformation.considerations)
            }

            view?.showClientNameAndPhoto(
                orderInformation.customerContact.fullName,
                orderInformation.customerContact.avatarUrl
            )

            productsInformation?.let {
                // Arguments go in the order replaced, refunded, partially found, found, which
                // differs from the ProductsInformation constructor.
                view?.setupProductsStatusQuantities(
                    it.replacedProducts.toString(),
                    it.refundedProducts.toString(),
                    it.partiallyFoundProducts.toString(),
                    it.foundProducts.toString()
                )
            }

            if (shouldShowSamplings)
                view?.showReadOnlySamplingOption()

            // Assigned orders in either flow show the chat template whatever the order type.
            // Otherwise picking orders show the picking template, flagged when waiting for
            // handoff, and delivery orders show the delivery template.
            if (orderInformation.orderStatus == OrderStatuses.PICKING_ASSIGNED || orderInformation.orderStatus == OrderStatuses.DELIVERY_ASSIGNED) {
                view?.showChatTemplateView()
            } else {
                if (orderType == OrderTypes.PICKING) {
                    view?.showPickingTemplateView(orderInformation.pickingStatus == OrderStatuses.PICKING_WAITING_HANDOFF)
                } else {
                    view?.showDeliveryTemplateView()
                }
            }

            categoryElements?.let {
                view?.showCategoryElements(it)
            }

            // Badges are refreshed on every configure, which also retries the customer chat unread
            // count with the current room pair.
            refreshBadges()
        }
    }

    /**
     * Single completion point for every loading path: the samples callback, the path without
     * products and the picking paths all end here.
     */
    private fun informationLoaded() {
        informationLoaded = true
        configureView()
    }

    override fun loadInformation() {
        // Order-level categories are requested only after the shopper-level ones arrive, and the
        // order row is read only after both, so a callback that never fires leaves the screen
        // unconfigured.
        shopperIssuesFacade.getParentCategories(shopperId) { l ->
            categoryElements = l.toMutableList()
            orderIssuesFacade.getParentCategories(orderId, orderType) { l ->
                if (categoryElements == null)
                    categoryElements = l.toMutableList()
                else
                    categoryElements?.addAll(l)
                loadAdditionalInformation()
            }
        }
    }

    @VisibleForTesting
    internal fun loadAdditionalInformation() {
        // The returned cursor is already on its first row. It stays open while
        // createOrderInformation reads it and is closed right after.
        val orderInformationCursor = loadOrderInformationCursor()
        if (orderInformationCursor == null) {
            view?.showErrorView(R.string.ERROR_FETCHING_ORDER_DATA)
            return
        }

        orderInformation = createOrderInformation(orderInformationCursor)
        orderInformationCursor.close()

        orderInformation?.let { orderInformation ->
            orderInformation.orderType = orderType

            // Product counts are loaded for delivery orders and for picking orders waiting for
            // handoff; every other picking state skips product loading.
            if (orderType == OrderTypes.DELIVERY || orderInformation.pickingStatus == OrderStatuses.PICKING_WAITING_HANDOFF) {
                val productsInformationCursor = loadProductsInformationCursor()

                if (productsInformationCursor != null) {
                    this.productsInformation = createProductsInformation(productsInformationCursor)
                    productsInformationCursor.close()
                    // Delivery orders continue asynchronously, with informationLoaded run from
                    // handleSampleModelList once samples arrive. A picking order waiting for
                    // handoff finishes at once.
                    if (orderType == OrderTypes.DELIVERY) {
                        generalRepository.getSamples(orderId, this)
                    } else {
                        informationLoaded()
                    }
                } else {
                    // With no product rows, productsInformation keeps its previous value (null on
                    // first load), and configureView then skips the status quantities.
                    informationLoaded()
                }
            } else {
                informationLoaded()
            }

            // This step runs after informationLoaded, so on the picking paths configureView has
            // already run. On the delivery path the samples callback may come later.
            val orderInformationModel = orderInformation.getOrderInformationModel()

            this.view?.run {
                // createOrderInformation sets a model only for assigned orders with stored
                // acceptance information; otherwise the order-information section is hidden.
                if (orderInformationModel != null) {
                    val logo = orderInformation.storeLogo
                    val branchAddress = orderInformation.branchAddress
                    val storeTitle = orderInformation.storeTitle
                    val storeInformationModel = StoreInformationModel(storeTitle, branchAddress, logo)
                    displayOrderInformation(storeInformationModel, orderInformationModel)
                } else {
                    hideOrderInformation()
                }
            }

        } ?: view?.showErrorView(R.string.ERROR_FETCHING_ORDER_DATA)
    }

    /**
     * Called by the repository when the summary refresh completes; nothing is shown if the view
     * has detached in the meantime.
     */
    override fun onFinished() {
        if (isViewAttached()) {
            view?.showViewAfterRefresh()
        }
    }

    /**
     * Selects the row whose id is this order and whose type column equals the enum name, e.g. id
     * "123" and type "DELIVERY". Returns a cursor on the first row, which the caller must close,
     * or null after closing an empty result.
     */
    private fun loadOrderInformationCursor(): Cursor? {
        val uri = Order.CONTENT_URI
        val whereClause = String.format("%s = ? AND %s = ?", "id", "type")
        val whereArgs = arrayOf(orderId, orderType.name)
        val cursor = contentResolver.query(uri, null, whereClause, whereArgs, null)

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                return cursor
            } else {
                cursor.close()
            }
        }

        return null
    }

    /**
     * Fetches only the row id and status columns, since counting statuses needs nothing else. The
     * first-row-or-null contract of loadOrderInformationCursor applies here too.
     */
    private fun loadProductsInformationCursor(): Cursor? {
        val projection = arrayOf("_id", Product.STATUS)
        val orderIdWhere = String.format("%s = ?", "order_id")
        val selectionArgs = arrayOf(orderId)
        val cursor = contentResolver.query(
            Product.CONTENT_URI,
            projection, orderIdWhere,
            selectionArgs,
            null
        )

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                return cursor
            } else {
                cursor.close()
            }
        }

        return null
    }

    /**
     * Uses do/while because the cursor arrives already on its first row. For example, statuses
     * FOUND, REPLACED, FOUND give found 2, replaced 1, partially found 0 and refunded 0.
     */
    private fun createProductsInformation(cursor: Cursor): ProductsInformation {
        var foundProductsQuantity = 0
        var refundedProductsQuantity = 0
        var replacedProductsQuantity = 0
        var partiallyFoundProductsQuantity = 0

        do {
            val stringStatus = cursor.getString(cursor.getColumnIndex(Product.STATUS))
            // valueOf throws IllegalArgumentException for a name outside the enum. Enum values
            // other than these four are read but not counted.
            when (ProductStatuses.valueOf(stringStatus)) {
                ProductStatuses.REPLACED -> replacedProductsQuantity++
                ProductStatuses.REFUNDED -> refundedProductsQuantity++
                ProductStatuses.PARTIALLY_FOUND -> partiallyFoundProductsQuantity++
                ProductStatuses.FOUND -> foundProductsQuantity++
                else -> {}
            }
        } while (cursor.moveToNext())

        // Argument order matches the ProductsInformation constructor: found, partially found,
        // replaced, refunded.
        return ProductsInformation(
            foundProductsQuantity, partiallyFoundProductsQuantity,
            replacedProductsQuantity, refundedProductsQuantity
        )
    }

    /**
     * Returns null when the address column is missing or has no address components, which the
     * caller turns into an error view. Every value comes from the cursor's current row, so the
     * cursor must still be open and positioned.
     */
    private fun createOrderInformation(cursor: Cursor): OrderInformation? {
        val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
        // Both status columns must hold enum names; otherwise valueOf throws.
        val pickingStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex(Order.PICKING_STATUS)))
        val deliveryStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex(Order.DELIVERY_STATUS)))
        val cmName = cursor.getString(cursor.getColumnIndex("city_manager_name"))
        val cmProfileImage = cursor.getString(cursor.getColumnIndex("city_manager_profile_image"))
        val somOrderContact = OrderContact.createSomOrderContact(cmName ?: "", cmProfileImage)
        val latitude = cursor.getDouble(cursor.getColumnIndex("store_lat"))
        val longitude = cursor.getDouble(cursor.getColumnIndex("store_lng"))
        val orderRejectable = cursor.getInt(cursor.getColumnIndex("is_rejectable")) == 1
        val store = cursor.getString(cursor.getColumnIndex("store"))
        val storeAddress = cursor.getString(cursor.getColumnIndex("store_address"))
        val branch = cursor.getString(cursor.getColumnIndex("branch"))
        val branchId = cursor.getString(cursor.getColumnIndex("branch_id"))
        // An empty disclaimer becomes null, so configureView never shows an empty rejection
        // disclaimer.
        val rejectDisclaimer = cursor.getString(cursor.getColumnIndex("reject_order_disclaimer")).run {
            if (this != null && this.isEmpty()) {
                null
            } else {
                this
            }
        }
        val shopperContactJsonString = cursor.getString(cursor.getColumnIndex(Order.PICKER))
        val shopperInfo = serializeShopperInfoFromString(shopperContactJsonString)
        val driverContactJsonString = cursor.getString(cursor.getColumnIndex(Order.DRIVER))
        val driverInfo = serializeShopperInfoFromString(driverContactJsonString)
        // Stays null when either contact JSON is missing or both ids match; configureView then
        // hides the shopper contact card.
        var shopperOrderContact: OrderContact? = null

        // When picker and driver differ, the contact is the other one: the driver if we are the picker,
        // otherwise the picker once the delivery is waiting for handoff or accepted
        if (shopperInfo != null && driverInfo != null
            && shopperInfo.id != driverInfo.id
        ) {
            // Ids are compared as text. For example, picker id 42 and shopperId "42" make this
            // shopper the picker, so the driver becomes the contact.
            if (shopperInfo.id.toString().contentEquals(this.shopperId)) {
                shopperOrderContact = OrderContact.createDriverOrderContact(driverInfo.id.toString(), driverInfo.fullName, driverInfo.profilePictureUrl)
            } else if (deliveryStatus == OrderStatuses.DELIVERY_WAITING_HANDOFF || deliveryStatus == OrderStatuses.DELIVERY_ACCEPTED) {
                shopperOrderContact = OrderContact.createPickerOrderContact(shopperInfo.id.toString(), shopperInfo.fullName, shopperInfo.profilePictureUrl)
            }
        }

        // Both levels depend on the order type and delivery status, and they decide how much
        // customer data is exposed below.
        val limitInfoLevel = getLimitedInfoLevel(orderType, deliveryStatus)
        val limitInfoAddressLevel = getLimitedAddressLevel(orderType, deliveryStatus)
        val orderAddressJsonString = cursor.getString(cursor.getColumnIndex("address"))
        val orderAddress = Gson().fromJson(orderAddressJsonString, OrderAddress::class.java)

        if (orderAddress != null && orderAddress.addressComponents != null) {
            val orderAddressLatitude = orderAddress.addressComponents.lat
            val orderAddressLongitude = orderAddress.addressComponents.lng
            // At FULL the whole formatted address is used; at any other level only the locality.
            val formattedAddress = if (limitInfoAddressLevel == LimitInfoLevel.FULL) orderAddress.formattedAddress
                                    else orderAddress.addressComponents.locality
            val promisedDateString = cursor.getString(cursor.getColumnIndex("promised_delivery_time"))
            val promisedDateTime = com.evtenix.shopper.android.utils.Utils.stringToDate(promisedDateString)
            val asapOrderInfoString = cursor.getString(cursor.getColumnIndex("asap_order_info"))
            // Unlike the other fromJson calls here, a malformed value gives null instead of
            // throwing out of this method.
            val asapOrderInfo: AsapOrderInfo? = try {
                Gson().fromJson(asapOrderInfoString, AsapOrderInfo::class.java)
            } catch (ex: Exception) {
                null
            }
            val uniqueItems = cursor.getInt(cursor.getColumnIndex("unique_items"))
            val totalItems = cursor.getInt(cursor.getColumnIndex("total_items"))
            val total = cursor.getDouble(cursor.getColumnIndex("total"))
            val currencyCode  = cursor.getString(cursor.getColumnIndex("currency_code"))
            val considerationsJsonString = cursor.getString(cursor.getColumnIndex("considerations"))
            val considerationsResponse: ConsiderationsResponse? = Gson().fromJson(considerationsJsonString, ConsiderationsResponse::class.java)
            var considerationResponse: DefaultConsiderationResponse? = null
            var considerationCallResponse: ConsiderationResponse? = null

            // Picking considerations are used only once picking has moved past ASSIGNED, ACCEPTED
            // and READY_TO_GO, and driving ones only when delivery is not DELIVERY_ASSIGNED. For
            // example, a picking order in PICKING_ACCEPTED gets neither general nor call
            // considerations.
            if(considerationsResponse != null) {
                if(orderType == OrderTypes.PICKING && considerationsResponse.pickingConsiderations != null){
                    if(!(pickingStatus == OrderStatuses.PICKING_ASSIGNED
                            || pickingStatus == OrderStatuses.PICKING_ACCEPTED
                            || pickingStatus == OrderStatuses.PICKING_READY_TO_GO))
                        considerationResponse = considerationsResponse.pickingConsiderations
                } else if(orderType == OrderTypes.DELIVERY && considerationsResponse.drivingConsiderations != null){
                    if(deliveryStatus != OrderStatuses.DELIVERY_ASSIGNED)
                        considerationResponse = considerationsResponse.drivingConsiderations
                }

                // Call considerations follow the same status gates as the general ones. They are
                // used whenever present, whether or not the type-specific considerations exist.
                if(considerationsResponse.callConsiderations != null) {
                    if (orderType == OrderTypes.PICKING){
                        if(!(pickingStatus == OrderStatuses.PICKING_ASSIGNED
                                || pickingStatus == OrderStatuses.PICKING_ACCEPTED
                                || pickingStatus == OrderStatuses.PICKING_READY_TO_GO))
                            considerationCallResponse = considerationsResponse.callConsiderations
                    } else if (orderType == OrderTypes.DELIVERY){
                        if(deliveryStatus != OrderStatuses.DELIVERY_ASSIGNED)
                            considerationCallResponse = considerationsResponse.callConsiderations
                    }
                }
            }

            var customerName = cursor.getString(cursor.getColumnIndex("customer_name"))
            val customerImageUrl = cursor.getString(cursor.getColumnIndex("customer_image_url"))

            // The name is reduced according to the info limit level only when it is non-empty; the
            // client contact is given an empty id.
            if(com.evtenix.shopper.android.utils.Utils.checkStringNotNullOrEmpty(customerName))
                customerName = com.evtenix.shopper.commons.Utils.solveCustomerNameBasedOnLimitInfoLevel(customerName!!, limitInfoLevel)

            val clientOrderContact = OrderContact.createClientOrderContact("", customerName, customerImageUrl)

            val capabilitiesString = cursor.getString(cursor.getColumnIndex("capabilities"))
            val capabilitiesResponse = Gson().fromJson(capabilitiesString, CapabilitiesResponse::class.java)
            // Calling the client defaults to enabled when the capabilities or their picking
            // section are absent.
            val isClientCallingEnabled = if(capabilitiesResponse?.picking != null)
                capabilitiesResponse.picking!!.callCustomer!!
            else true

            val loyaltyString = cursor.getString(cursor.getColumnIndex("loyalty"))
            val loyaltyResponse = Gson().fromJson(loyaltyString, LoyaltyResponse::class.java)

            val orderInformation = OrderInformation(
                uuid, pickingStatus, deliveryStatus, considerationResponse, considerationCallResponse, clientOrderContact, shopperOrderContact,
                somOrderContact, isClientCallingEnabled, orderAddressLatitude,
                orderAddressLongitude, latitude, longitude, store, branch, storeAddress,
                formattedAddress, orderRejectable, rejectDisclaimer, promisedDateTime,
                asapOrderInfo, limitInfoLevel, uniqueItems, totalItems, total, currencyCode, loyaltyResponse, branchId)

            val multplierValue = cursor.getString(cursor.getColumnIndex("multiplier"))
            // Multiplier and order kind are set only when non-empty; otherwise OrderInformation
            // keeps its own values.
            if (com.evtenix.shopper.android.utils.Utils.checkStringNotNullOrEmpty(multplierValue)) orderInformation.multiplier = multplierValue

            // The flag is true only for a stored 1. The topics are wrapped in a response that
            // later feeds the chat config of the customer and som contacts.
            val capability = cursor.getInt(cursor.getColumnIndex("som_chat_capabilities")) == 1
            val type = object : TypeToken<List<TopicResponse>>() {}.type
            val topicsJsonString = cursor.getString(cursor.getColumnIndex("som_chat_topics"))
            // A null topics column makes fromJson return null, which gives an empty topic list.
            val topics = Gson().fromJson<List<TopicResponse>>(topicsJsonString, type)?.toMutableList() ?: mutableListOf()
            val somChatCapabilitiesResponse = SomChatCapabilitiesResponse(capability, topics)
            orderInformation.setSomChatCapabilitiesResponse(somChatCapabilitiesResponse)
            val orderKind = cursor.getString(cursor.getColumnIndex("order_kind"))
            if (com.evtenix.shopper.android.utils.Utils.checkStringNotNullOrEmpty(orderKind)) orderInformation.orderKind = orderKind
            // Uses the same FULL test as the formatted address, so a locality-only address is
            // never clickable.
            orderInformation.isCustomerAddressClickeable = limitInfoAddressLevel == LimitInfoLevel.FULL
            orderInformation.replacementFlow = cursor.getInt(cursor.getColumnIndex("replacement_flow")) == 1

            val acceptOrderInformationString = cursor.getString(cursor.getColumnIndex("order_information"))
            // Acceptance information is parsed only for picking orders in PICKING_ASSIGNED or
            // delivery orders in DELIVERY_ASSIGNED, and only when the column is not null.
            if (hasAcceptOrderInformationForPickingAssigned(pickingStatus, acceptOrderInformationString) ||
                hasAcceptOrderInformationForDeliveryAssigned(deliveryStatus, acceptOrderInformationString)) {
                // Registering the adapter makes the JSON go through
                // OrderInformationResponseDeserializer instead of Gson's default mapping.
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapter(
                    CustomOrderInformationResponse::class.java,
                    OrderInformationResponseDeserializer()
                )
                val gson: Gson = gsonBuilder.create()
                val orderInformationResponse = gson.fromJson(acceptOrderInformationString,
                    CustomOrderInformationResponse::class.java)
                orderInformation.setOrderInformationModel(OrderInformationModel.from(orderInformationResponse))
            }

            orderInformation.storeLogo = cursor.getString(cursor.getColumnIndex("logo"))

            return orderInformation
        }

        return null
    }

    /**
     * True only for delivery orders in DELIVERY_ASSIGNED with stored acceptance JSON.
     */
    private fun hasAcceptOrderInformationForDeliveryAssigned(deliveryStatus: OrderStatuses, acceptOrderInformation: String?) =
        orderType == OrderTypes.DELIVERY &&
            deliveryStatus == OrderStatuses.DELIVERY_ASSIGNED &&
            acceptOrderInformation != null

    /**
     * True only for picking orders in PICKING_ASSIGNED with stored acceptance JSON.
     */
    private fun hasAcceptOrderInformationForPickingAssigned(pickingStatus: OrderStatuses, acceptOrderInformation: String?) =
        orderType == OrderTypes.PICKING &&
            pickingStatus == OrderStatuses.PICKING_ASSIGNED &&
            acceptOrderInformation != null


    override fun refreshOrderSummary() {
        // The UUID is looked up again here instead of reusing the uuid field. A null result is
        // only logged, and no request is made.
        val orderUuid = getUuidUseCase.execute(orderId)
        orderUuid?.let {
            orderRepository.getOrderSummary(it, asyncTaskManager, this)
        } ?: customLogger.log("OrderSummaryPresenter getOrderUuidUseCase null")
    }

    override fun rejectOrderRequest(reason: String) {
        val orderUuid = getUuidUseCase.execute(orderId)
        orderUuid?.let {
            // The view is handed to the repository as well. On success the cancel event is tracked
            // before the view is told.
            orderRepository.rejectOrder(it, orderType, reason, view, object : GenericHandler {
                override fun onSuccess() {
                    trackCancelOrderEvent()
                    view?.rejectOrderSucceeded()
                }

                override fun onFailure() {
                    view?.rejectOrderError()
                }
            })
        } ?: customLogger.log("OrderSummaryPresenter getOrderUuidUseCase null")
    }

    /**
     * Runs in this order: instructions, shopper chat and som chat badges, then the customer chat
     * unread count for the current room pair.
     */
    override fun refreshBadges() {
        refreshInstructionsBadge()
        refreshShopperChatBadge()
        refreshSomChatBadge()
        retrieveChatRoom(pairChatRoom.first, pairChatRoom.second)
    }

    override fun changeRejectNextOrdersOption(isChecked: Boolean) {
        // The use case receives the inverse of the switch, so checking it sends false. Tracking
        // happens only when the switch is turned on, and the view gets the switch state on both
        // outcomes.
        setShopperLastOrderUseCase.execute(SetShopperLastOrderUseCase.Params(!isChecked),
            {
                if (isChecked) {
                    trackDisconnectAfterOrder()
                }
                view?.tagLastOrderSucceeded(isChecked)
            },
            {
                view?.tagLastOrderError(isChecked)
            })
    }

    override fun tapOnInstructions() {
        // The instructions view receives the order type name and the order id under these keys.
        val bundle = Bundle().apply {
            putString("order_type", orderType.name)
            putString("order_id", orderId)
        }
        view?.showInstructionsView(bundle)
        trackOpenOrderInstructionsEvent()
    }

    /**
     * Does nothing until orderInformation has been loaded; the same holds for the client address
     * tap.
     */
    override fun tapOnBranchAddress() {
        orderInformation?.let {
            view?.showMap(it.branchLat, it.branchLng, it.branchAddress)
        }
    }

    override fun tapOnClientAddress() {
        orderInformation?.let {
            view?.showMap(it.customerLat, it.customerLng, it.customerAddress)
        }
    }

    override fun onTapCustomerContact(customerCallEnabled: Boolean) {
        // Builds a customer contact with the calling permissions, the shopping state, the caller's
        // flag and a chat config carrying the som topics. The view opens it only while attached.
        orderInformation?.let { orderInfo ->
            val contactModel = ContactModel(
                orderId,
                orderInfo.orderUuid,
                orderType,
                orderInfo.pickingStatus,
                orderInfo.callConsiderations,
                ContactType.CUSTOMER).apply {
                orderContact = orderInfo.customerContact
                canPickerCallClient = orderInfo.isCanPickerCallClient
                hasAlreadyStartShopping = orderInfo.hasStartedShopping()
                this.customerCallEnabled = customerCallEnabled
                chatConfig =
                    ChatConfig(orderInfo.somChatCapabilitiesResponse.available).apply {
                        chatTopics = TopicModel.getListFromResponse(orderInfo.somChatCapabilitiesResponse.topics).toMutableList()
                    }
            }
            if (isViewAttached()) {
                view?.openCustomerContactView(contactModel, orderId, orderInformation?.branchId)
            }
        }
    }

    override fun onTapSomContact() {
        // The som contact gets the chat config but none of the calling flags.
        orderInformation?.let { orderInfo ->
            val contactModel = ContactModel(
                orderId,
                orderInfo.orderUuid,
                orderType,
                orderInfo.pickingStatus,
                orderInfo.callConsiderations,
                ContactType.SOM
            ).apply {
                orderContact = orderInfo.somContact
                chatConfig =
                    ChatConfig(orderInfo.somChatCapabilitiesResponse.available).apply {
                        chatTopics = TopicModel.getListFromResponse(orderInfo.somChatCapabilitiesResponse.topics).toMutableList()
                    }
            }

            if (isViewAttached()) {
                view?.openSomContactView(contactModel, orderId, orderInformation?.branchId)
            }
        }
    }

    override fun onTapShopperContact() {
        // The shopper contact carries only the contact itself, which is null when picker and
        // driver were not resolved as different people.
        orderInformation?.let { orderInfo ->
            val contactModel = ContactModel(
                orderId,
                orderInfo.orderUuid,
                orderType,
                orderInfo.pickingStatus,
                orderInfo.callConsiderations,
                ContactType.SHOPPER
            ).apply {
                orderContact = orderInfo.shopperContact
            }

            if (isViewAttached()) {
                view?.openShopperContactView(contactModel, orderId, orderInformation?.branchId)
            }
        }
    }

    /**
     * Each of these taps opens the product list of this order filtered by one status.
     */
    override fun onTapRefoundedProduct() {
        view?.navigateToProductStatus(orderId, ProductStatuses.REFUNDED)
    }

    override fun onTapReplacedProduct() {
        view?.navigateToProductStatus(orderId, ProductStatuses.REPLACED)
    }

    override fun onTapPartialyFoundProduct() {
        view?.navigateToProductStatus(orderId, ProductStatuses.PARTIALLY_FOUND)
    }

    override fun onTapFoundProduct() {
        view?.navigateToProductStatus(orderId, ProductStatuses.FOUND)
    }

    override fun onTapSamplings() {
        view?.navigateToSamplings(orderId)
    }

    /**
     * Null and empty lists both turn sampling off, while two samples, for example, turn it on.
     * This is where the delivery path of loadAdditionalInformation completes.
     */
    override fun handleSampleModelList(samplingModelList: List<SamplingModel>?) {
        shouldShowSamplings = !samplingModelList.isNullOrEmpty()
        informationLoaded()
    }

    /**
     * Counts instructions whose status is UNSEEN; for example, three unseen show the badge "3" and
     * zero hides it.
     */
    private fun refreshInstructionsBadge() {
        orderInformation?.let {
            val total = getInstructionsUseCase.execute(
                GetInstructionsUseCase.Params(it.orderUuid, it.orderStatus, null)
            )
                .filter { instruction ->
                    instruction.status == InstructionStatus.UNSEEN
                }.count()
            if (total > 0) {
                view?.showInstructionsBadge(total.toString())
            } else {
                view?.hideInstructionsBadge()
            }
        }
    }

    private fun refreshShopperChatBadge(){
        orderInformation?.let {
            if (it.shopperContact != null) {
                // The room is keyed by the shopper contact's id within this order's UUID.
                val counter = firebaseUtils.getCounterForSpecificRoomOnSpecificOrderUUID(it.shopperContact!!.id, it.orderUuid)
                if(counter > 0) view?.showShopperChatBadge(counter.toString())
                 else view?.hideShopperChatBadge()
            } else view?.hideShopperChatBadge()
        } ?: view?.hideShopperChatBadge()
    }

    private fun refreshSomChatBadge(){
        orderInformation?.let {
            if (it.somContact != null) {
                // The som room uses the fixed key "som" within the order's UUID and is looked up
                // only when a som contact exists.
                val counter = firebaseUtils.getCounterForSpecificRoomOnSpecificOrderUUID("som", it.orderUuid)
                if(counter > 0) view?.showSomChatBadge(counter.toString())
                else view?.hideSomChatBadge()
            } else view?.hideSomChatBadge()
        } ?: view?.hideSomChatBadge()
    }

    /**
     * Gson returns null for a null string; malformed JSON makes it throw.
     */
    private fun serializeShopperInfoFromString(shopperInfoRaw: String?): ShopperInfo? {
        return Gson().fromJson(shopperInfoRaw, ShopperInfo::class.java)
    }

    private fun getOrderUuid(orderId : String) : String {
        // The template turns the use case result into a String.
        return "${getUuidUseCase.execute(orderId)}"
    }

    /**
     * Holds the per-status product counts of one order, filled by createProductsInformation and
     * read by configureView.
     */
    inner class ProductsInformation(
        val foundProducts: Int,
        val partiallyFoundProducts: Int,
        val replacedProducts: Int,
        val refundedProducts: Int
    )

    @VisibleForTesting
    internal fun retrievePairChatRoom(orderUuid: String) {
        /**
         * Only a result whose room id and provider are both non-blank replaces pairChatRoom; a
         * blank part keeps the previous pair. A failure resets it to the empty pair, which stops
         * the customer chat badge lookup.
         */
        getChatRoomUseCase.execute(GetChatRoomUseCase.Params(orderUuid), {
                it?.let { (first, second) ->
                    if (!first.isNullOrBlank() && !second.isNullOrBlank()) {
                        pairChatRoom = Pair(first, second)
                    }
                }
            }, { pairChatRoom = Pair("", "") })
    }

    override fun onCustomerChatMessageEvent(roomId: String?) {
        // Only events for the current room trigger a fresh unread count.
        if (roomId == pairChatRoom.first) {
            retrieveChatRoom(pairChatRoom.first, pairChatRoom.second)
        }
    }

    override fun trackOpenInformationTabEvent() {
        tracker.trackOpenInformationTabEvent(getUuidUseCase.execute(orderId))
    }

    override fun trackOpenHelpCenterEvent(categoryId: String?) {
        // Only these two category ids are tracked; any other id, or null, tracks nothing.
        when(categoryId) {
            "11" -> trackOpenGeneralHelpEvent()
            "12" -> trackOpenIssuesWithOrder()
        }
    }

    /**
     * Each tracking helper looks up the UUID anew and sends the branch id, which is null before
     * orderInformation loads.
     */
    private fun trackOpenGeneralHelpEvent() {
        val orderUuid = "${getUuidUseCase.execute(orderId)}"
        tracker.trackOpenGeneralHelpEvent(orderUuid, orderInformation?.branchId, "Information Tab")
    }

    private fun trackOpenIssuesWithOrder() {
        val orderUuid = "${getUuidUseCase.execute(orderId)}"
        tracker.trackOpenIssuesWithOrderEvent(orderUuid, orderInformation?.branchId, "Information Tab")
    }

    private fun trackOpenOrderInstructionsEvent() {
        val orderUuid = "${getUuidUseCase.execute(orderId)}"
        tracker.trackOpenOrderInstructionsEvent(orderUuid, orderInformation?.branchId, "Information Tab")
    }

    private fun trackDisconnectAfterOrder() {
        val orderUuid = "${getUuidUseCase.execute(orderId)}"
        tracker.trackDisconnectAfterOrderEvent(orderUuid, orderInformation?.branchId)
    }

    private fun trackCancelOrderEvent() {
        val orderUuid = "${getUuidUseCase.execute(orderId)}"
        tracker.trackCancelOrderEvent(orderUuid, orderInformation?.branchId)
    }

    @VisibleForTesting
    internal fun retrieveChatRoom(chatRoomId: String, chatRoomProvider: String) {
        // Runs only when chat is enabled and both room parts are set. An IllegalStateException
        // thrown while starting the request is recorded instead of propagated; errors from the
        // request itself arrive in the failure callback.
        try {
            if (isOrderChatEnabled()) {
                getUnreadMessagesUseCase.execute(GetUnreadMessagesUseCase.Params(chatRoomId, chatRoomProvider), {
                        // The badge shows the number of unread messages returned; for example, two
                        // messages show "2" and none hides it.
                        refreshCustomerChatBadge(it.size)
                    }, {
                        FirebaseCrashlytics.getInstance().log("Error getting messages from chat room $chatRoomId")
                        FirebaseCrashlytics.getInstance().recordException(it)
                    })
            }
        } catch (ex: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    private fun refreshCustomerChatBadge(chatMessageCount: Int) {
        if (chatMessageCount > 0) {
            view?.showCustomerChatBadge(chatMessageCount.toString())
        } else {
            view?.hideCustomerChatBadge()
        }
    }

    /**
     * All three must hold: the capability flag from getOrderChatCapability plus a non-blank room
     * id and provider.
     */
    private fun isOrderChatEnabled() = hasOrderChatEnabled && pairChatRoom.first.isNotBlank() && pairChatRoom.second.isNotBlank()
}
