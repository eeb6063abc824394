/*
 * Builds PaymentMethodsViewModel for ViewModelProvider. It gathers the tracker and both use cases
 * from Injection and makes a new crash logger each time create runs.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.commons.CustomLogger

object PaymentMethodsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for PaymentMethodsViewModel or any of its supertypes, so the unchecked
        // cast to T cannot fail for a class that gets through.
        if (modelClass.isAssignableFrom(PaymentMethodsViewModel::class.java)) {
            val tracker: Tracker = Injection.getTracker()
            val getBranchIDUseCase =
                Injection.getDomainModuleInjector().providesGetBranchIdUseCase()
            val getOrderUUIDUseCase =
                Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
            // Each ViewModel built here gets its own CustomCrashlyticsLogger instance.
            val customLogger: CustomLogger = CustomCrashlyticsLogger()
            return PaymentMethodsViewModel(
                tracker,
                getBranchIDUseCase,
                getOrderUUIDUseCase,
                customLogger
            ) as T
        }

        // Requests for any other ViewModel class end here with an IllegalStateException that names
        // the class.
        throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
    }
}
