/*
 * Creates StandByProductsViewModel instances, gathering the tracker, both use cases and a
 * Crashlytics-backed logger each time create is called.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.commons.CustomLogger

object StandByProductsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes that StandByProductsViewModel can be assigned to pass; any other request
        // fails with IllegalStateException naming the class.
        if (!modelClass.isAssignableFrom(StandByProductsViewModel::class.java)) {
            throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
        }
        val tracker: Tracker = Injection.getTracker()
        val getBranchIDUseCase = Injection.getDomainModuleInjector().providesGetBranchIdUseCase()
        val getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
        val customLogger: CustomLogger = CustomCrashlyticsLogger()
        // The cast holds because the check above guarantees the built instance is a T.
        @Suppress("UNCHECKED_CAST")
        return StandByProductsViewModel(
            tracker,
            getBranchIDUseCase,
            getOrderUUIDUseCase,
            customLogger
        ) as T
    }
}
