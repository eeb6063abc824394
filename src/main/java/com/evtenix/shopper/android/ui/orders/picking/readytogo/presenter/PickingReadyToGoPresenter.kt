/*
 * Drives the picking ready-to-go screen. It hides the view, sends the ready-to-go mark with the
 * location, the read instruction identifiers and an order UUID, then routes by the status that
 * comes back. It also sends analytics events for arriving at the store and for showing the
 * navigation screen; each resolves a branch ID inside a coroutine, and the navigation event asks
 * the location service for coordinates when none are given. The navigator is held between
 * attachNavigator and detachNavigator, and navigation is skipped while it is null.
 */
package com.evtenix.shopper.android.ui.orders.picking.readytogo.presenter

import android.location.Location

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.gps.CurrentLocationListener
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.readytogo.PickingReadyToGoContract
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.MarkPickingReadyToGoUseCase
import com.evtenix.shopper.logic.usecase.order.UpdateOrderCapabilitiesUseCase

import kotlinx.coroutines.launch

class PickingReadyToGoPresenter(
    val orderId: String,
    private val markPickingReadyToGoUseCase: MarkPickingReadyToGoUseCase,
    private val updateOrderCapabilitiesUseCase: UpdateOrderCapabilitiesUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val customLogger: CustomLogger? = null,
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase
) : BasePresenter<PickingReadyToGoContract.View>(), PickingReadyToGoContract.Presenter {

    /**
     * Set by attachNavigator and cleared by detachNavigator; while it is null, the success paths
     * cannot navigate.
     */
    private var navigator: PickingReadyToGoContract.Navigator? = null

    override fun onPickingReadyToGo(
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        orderUuid: String?
    ) {
        // The UI stays hidden while the request runs; each error path calls showUI to bring it
        // back.
        view?.hideUI()

        // Copies into an ArrayList the identifiers of instructions read for this order under the
        // picking type and ready-to-go status, and sends them with the mark.
        val deviatedInstructions = ArrayList(
            OrderInstructionDataSource
                .getReadInstructionsIdentifiers(
                    orderId,
                    OrderTypes.PICKING,
                    OrderStatuses.PICKING_READY_TO_GO
                )
        )
        // When the caller passes null, the UUID is looked up by orderId; the !! below throws if
        // that lookup also yields null.
        val safeOrderUuid = orderUuid ?: getOrderUUIDUseCase.execute(orderId)
        markPickingReadyToGoUseCase
            .with(
                safeOrderUuid!!,
                orderId,
                latitude,
                longitude,
                accuracy,
                deviatedInstructions
            )
            .execute(
                onSuccess = {
                    when (it.orderStatuses) {
                        // When the returned status is shopping, details are fetched first, so the
                        // move to order details only follows a successful load. Any other status
                        // goes to start order; with no navigator attached, the Elvis operator
                        // shows the UI again instead.
                        OrderStatuses.PICKING_SHOPPING ->
                            getOrderDetails(safeOrderUuid, orderId)
                        else ->
                            navigator?.goToStartOrder(orderId, safeOrderUuid)
                                ?: view?.showUI()
                    }
                },
                onError = {
                    view?.showUI()
                    view?.showError(it)
                    customLogger?.log(it.message ?: " Error markPickingReadyToGoUseCase")
                }
            )
    }

    override fun sendMarkArrivedAtStoreEvent() {
        presenterScope.launch {
            val branchID = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // Both fold branches yield a branchID; the failure branch logs first and then uses the
            // failure's branchID.
            tracker.trackMarkArrivedAtStore(
                getOrderUUIDUseCase.execute(orderId),
                branchID.fold(
                    { fail -> logNullBranchId(); fail.branchID },
                    { success -> success.branchID }
                )
            )
        }
    }


    override fun sendDisplayNavigationScreen(latitude: String?, longitude: String?) {
        presenterScope.launch {
            val branchID = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // Only when both coordinates are null or blank is a GPS fix fetched instead. If just
            // one is missing, the event is still sent, and toString on the null one gives "null".
            if (latitude.isNullOrBlank() && (longitude.isNullOrBlank())) {
                getGpsPosition(branchID.fold(
                    { fail -> logNullBranchId(); fail.branchID },
                    { success -> success.branchID }
                ))
                // Returning here prevents a second event, since getGpsPosition sends its own.
                return@launch
            }
            tracker.trackDisplayNavigationScreen(
                getOrderUUIDUseCase.execute(orderId),
                branchID.fold(
                    { fail -> logNullBranchId(); fail.branchID },
                    { success -> success.branchID }
                ),
                latitude.toString(),
                longitude.toString()
            )
        }
    }

    private fun getOrderDetails(safeOrderUuid: String, orderId: String) {
        presenterScope.launch {
            val operation = getOrderDetailsUseCase.execute(
                GetOrderDetailsUseCase.Params(
                    orderId = orderId,
                    orderUuid = safeOrderUuid
                )
            )

            // The first lambda handles failure and the second handles success; on failure the
            // hidden UI is restored before the error is shown.
            operation.fold(
                {
                    // get Error
                    view?.showUI()
                    view?.showError(it)
                },
                {
                    // get Success
                    navigator?.goToOrderDetails(orderId, safeOrderUuid)
                }
            )
        }
    }

    override fun attachNavigator(navigator: PickingReadyToGoContract.Navigator) {
        this.navigator = navigator
    }

    override fun detachNavigator() {
        navigator = null
    }

    fun getGpsPosition(selectedBranchId: String?) {
        // Without a location service, the event is still sent, with null coordinates.
        val locationService = LocationReporter.getInstance().getLocationService()
        if (locationService != null) {
            locationService.getCurrentLocation("Analytics display navigation screen", object : CurrentLocationListener {
                override fun onLocationFound(location: Location) {
                    tracker.trackDisplayNavigationScreen(
                        getOrderUUIDUseCase.execute(orderId),
                        selectedBranchId,
                        location.latitude.toString(), location.longitude.toString()
                    )
                }

                // A failed or fake fix sends no event, so the navigation-screen event is dropped
                // in these cases.
                override fun onLocationFailed() {
                }

                override fun onLocationFakeFound() {
                    // Do nothing
                }
            })
        } else {
            tracker.trackDisplayNavigationScreen(getOrderUUIDUseCase.execute(orderId), selectedBranchId, null, null)
        }
    }

    /**
     * Logs only when a logger was injected, since the constructor defaults it to null.
     */
    fun logNullBranchId() {
        customLogger?.log("PickingReadyToGoPresenter getOrderUUIDUseCase null")
    }
}
