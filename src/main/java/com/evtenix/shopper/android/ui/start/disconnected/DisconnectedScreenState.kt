/*
 * Defines the six states the disconnected start screen can be driven into: shopper details with
 * transportation types and notes, a map load, a badge count, an onboarding response, and a default
 * or message-carrying error.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.logic.model.shopper.Shopper

sealed class DisconnectedScreenState {

    /**
     * contractType holds the whole Shopper and may be null, so the screen must handle a missing
     * shopper while still rendering the two lists.
     */
    data class SetInfoShopper(
            val contractType: Shopper?,
            val transportationTypes: List<TransportationTypes>,
            val shopperNotes: List<Note>
    ) : DisconnectedScreenState()

    object LoadMap : DisconnectedScreenState()

    /**
     * The badge count arrives as text, not a number.
     */
    data class ShowBadgeCount(val count: String) : DisconnectedScreenState()

    data class GetBoardingResponse (val message : String?) : DisconnectedScreenState()

    object ErrorDefaultScreenState : DisconnectedScreenState()

    data class ErrorScreenState (val message : String) : DisconnectedScreenState()

}
