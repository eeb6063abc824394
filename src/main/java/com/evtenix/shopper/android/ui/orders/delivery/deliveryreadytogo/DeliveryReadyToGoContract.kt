/*
 * Defines the screen's two MVP roles: the presenter loads one order by id, and the view hides,
 * shows, fills or marks the screen as failed in response.
 */
package com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model.DeliveryReadyToGoModel

interface DeliveryReadyToGoContract {

    interface Presenter : MvpPresenter<View> {

        /**
         * The id is the order's row id, which the implementing presenter appends to the order
         * content URI.
         */
        fun loadInfo(orderId: String)
    }

    interface View : MvpView {

        fun setUUID(uuid: String)

        fun showUI()

        fun hideUI()

        fun setDisplayInfoState()

        fun setErrorState()

        fun displayInfo(deliveryReadyToGoModel: DeliveryReadyToGoModel)
    }
}
