/*
 * Declares the MVP contract for the receipt-fields step: a marker View, a Presenter that forwards
 * scanner analytics and acts on a chosen scan source, and a Navigator that opens the receipt
 * barcode scanner. The Presenter's factory takes its two use cases and the tracker from Injection
 * and builds a ReceiptFieldsPresenter bound to one order id. A Navigator must be attached before
 * onSelectedItem is used, because the presenter routes its only navigation through it.
 */
package com.evtenix.shopper.android.ui.checkout.receiptfields

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.ScanSource
import com.evtenix.shopper.android.ui.base.MvpNavigator
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface ReceiptFieldsContract {

    interface View : MvpView {}

    interface Presenter : MvpPresenter<View> {
        fun attachNavigator(navigator: Navigator)
        fun detachNavigator()
        fun trackOpenScanner(type: String, readingType: String)
        fun trackUserCaptureCode(
            code: String,
            type: String,
            readingType: String,
            scanningAttempt: Int,
            scanInterval: Long
        )

        fun trackCloseScanner(type: String, readingType: String, scanningAttempt: Int)
        fun onSelectedItem(selectedScanSource: ScanSource)

        companion object {
            // Each call fetches the use cases and tracker from Injection at call time and returns
            // a new presenter. The orderId is stored as given and is later used both for the uuid
            // lookup and as the id handed to the navigator.
            fun createFromActivity(orderId: String): Presenter {
                val getOrderUuidUseCase =
                    Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                val getFeatureFlagsUseCase =
                    Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase()
                val tracker = Injection.getTracker()
                return ReceiptFieldsPresenter(
                    orderId,
                    getOrderUuidUseCase,
                    getFeatureFlagsUseCase,
                    tracker
                )
            }
        }
    }

    interface Navigator : MvpNavigator {
        /**
         * useBelritra comes from the order's feature flags and is false when no flags are returned.
         */
        fun goToScanReceiptBarcode(
            scanSource: ScanSource,
            useBelritra: Boolean,
            orderId: String
        )
    }

}
