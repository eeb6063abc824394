/*
 * Defines the view, presenter and navigator roles for the barcode scanning screen, plus a factory
 * that wires them together. The presenter receives scanned barcodes and drives the view through
 * progress, valid or invalid barcode, product info, message and duplicate-alert callbacks. Moving
 * on to manual product entry goes through the navigator. createPresenter uses the activity both as
 * the view and as the navigator's host, and takes its two use cases from the domain injector.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.view

import com.evtenix.shopper.android.entity.orders.ProductFields
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.ui.orders.products.scanner.presenter.ScanProductBarcodePresenter

@Deprecated("Use ProductScannerContract.class")
interface ScanProductBarcodeContract {

    interface View : MvpView {
        fun showProgressBar()
        fun hideProgressBar()
        fun onValidBarcode(barcodeScanned: String)
        fun onInvalidBarcode()
        fun showProductInfo(productModel: ScannedProductModel?)
        fun showMessage(message: String)
        fun showAlertDuplicateProduct()
    }

    interface Presenter : MvpPresenter<View> {
        fun checkBarcodeScanned(barcodeScanned: String)
        /**
         * Overload for when the order and the current product are known; addingAlternative
         * defaults to false, so callers may leave it out.
         */
        fun checkBarcodeScanned(orderId: String, actualProductId: Long, scannedBarcode: String, addingAlternative: Boolean = false)
        fun onProcessProductReplacement(params: ScanProductBarcodePresenter.ProcessReplacementParams)
        fun onShowNotFoundBarcode()
        fun onAddProductManually()
        companion object {
            // A new navigator is built around the same activity each time, so each presenter gets
            // its own navigator.
            fun createPresenter(activity: ScanProductBarcodeActivity, orderId: String): ScanProductBarcodePresenter {
                return ScanProductBarcodePresenter(
                    orderId = orderId,
                    view = activity,
                    checkBarcodeExistInCurrentOrderUseCase = Injection.getDomainModuleInjector().providesCheckBarcodeExistInCurrentOrderUsCase(),
                    orderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                    navigator = ScanProductBarcodeNavigator(activity)
                )
            }
        }
    }

    interface Navigator {
        fun openAddProductManually()
        fun openProductFieldsScreen(orderId: String, productFieldsFromCustomFlow: ProductFields)
    }
}
