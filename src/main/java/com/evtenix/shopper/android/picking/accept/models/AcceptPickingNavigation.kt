/*
 * Lists the targets the accept-picking flow can go to, and each one except the not-found-location
 * target carries the order id and UUID.
 */
package com.evtenix.shopper.android.picking.accept.models

sealed class AcceptPickingNavigation {
    data class GoToOrderDetails(val currentOrderId: String, val orderUUID: String): AcceptPickingNavigation()
    /**
     * branchId is a String here, though SelectedBranch.id is a Long.
     */
    data class GoToStartOrder(val currentOrderId: String, val orderUUID: String, val branchId: String): AcceptPickingNavigation()
    object GoToNotFoundLocationActivity: AcceptPickingNavigation()
    /**
     * Adds a latitude and longitude to the same fields GoToStartOrder carries.
     */
    data class GoToPickingReadyToGo(val currentOrderId: String, val orderUUID: String, val branchId: String, val latitude: Double, val longitude: Double): AcceptPickingNavigation()
}
