/*
 * Defines the MVP pair for loading chat: the presenter's onloadChat drives the view through
 * showLoading and then showChat with a ChatConfig.
 */
package com.evtenix.shopper.android.ui.chat

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface ChatContainerContract {
    interface View : MvpView {
        fun showLoading()
        fun showChat(chatConfig: ChatConfig)
    }

    interface Presenter : MvpPresenter<View> {
        fun onloadChat(orderId: String)
    }
}
