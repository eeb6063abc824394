/*
 * Builds ReceiptFieldsViewModel for the Android ViewModelProvider. It takes the tracker and both
 * order use cases from the shared Injection object and pairs them with a newly built Crashlytics
 * logger. A request for any other class makes creation fail.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection

object ReceiptFieldsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <ViewModelType : ViewModel> create(modelClass: Class<ViewModelType>): ViewModelType {
        // isAssignableFrom accepts this exact class or a supertype of it, so the unchecked cast
        // below runs only when the requested type can hold this view model.
        return if (modelClass.isAssignableFrom(ReceiptFieldsViewModel::class.java)) {
            val tracker = Injection.tracker
            val getBranchIDUseCase = Injection.domainModuleInjector.providesGetBranchIdUseCase()
            val getOrderUUIDUseCase = Injection.domainModuleInjector.providesGetOrderUUIDUseCase()
            val customLogger = CustomCrashlyticsLogger()
            ReceiptFieldsViewModel(tracker, getBranchIDUseCase, getOrderUUIDUseCase, customLogger) as ViewModelType
        } else {
            throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
