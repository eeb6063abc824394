/*
 * Builds InstructionsViewModel from the tracker and order-UUID use case supplied by Injection. The
 * activity's viewModels delegate uses it, and any other requested class throws
 * IllegalStateException.
 */
package com.evtenix.shopper.android.ui.orders.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.injection.Injection

object InstructionsViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(InstructionsViewModel::class.java)) {
      val tracker: Tracker = Injection.getTracker()
      val getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
      // The cast holds because isAssignableFrom has already confirmed that T accepts an
      // InstructionsViewModel.
      return InstructionsViewModel(tracker, getOrderUUIDUseCase) as T
    }
    throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}")
  }
}
