/*
 * Defines the MVP contract for the barcode scanner screen. The Presenter takes scanned barcodes,
 * manual-add and replacement requests, and scan tracking events. The View shows loading state,
 * barcode validity, product info, alerts and a no-connection dialog. The Navigator opens the
 * follow-up screens. The companion factory builds a ProductScannerPresenter from the activity,
 * order id and flow, and fetches its use cases, tracker and connectivity checker from Injection.
 */
package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.logic.usecase.picking.PickingAction

interface ProductScannerContract {
    interface Presenter : MvpPresenter<View> {

        /**
         * This overload takes only the scanned text. The four-argument form also carries a product
         * id and the alternative and scanned flags.
         */
        fun checkBarcodeScanned(scannedBarcode: String)

        fun checkBarcodeScanned(productId: Long, scannedBarcode: String, addingAlternative: Boolean, isBarcodeScanned: Boolean)

        fun onShowNotFoundBarcode(barcodeScanned: String?)

        fun onProcessProductReplacement(params: ItemViewParams)

        fun onAddProductManually()

        fun trackCaptureCodeError(code: String, type: String, readingType: String,
                                  scanningAttempt: Int, errorDescription: String)

        fun trackCloseScanner(type: String, readingType: String,
                              scanningAttempt: Int)

        fun trackUserCaptureCode(code: String, type: String, readingType: String,
                                 scanningAttempt: Int, scanInterval: Long)

        fun logScannedBarcodeField(barcodeField: BarcodeField)


        companion object {
            // Each call builds a new presenter and resolves every dependency from Injection at
            // that moment. The same activity is passed to the presenter and wrapped in the
            // ProductScannerNavigator, so both act on one screen instance.
            fun createPresenterFromActivity(
                activity: ProductScannerActivity,
                orderId: String,
                flow: FlowStatuses
            ): Presenter = ProductScannerPresenter (
                activity,
                orderId,
                flow,
                Injection.getDomainModuleInjector().providesCheckBarcodeExistInCurrentOrderUsCase(),
                ProductScannerNavigator(activity),
                CustomCrashlyticsLogger(),
                Injection.getTracker(),
                Injection.getDomainModuleInjector().providesGetOrderCapabilitiesUseCase(),
                Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                Injection.provideInternetConnectonChecker())
        }

    }

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun showMessage(message: String)
        fun onValidBarcode(scannedBarcode: String)
        fun onInvalidBarcode()
        fun showProductInfo(scannedBarcode: String, scannedProductModel: ScannedProductModel?)
        fun showAlcoholAlertMessage()
        fun showTobaccoAlertMessage()
        fun showAlertDuplicateProduct()
        fun showNoConnectionDialog()
    }

    interface Navigator {
        fun openProductFieldScreen(orderId: String, itemViewParams: ItemViewParams, action: PickingAction, flow: FlowStatuses)
        /**
         * The default is null, so callers can open the manual-add screen without a barcode.
         */
        fun openAddProductManually(barcodeScanned: String?=null)
    }
}
