/*
 * Defines the MVP contract for the order contact screen: a View that the presenter drives, a
 * Presenter that the fragment calls, and a Navigator that opens other screens. The Presenter
 * companion builds a ContactInfoPresenter for a given fragment. It hands the fragment to the
 * presenter and also wraps the fragment in a ContactInfoNavigator. Each use case, the Firebase
 * helper, the tracker, the unread-messages use case and a crash logger come from the global
 * injectors. Callers supply only the fragment, the order identifiers and the contact, so changing
 * a collaborator means changing this factory.
 */
package com.evtenix.shopper.android.ui.calls.fragment

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.commons.ScreenSource

interface ContactInfoContract {
    /**
     * Screen operations the presenter can call. Several come in role pairs, such as driver and SOM
     * or picker and customer, with one method for each combination of who calls whom, so a new
     * pairing needs its own method here and in every implementation.
     */
    interface View : MvpView {
        fun callBetweenDriverAndSOM()
        fun callBetweenPickerAndSOM()
        fun callBetweenDriverAndCustomer()
        fun hideLoader()
        fun showCallRequestFailedDialog(message: String?)
        fun showLoader()
        fun showEmptyCallsHistory()
        /**
         * Declared with ArrayList rather than List, so callers must pass that concrete type.
         */
        fun populateCallHistory(callList: ArrayList<CallHistoryModel>)
        fun setupShopperProfile(contact: OrderContact)
        fun setupSomProfile(contact: OrderContact)
        fun setupCustomerProfile(contact: OrderContact)
        fun showAlertCantCallCustomerUntilStartShopping()
        fun showAlertCantCallCustomer()
        fun hideRequestCallDialog()
        fun showError(errorMessage: String?)
        fun displayCustomerCallWarning(title: String, message: String)
        fun displayRequestCallDialog()
        fun callBetweenPickerAndDriver()
        fun displayRequestedCallDialog()
        fun callBetweenPickerAndCustomer()
        fun callBetweenDriverAndPicker()
        fun populateProductsOnReview(orderProducts: List<ProductModel>)
        fun showBannerConsideration()
        fun showButtonToRetryAndError(error: UserError)
        fun disableChatWithCustomer()
        fun displayTopicList()
        fun displayCounter(unreadMessageOnChat: Int)
        fun hideCounter()
    }

    /**
     * Operations the fragment triggers. setupInitialViewState takes everything passed for the
     * first render, including nullable call considerations and the shouldUpdateSomInfo flag.
     */
    interface Presenter : MvpPresenter<View> {
        /**
         * The two requestCall overloads differ by input. This one takes the contact together with
         * order-state flags: whether picking is in progress, whether the picker may call the
         * client, and whether shopping has already started. The other takes an explicit
         * CallOptions and a nullable branch id.
         */
        fun requestCall(orderContact: OrderContact, isPicking: Boolean, canPickerCallClient: Boolean, hasAlreadyStartShopping: Boolean, orderUuid: String, screenSource: ScreenSource?)
        fun requestCall(orderUUID: String, callOptions: CallOptions, branchId: String?)
        fun requestSom(orderUuid: String)
        fun fetchCallsHistory(orderUuidFromBundle: String, orderContact: OrderContact, isPicking: Boolean)
        fun setProductIds(productIds: ArrayList<String>)
        fun setupInitialViewState(orderId: String, orderUuid: String, orderContact: OrderContact, isPicking: Boolean, callConsiderations: ConsiderationResponse?, shouldUpdateSomInfo: Boolean)
        fun getProductIds(): ArrayList<String>
        fun fetchProductsOnReview(orderUuidFromBundle: String, orderContact: OrderContact, isPicking: Boolean, pickingStatus: OrderStatuses)
        fun startProductDetails(product: ProductModel)
        fun setupChatBadge()
        fun trackContactSOMEvent(event: String)
        fun checkUnreadMessagesOnChatRoom(chatRoomId: String)
        fun onOpenChatWithCustomer(orderUuidFromBundle: String, customerName: String, branchId: String?)

        companion object {
            // orderId and orderUuid are passed through unchanged, next to the contact.
            fun createFromFragment(
                    fragment: ContactInfoFragment,
                    orderId: String,
                    orderUuid: String,
                    orderContact: OrderContact
            ): Presenter {
                val injector = Injection.getDomainModuleInjector()
                // All arguments are positional, so their order must match the ContactInfoPresenter
                // constructor exactly.
                return ContactInfoPresenter(
                        fragment,
                        orderId,
                        orderUuid,
                        orderContact,
                        ContactInfoNavigator(fragment),
                        injector.providesGetOrderCallsUseCase(),
                        injector.providesGetProductsUnderRevisionUseCase(),
                        injector.providesGetOldOrderProductUseCase(),
                        injector.providesRequestCallUseCase(),
                        injector.providesRequestSomAssignmentUseCase(),
                        injector.providesUpdateOrderSomUseCase(),
                        injector.providesGetRoomUseCase(),
                        injector.providesGetOrderCapabilitiesUseCase(),
                        injector.providesGetOrderUUIDUseCase(),
                        FirebaseUtils.getInstance(),
                        ChatInjector.provideGetUnreadMessagesUseCase(),
                        Injection.getTracker(),
                        Injection.getDomainModuleInjector().providesGetBranchIdUseCase(),
                        CustomCrashlyticsLogger()
                )
            }
        }
    }

    /**
     * Screen transitions the presenter can request; ContactInfoNavigator implements them on top of
     * the fragment's host activity.
     */
    interface Navigator {
        fun startProductDetails(orderId: String, productId: Long, isNotYetCreated: Boolean, flowStatus: FlowStatuses)
        fun startChatWithCustomer(chatRoomId: String, chatRoomProvider: String, name: String)
    }
}
