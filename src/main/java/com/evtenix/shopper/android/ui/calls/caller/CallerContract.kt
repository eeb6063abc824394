/*
 * Defines the caller screen's MVP contract: the view shows contact details, errors, call and chat
 * availability, considerations and an unread-message counter; the navigator opens a chat with the
 * customer; the presenter exposes the screen's entry points. The companion factory builds a
 * CallerPresenter whose view is the fragment and whose navigator is a CallerNavigator over that
 * same fragment. The presenter's use cases come from the domain injector, except the
 * unread-messages use case, which comes from the chat injector.
 */
package com.evtenix.shopper.android.ui.calls.caller

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.logic.model.order.Consideration

interface CallerContract {
    interface View : MvpView {

        fun showUI()

        fun hideUI()

        fun showGenericError()

        fun showError(userError: UserError)

        fun displayName(fullName: String)

        fun displayContact(orderContact: OrderContact)

        fun displayCallRequestSuccess()

        fun displayChatNotAvailable()

        fun enableChat(value: Boolean)

        fun enableCall(value: Boolean)

        fun displayConsiderations(callConsiderations: Consideration)

        fun displayInstructions()

        /**
         * displayCounter and hideCounter together drive the unread badge that refreshChatBadge and
         * onNewCustomerMessge update.
         */
        fun displayCounter(unreadMessages: Int)

        fun hideCounter()
    }

    interface Navigator {
        fun startChatWithCustomer(chatRoomId: String, chatRoomProvider: String, customerName: String)
    }

    interface Presenter : MvpPresenter<View> {

        fun initialize(startWithCall: Boolean)

        fun onRequestCall()

        fun onCallSubmit()

        fun onRequestChat()

        fun onNewCustomerMessge(roomId: String)

        fun refreshChatBadge()

        companion object {
            // View and navigator both wrap the one fragment, so screen updates and navigation both
            // act on that fragment. Arguments are positional: this call passes orderTypes before
            // callOptions, the reverse of the factory's own parameter order. Reordering either
            // list without the other swaps them, or fails to compile if the types differ.
            fun createPresenter(
                callerFragment: CallerFragment,
                orderId: String,
                callOptions: CallOptions,
                orderTypes: OrderTypes
            ): CallerContract.Presenter {
                val dependencies = Injection.getDomainModuleInjector()
                return CallerPresenter(
                    callerFragment,
                    CallerNavigator(callerFragment),
                    orderId,
                    orderTypes,
                    callOptions,
                    dependencies.providesGetOrderUUIDUseCase(),
                    dependencies.providesRequestCallUseCase(),
                    dependencies.providesGetLocalOrderUseCase(),
                    dependencies.providesGetRoomUseCase(),
                    dependencies.providesGetOrderCapabilitiesUseCase(),
                    ChatInjector.provideGetUnreadMessagesUseCase()
                )
            }
        }
    }
}
