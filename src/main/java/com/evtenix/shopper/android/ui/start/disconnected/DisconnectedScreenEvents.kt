/*
 * Closed set of actions the disconnected screen raises for handling, so a when over them can be
 * checked for exhaustiveness. Data classes carry the input an action needs, and objects carry
 * none.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import com.evtenix.shopper.data.remote.request.ShopperStatusRequest

sealed class DisconnectedScreenEvents {
    data class LoadShopperInformation(val isComeFromLoginScreen : Boolean) : DisconnectedScreenEvents()
    data class UpdateShopperStatus(val shopperStatusRequest: ShopperStatusRequest) : DisconnectedScreenEvents()
    /**
     * All three fields are nullable, so a log event may hold any mix of message, exception and
     * throwable.
     */
    data class LogFirebase(val message: String?, val e: Exception?, val t: Throwable?) : DisconnectedScreenEvents()
    object SetBadgeCount : DisconnectedScreenEvents()
    object GetPendingActions : DisconnectedScreenEvents()
    object OnMapReady : DisconnectedScreenEvents()
    object GetOnBoarding : DisconnectedScreenEvents()
    object DisconnectChat : DisconnectedScreenEvents()
    object CheckStatusShopper : DisconnectedScreenEvents()
}
