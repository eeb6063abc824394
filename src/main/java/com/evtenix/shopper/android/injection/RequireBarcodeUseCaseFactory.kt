/*
 * Function object that returns a new RequireBarcodeUseCase on each call.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase

internal object RequireBarcodeUseCaseFactory : () -> RequireBarcodeUseCase {
    override fun invoke(): RequireBarcodeUseCase = RequireBarcodeUseCase()
}
