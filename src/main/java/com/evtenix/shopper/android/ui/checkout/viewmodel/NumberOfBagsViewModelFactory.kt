/*
 * Builds NumberOfBagsViewModel for ViewModelProvider. It takes the tracker and both use cases from
 * Injection and makes a new crash logger on every create call.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.commons.CustomLogger

object NumberOfBagsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when the requested class is NumberOfBagsViewModel or one of its
        // supertypes, which is what makes the unchecked cast to T hold.
        if (modelClass.isAssignableFrom(NumberOfBagsViewModel::class.java)) {
            val tracker: Tracker = Injection.getTracker()
            val getBranchIDUseCase =
                Injection.getDomainModuleInjector().providesGetBranchIdUseCase()
            val getOrderUUIDUseCase =
                Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
            // Each ViewModel built here gets its own CustomCrashlyticsLogger instance.
            val customLogger: CustomLogger = CustomCrashlyticsLogger()
            return NumberOfBagsViewModel(
                tracker,
                getBranchIDUseCase,
                getOrderUUIDUseCase,
                customLogger
            ) as T
        }

        // Any other requested class fails here, and the message names that class.
        throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
    }
}
