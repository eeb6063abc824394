/*
 * Marks a delivery order as arrived at its destination from the current GPS fix.
 * checkLastGpsPosition hides the UI and asks the LocationReporter's service for a location. A real
 * fix is sent with latitude, longitude and accuracy through OrderInstructionDataSource. On success
 * an UpdateOrderStatusTask records DELIVERY_ON_DESTINATION locally and then the view moves to the
 * finish screen. A mocked fix, a failed fix or a missing service shows the UI again and routes to
 * the mock-location dialog or the no-GPS screen.
 */
package com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.presenter

import android.location.Location
import com.evtenix.shopper.android.asynctasks.UpdateOrderStatusTask
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.gps.CurrentLocationListener
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.OrderCallback
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.DeliveringOrderContract
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import retrofit.RetrofitError
import retrofit.client.Response

class DeliveringOrderPresenter(view: DeliveringOrderContract.View, val shopperPreferences: ShopperPreferences, val contentResolverWrapper: ContentResolverWrapper) : BasePresenter<DeliveringOrderContract.View>(), DeliveringOrderContract.Presenter {

    //region State
    private var alreadyCallingService: Boolean = false
    //endregion

    //region Lifecycle
    init {
        // Attaching in init means the view is available as soon as the presenter is constructed.
        attachView(view)
    }
    //endregion

    override fun checkLastGpsPosition(orderId: String) {
        // Every failure branch calls showUI again, but the success path leaves the UI hidden until
        // navigation.
        view?.hideUI()
        val instance = LocationReporter.getInstance()
        val gps = instance.locationService
        if (gps != null) {
            // The uuid identifies the order to the server request, while the plain orderId is
            // still used for the local status update.
            val uuid = OrderRepository.getInstance().getUUID(orderId)
            gps.getCurrentLocation("Arriving destination $uuid", object : CurrentLocationListener {

                override fun onLocationFound(lastLocation: Location) {
                    onDeliveryOnDestinationClicked(orderId, uuid, lastLocation)
                }

                // No request is sent for a mocked location, and the flag is left untouched, so a
                // later attempt can still proceed.
                override fun onLocationFakeFound() {
                    view?.showUI()
                    view?.showDisableMockLocationDialog()
                }

                override fun onLocationFailed() {
                    view?.showUI()
                    view?.goToNoGpsActivity()
                }
            })
        } else {
            view?.showUI()
            view?.goToNoGpsActivity()
        }
    }

    /**
     * This public entry point goes through the same duplicate guard as the GPS callback.
     */
    fun onDeliveryOnDestinationClicked(orderId: String, orderUuid: String, location: Location) {
        finishDeliveringOrderRequest(orderId, orderUuid, location)
    }

    private fun finishDeliveringOrderRequest(orderId: String, orderUuid: String, lastLocation: Location) {
        // For example, if two location results arrive before the first response, the second finds
        // the flag true and returns here without a request.
        if (alreadyCallingService) {
            return
        }
        alreadyCallingService = true
        doActualRequest(orderId, orderUuid, lastLocation)
    }

    private fun doActualRequest(orderId: String, orderUuid: String, lastLocation: Location) {
        OrderInstructionDataSource.markDeliveryAtDestination(orderUuid, lastLocation.latitude, lastLocation.longitude, lastLocation.accuracy,
                object : OrderCallback<DeliveryAcceptedDetails>(view) {
                    override fun success(simpleResponse: DeliveryAcceptedDetails, response: Response) {
                        // The finish screen opens only after the local status task reports that it
                        // has finished, not directly on the network response.
                        UpdateOrderStatusTask(object : OnAsyncTaskFinished {
                            override fun onFinished() {
                                view?.goToFinishDeliveringOrderActivity()
                            }
                        }, OrderStatuses.DELIVERY_ON_DESTINATION, OrderTypes.DELIVERY, shopperPreferences, contentResolverWrapper).execute(orderId)
                    }

                    override fun failure(error: RetrofitError) {
                        // Clearing the flag and showing the UI lets the shopper retry, and the
                        // base OrderCallback then handles the error against the view.
                        alreadyCallingService = false
                        view?.showUI()
                        super.failure(error)
                    }
                }
        )
    }
}
