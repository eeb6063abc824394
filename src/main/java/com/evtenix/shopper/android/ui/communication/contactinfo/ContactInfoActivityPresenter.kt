/*
 * Presenter for the contact info screen. It stores the order id, and onInitialize does no work.
 */
package com.evtenix.shopper.android.ui.communication.contactinfo

import com.evtenix.shopper.android.ui.base.BasePresenter

class ContactInfoActivityPresenter(view: ContactInfoContract.View,
                                   val orderId: String) :
    BasePresenter<ContactInfoContract.View>(view), ContactInfoContract.Presenter {
    override fun onInitialize() {
    }
}
