/*
 * Decides whether an item needs barcode validation and reports the answer through a callback.
 */
package com.evtenix.shopper.logic.usecase.picking

import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.isCustomProductCreatedByCustomer
import com.evtenix.shopper.logic.usecase.CompletableUseCase

class RequireBarcodeUseCase : CompletableUseCase<RequireBarcodeUseCase.Params, Boolean> {

    override fun execute(params: Params?, onComplete: (Boolean) -> Unit) {
        // True if the item's flag is set or a customer created it; a null params throws at !!.
        onComplete(
            params!!.item.isBarcodeValidationRequired ||
                    params.item.isCustomProductCreatedByCustomer()
        )
    }

    data class Params(val item: Item)
}
