/*
 * Defines the MVP contract for the order summary screen. The View lists the display, hide, badge
 * and navigation calls the screen accepts, and the Presenter lists the user actions and refresh
 * hooks that the screen forwards to it. Because Presenter extends MvpPresenter<View>, it drives
 * the View declared beside it. The companion factory gathers every collaborator from the injection
 * singletons, the repositories, the chat injector and the domain use cases. It wraps the issue use
 * cases in two facades and builds an OrderSummaryPresenter from the result.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import android.os.Bundle

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse
import com.evtenix.shopper.android.entity.responses.LoyaltyResponse
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.injection.facades.OrderIssuesFacade
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.commons.ProductStatuses

import java.util.Date

/**
 * Acts only as a namespace that keeps the View and Presenter interfaces together; it holds no
 * state.
 */
class OrderSummaryContract {
    /**
     * Calls the presenter makes on the screen; many of them come as show/hide pairs, so each card
     * can be toggled.
     */
    interface View : MvpView {
        fun showErrorView(resourceId: Int)

        fun showStoreTitleAndBranchAddress(storeTitle: String, branchAddress: String)

        fun tagLastOrderError(isChecked: Boolean)

        fun tagLastOrderSucceeded(isChecked: Boolean)

        fun hideInstructionsBadge()

        fun hideSomChatBadge()

        fun hideShopperChatBadge()

        fun hideCustomerChatBadge()

        fun hideOrderInformation()

        /**
         * branchId is nullable, so implementations of the three contact openers must accept null.
         */
        fun openSomContactView(contactModel: ContactModel, orderId: String, branchId: String?)

        fun openShopperContactView(contactModel: ContactModel, orderId: String, branchId: String?)

        fun openCustomerContactView(contactModel: ContactModel, orderId: String, branchId: String?)

        /**
         * Both arguments are nullable, so an implementation has to handle a missing date, missing
         * ASAP info, or both.
         */
        fun showPromisedDeliveryTime(promisedDeliveryTime: Date?, asapOrderInfo: AsapOrderInfo?)

        /**
         * The four counts arrive already formatted as strings, in the order replaced, refunded,
         * partially found, found.
         */
        fun setupProductsStatusQuantities(replacedProducts: String, refundedProducts: String,
                                          partiallyFoundProducts: String, foundProducts: String)

        /**
         * Takes the store model and the order model together, so both sections are updated in a
         * single call.
         */
        fun displayOrderInformation(
                storeInformationModel: StoreInformationModel,
                orderInformationModel: OrderInformationModel
        )

        fun showReadOnlySamplingOption()

        fun hideSamplingOption()

        fun showOrderUUID(orderUUID: String)

        /**
         * total is a Double paired with a currency code, so currency formatting happens in the
         * view.
         */
        fun showOrderProductsQuantityAndTotal(uniqueItems: Int, totalItems: Int,
                                              total: Double, defaultCurrencyCode: String)

        fun showDeliveryTemplateView()

        /**
         * showProducts lets the picking layout include or leave out its product section.
         */
        fun showPickingTemplateView(showProducts: Boolean)

        fun showLoyalty(loyaltyResponse: LoyaltyResponse)

        fun showBannerConsideration(defaultConsiderationResponse: DefaultConsiderationResponse)

        fun showMultiplier(multiplier: String)

        fun rejectOrderSucceeded()

        fun rejectOrderError()

        fun setupAndShowDisclaimerDisconnectMe()

        fun setupAndShowSwitchDisconnectMe()

        fun showClientNameAndPhoto(clientName: String, clientPhotoUrl: String?)

        fun showClientAddress(addressFormatted: String)

        fun showShopperContactCard(orderContact: OrderContact, isPicker: Boolean)

        fun showSomNameAndImage(somName: String, somImage: String?)

        /**
         * Latitude and longitude are nullable, so the map has to cope with a missing position.
         */
        fun showMap(latitude: Double?, longitude: Double?, label: String)

        fun showInstructionsView(bundle: Bundle)

        fun navigateToProductStatus(orderId: String, status: ProductStatuses)

        fun navigateToSamplings(orderId: String)

        fun hideClientAddressCard()

        fun hidePromisedDeliveryTimeCard()

        fun showViewAfterRefresh()

        /**
         * Badge counters are passed as text, so any capping or formatting is done before the call.
         */
        fun showShopperChatBadge(counter: String)

        fun showSomChatBadge(counter: String)

        fun showCustomerChatBadge(messageCount: String)

        fun showInstructionsBadge(counter: String)

        fun hideShopperContactCard()

        /**
         * Takes a nullable Boolean, so null is a third value the view must handle on its own.
         */
        fun makeCustomerAddressClickable(customerAddressClickeable: Boolean?)

        fun openOrderContactView(bundle: Bundle)

        fun showChatTemplateView()

        fun showRejectOrderCard()

        fun hideRejectOrderCard()

        fun showDisclaimerRejectOrder(disclaimerRejectOrder: String)

        fun showCategoryElements(categoryElements: List<CategoryElementModel>)
    }

    /**
     * Actions the view forwards to the presenter, which answers through the View methods above.
     */
    interface Presenter : MvpPresenter<View> {
        fun tapOnBranchAddress()

        fun refreshOrderSummary()

        fun trackOpenInformationTabEvent()

        fun tapOnClientAddress()

        fun tapOnInstructions()

        fun onTapSomContact()

        fun onTapShopperContact()

        /**
         * The view supplies customerCallEnabled itself instead of the presenter holding it.
         */
        fun onTapCustomerContact(customerCallEnabled: Boolean)

        fun onTapSamplings()

        fun refreshBadges()

        fun configureView()

        fun onTapReplacedProduct()

        fun onTapRefoundedProduct()

        fun onTapPartialyFoundProduct()

        fun onTapFoundProduct()

        fun rejectOrderRequest(reason: String)

        fun changeRejectNextOrdersOption(isChecked: Boolean)

        /**
         * roomId is nullable, so the presenter must handle a message event that has no room.
         */
        fun onCustomerChatMessageEvent(roomId: String?)
        fun trackOpenHelpCenterEvent(categoryId: String?)

        companion object {

            // Builds a presenter by resolving each collaborator at call time from Injection, the
            // repository getInstance methods, ChatInjector or the domain injector. It must
            // therefore run only after those sources are ready.
            fun createOrderSummaryPresenter(
                    shopperId: String,
                    orderId: String,
                    orderType: OrderTypes,
            ): Presenter {
                // The domain injector is fetched once here and reused for most providers and for
                // both facades.
                val domainModuleInjector = Injection.getDomainModuleInjector()
                val contentResolverWrapper = Injection.getContentResolverWrapper()
                val asyncTaskManager = Injection.provideAsyncTaskManager()
                val repository = Repository.getInstance()
                val orderRepository = OrderRepository.getInstance()
                val getChatRoomUseCase = Injection.getDomainModuleInjector().providesGetRoomUseCase()
                val getOrderUUIDUseCase = domainModuleInjector.providesGetOrderUUIDUseCase()
                val getUnreadMessagesUseCase = ChatInjector.provideGetUnreadMessagesUseCase()
                val getOrderChatCapabilityUseCase = Injection.getDomainModuleInjector().providesGetOrderChatCapabilityUseCase()
                // Groups four order-issue use cases; its UUID use case comes from a separate
                // provider call, not from the getOrderUUIDUseCase value above.
                val orderIssuesFacade = OrderIssuesFacade(
                        domainModuleInjector.providesGetOrderParentCategoriesUseCase(),
                        domainModuleInjector.providesGetOrderUUIDUseCase(),
                        domainModuleInjector.providesGetOrderCategoriesUseCase(),
                        domainModuleInjector.providesGetOrderIssuesUseCase()
                )
                // Groups the shopper-issue use cases, including the one that fetches and saves
                // issues.
                val shopperIssuesFacade = ShopperIssuesFacade(
                        domainModuleInjector.providesGetShopperParentIssueCategoriesUseCase(),
                        domainModuleInjector.providesGetShopperIssueCategoriesUseCase(),
                        domainModuleInjector.providesGetShopperIssuesUseCase(),
                        domainModuleInjector.providesFetchAndSaveShopperIssuesUseCase()
                )
                val setShopperLastOrderUseCase = Injection.getDomainModuleInjector().providesSetShopperLastOrderUseCase()
                val getInstructionsUseCase = Injection.getDomainModuleInjector().provideGetInstructionsUseCase()
                val firebaseUtils = FirebaseUtils.getInstance()
                val tracker = Injection.getTracker()
                // A new logger is constructed for each presenter instead of being taken from
                // Injection.
                val customLogger = CustomCrashlyticsLogger()

                // Arguments are passed by position, so they must follow OrderSummaryPresenter's
                // constructor order; shopperId, orderId and orderType identify the order, and the
                // rest are collaborators.
                return OrderSummaryPresenter(
                        shopperId,
                        orderId,
                        orderType,
                        contentResolverWrapper,
                        asyncTaskManager,
                        repository,
                        orderRepository,
                        getChatRoomUseCase,
                        getOrderUUIDUseCase,
                        getUnreadMessagesUseCase,
                        getOrderChatCapabilityUseCase,
                        orderIssuesFacade,
                        shopperIssuesFacade,
                        setShopperLastOrderUseCase,
                        getInstructionsUseCase,
                        firebaseUtils,
                        tracker,
                        customLogger
                )
            }
        }
    }
}
