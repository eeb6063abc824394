/*
 * Defines the MVP contract for the barcode scanner screen. The presenter takes scan results and
 * tracking events from the view and reports outcomes back through View callbacks. It routes to
 * other screens through a Navigator that is attached and detached apart from the view. The
 * companion factory builds the concrete presenter from injected use cases, a logger and a tracker.
 */
package com.evtenix.shopper.android.ui.orders.products.scanditscanner

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.base.MvpNavigator
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.logic.usecase.picking.PickingAction

interface ProductScannerContract {

    interface Presenter : MvpPresenter<View> {

        companion object {

            /**
             * Each call builds a new presenter with a new CustomCrashlyticsLogger, taking the
             * other dependencies from Injection.
             */
            fun createPresenterFromActivity(orderId: String): Presenter {
                val productUseCase = Injection.getDomainModuleInjector().providesCheckBarcodeExistInCurrentOrderUsCase()
                val customLogger = CustomCrashlyticsLogger()
                val tracker = Injection.getTracker()
                val getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                return ProductScannerPresenter(orderId, productUseCase, getOrderUUIDUseCase, customLogger, tracker)
            }
        }

        /**
         * This overload only checks barcode validity locally and answers through onValidBarcode or
         * onInvalidBarcode.
         */
        fun checkBarcodeScanned(scannedBarcode: String)
        /**
         * This overload checks the order for a duplicate and then fetches product info
         * asynchronously, with showLoading and hideLoading around the work.
         */
        fun checkBarcodeScanned(productId: Long, scannedBarcode: String, addingAlternative: Boolean)
        fun onAddProductManually()
        fun onShowNotFoundBarcode(scannedBarcode: String?)
        /**
         * Navigation requests made before this call, or after deattachNavigator, are silently
         * dropped by the presenter.
         */
        fun attachNavigator(navigator: Navigator)
        fun deattachNavigator()
        fun logScannedBarcode(barcodeField: BarcodeField)
        fun trackUserCaptureCode(code: String, type: String, readingType: String, scanningAttempt: Int, scanInterval: Long)
        fun trackCaptureCodeError(code: String, type: String, readingType: String, scanningAttempt: Int, errorDescription: String)
        fun trackCloseScanner(type: String, readingType: String, scanningAttempt: Int)
        fun onProcessProductReplacement(params: ItemViewParams)
    }

    interface View : MvpView {

        fun onInvalidBarcode()
        fun onValidBarcode(scannedBarcode: String)
        fun showLoading()
        fun hideLoading()
        fun showAlertDuplicateProduct()
        fun showMessage(message: String)
        /**
         * scannedProductModel can be null, and the presenter forwards whatever the product lookup
         * returned.
         */
        fun showProductInfo(scannedBarcode: String, scannedProductModel: ScannedProductModel?)
    }

    interface Navigator : MvpNavigator {
        /**
         * With the default null, the manual add screen opens without a scanned barcode.
         */
        fun openAddProductManually(scannedBarcode: String? = null)
        fun openProductFieldScreen(orderId: String, itemViewParams: ItemViewParams, action: PickingAction)
    }
}
