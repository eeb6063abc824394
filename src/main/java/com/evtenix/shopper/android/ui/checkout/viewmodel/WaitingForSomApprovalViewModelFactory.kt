/*
 * Supplies WaitingForSomApprovalViewModel to a ViewModelProvider. create first rejects any
 * requested class that this ViewModel cannot be assigned to. It then takes the tracker and both
 * use cases from Injection and builds a new Crashlytics-backed logger for each instance.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

object WaitingForSomApprovalViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, so a request for one
        // of those returns this ViewModel.
        if (!modelClass.isAssignableFrom(WaitingForSomApprovalViewModel::class.java)) {
            throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
        }
        val tracker: Tracker = Injection.getTracker()
        val gbiduc: GetBranchIDUseCase = Injection.getDomainModuleInjector().providesGetBranchIdUseCase()
        val gouuiduc: GetOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
        val logger: CustomLogger = CustomCrashlyticsLogger()
        // The cast is not checked at runtime, but the check above guarantees that T is a supertype
        // of the class built here.
        @Suppress("UNCHECKED_CAST")
        return WaitingForSomApprovalViewModel(tracker, gbiduc, gouuiduc, logger) as T
    }
}
