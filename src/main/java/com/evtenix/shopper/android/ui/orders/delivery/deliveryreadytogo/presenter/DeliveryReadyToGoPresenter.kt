/*
 * Reads one order row through the content resolver, turns its customer columns and JSON address
 * into a DeliveryReadyToGoModel, and pushes that model to the attached view. The view is hidden
 * first and shown last, so the update happens out of sight. Between those calls the view gets
 * either displayInfo plus the display state, or the error state when no row is found.
 */
package com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.presenter

import android.net.Uri

import com.evtenix.shopper.android.entity.responses.OrderAddress
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.DeliveryReadyToGoContract
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model.Coordinate
import com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model.DeliveryReadyToGoModel
import com.google.gson.Gson
import java.util.Locale

class DeliveryReadyToGoPresenter(view: DeliveryReadyToGoContract.View) :
    BasePresenter<DeliveryReadyToGoContract.View>(), DeliveryReadyToGoContract.Presenter {

    /**
     * The view is attached at construction; the view?. calls in loadInfo do nothing once no view
     * is attached.
     */
    init {
        attachView(view)
    }

    override fun loadInfo(orderId: String) {
        view?.hideUI()
        // The UUID is sent before the row query, so the view receives it even when the order row
        // is missing.
        val uuid = OrderRepository.getInstance().getUUID(orderId)
        view?.setUUID(uuid)
        // The `!!` throws if the resolver returns a null cursor instead of an empty one.
        val orderCursor = Injection.getContentResolverWrapper().query(
            Uri.withAppendedPath(Order.CONTENT_URI, orderId),
            null, null, null, null
        )!!
        if (orderCursor.moveToFirst()) {
            val customerName = orderCursor.getString(orderCursor.getColumnIndex("customer_name"))
            val customerImageUrl = orderCursor.getString(orderCursor.getColumnIndex("customer_image_url"))
            val deliveryReadyToGoModel = DeliveryReadyToGoModel(customerName, customerImageUrl)
            // The address column holds JSON that is parsed into OrderAddress; a null column leaves
            // formattedAddress and coordinate null.
            if (orderCursor.getString(orderCursor.getColumnIndex("address")) != null) {
                val orderAddress = Gson().fromJson(
                    orderCursor.getString(
                        orderCursor.getColumnIndex(
                            "address"
                        )
                    ), OrderAddress::class.java
                )
                orderAddress?.run {
                    // Capitalize the first letter of the address
                    formattedAddress?.takeIf { it.length > 1 }?.run {
                        deliveryReadyToGoModel.formattedAddress =
                            this.substring(0, 1).uppercase(Locale.getDefault()) +
                            this.substring(1, length)
                    }
                    deliveryReadyToGoModel.coordinate =
                        Coordinate(addressComponents.lat, addressComponents.lng)
                }
            }
            orderCursor.close()
            view?.displayInfo(deliveryReadyToGoModel)
            view?.setDisplayInfoState()
        } else {
            view?.setErrorState()
        }
        view?.showUI()

    }
}
