/*
 * Creates ReceiptsViewModel for the Android ViewModelProvider. It takes the tracker and the
 * branch-ID and order-UUID use cases from the shared Injection object, plus a new Crashlytics
 * logger per call.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection

object ReceiptsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <ViewModelType : ViewModel> create(modelClass: Class<ViewModelType>): ViewModelType {
        // Any class not assignable from ReceiptsViewModel falls to the else branch and throws, so
        // the unchecked cast is reached only for a compatible type.
        return if (modelClass.isAssignableFrom(ReceiptsViewModel::class.java)) {
            val tracker = Injection.tracker
            val getBranchIDUseCase = Injection.domainModuleInjector.providesGetBranchIdUseCase()
            val getOrderUUIDUseCase = Injection.domainModuleInjector.providesGetOrderUUIDUseCase()
            val customLogger = CustomCrashlyticsLogger()
            ReceiptsViewModel(tracker, getBranchIDUseCase, getOrderUUIDUseCase, customLogger) as ViewModelType
        } else {
            throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
