package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.MarkItemAsFoundUseCase

/**
 * Logs a failed save of a custom found product and signals the error.
 */
class SaveCustomProductFoundErrorHandler(private val viewModel: ItemFieldsViewModel) :
    (MarkItemAsFoundUseCase.Failure) -> Unit {

    /**
     * Used as a plain function value, so it can be passed wherever a failure callback of this type
     * is expected.
     */
    override fun invoke(failure: MarkItemAsFoundUseCase.Failure) {
        viewModel.errorLogger.log(failure.error.message ?: "Save Custom Product Found Error")
        // A fresh SingleValue is posted each time so that repeated failures still reach the
        // observer.
        viewModel._onError.value = SingleValue(true)
    }
}
