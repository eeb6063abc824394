/*
 * Declares the presenter, view and navigator roles of the contact info screen; the companion
 * factory binds a ContactInfoActivityPresenter to the activity as its view.
 */
package com.evtenix.shopper.android.ui.communication.contactinfo

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface ContactInfoContract {

    interface Presenter : MvpPresenter<View> {
        fun onInitialize()
    }

    interface View : MvpView {
    }

    interface Navigator {
    }

    companion object {
        fun createPresenter(activity: ContactInfoActivity, orderId: String): Presenter =
            ContactInfoActivityPresenter(activity, orderId)
    }
}
