/*
 * Builds CheckoutViewModel for a ViewModelProvider, taking the tracker and both order use cases
 * from Injection and creating a new crash logger on every call.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection

object CheckoutViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when modelClass is a supertype of CheckoutViewModel.
        return if (modelClass.isAssignableFrom(CheckoutViewModel::class.java)) {
            CheckoutViewModel(
                Injection.getTracker(),
                Injection.getDomainModuleInjector().providesGetBranchIdUseCase(),
                Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                CustomCrashlyticsLogger()
            ) as T
        } else {
            // Any other requested class fails here instead of returning a mismatched type.
            throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
