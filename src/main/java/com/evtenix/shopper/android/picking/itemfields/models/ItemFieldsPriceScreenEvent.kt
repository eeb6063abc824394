/*
 * Lists the inputs the item price screen can receive: initialisation with an item and its order
 * context, a unit count, typed or confirmed total prices, and button presses, including accepting
 * or cancelling a suspicious price. Being sealed, a `when` over it can cover every case.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.logic.usecase.picking.PickingAction

sealed class ItemFieldsPriceScreenEvent {

    /**
     * The order identifiers and picking action are nullable, so handlers of this event must accept
     * their absence.
     */
    data class InitPriceScreen(
        var item: Item,
        val orderUuid: String?,
        val orderId: String?,
        val pickingAction: PickingAction?
    ) : ItemFieldsPriceScreenEvent()

    data class SetUnits(
        var units: Float
    ) : ItemFieldsPriceScreenEvent()

    data class OnTotalPriceTyped(
        val price: Double
    ) : ItemFieldsPriceScreenEvent()

    object OnTotalPriceButtonClicked : ItemFieldsPriceScreenEvent()

    object OnDonePriceButtonClicked : ItemFieldsPriceScreenEvent()

    object OnConfirmSuspiciousPriceOkClicked : ItemFieldsPriceScreenEvent()

    object OnCancelSuspiciousPriceClicked : ItemFieldsPriceScreenEvent()

    data class OnTotalPriceOkClicked(
        val price: Double
    ) : ItemFieldsPriceScreenEvent()
}
