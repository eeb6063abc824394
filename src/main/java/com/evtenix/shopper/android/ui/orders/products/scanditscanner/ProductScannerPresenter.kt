/*
 * Drives the barcode scanner screen. A local validity check answers the plain scan. Otherwise a
 * use case checks whether the barcode is already in the order, and if not, the product is looked
 * up by the order's UUID through ProductRepository. Loading state, the duplicate alert, product
 * info or error messages go back to the view. Every such callback is guarded by isViewAttached, so
 * async results arriving after detach are dropped. Navigation goes through an optional navigator,
 * and the tracking methods pass straight through to Tracker.
 */
package com.evtenix.shopper.android.ui.orders.products.scanditscanner

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.domain.usecase.CheckBarcodeExistInCurrentOrderUseCase
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import java.text.DateFormat
import java.util.Date

class ProductScannerPresenter(
        val orderId: String,
        val checkIsBarcodeInOrderUseCase: CheckBarcodeExistInCurrentOrderUseCase,
        val orderUUIDUseCase: GetOrderUUIDUseCase,
        val customLogger: CustomLogger,
        private val tracker: Tracker
) : BasePresenter<ProductScannerContract.View>(), ProductScannerContract.Presenter {

    /**
     * Null until attachNavigator and after deattachNavigator, and every navigator call uses a safe
     * call, so navigation is skipped while it is null.
     */
    private var navigator: ProductScannerContract.Navigator? = null

    override fun onAddProductManually() {
        navigator?.openAddProductManually()
    }

    /**
     * No use case, network call or loading state is involved, and nothing happens if the view is
     * detached.
     */
    override fun checkBarcodeScanned(scannedBarcode: String) {
        if (isViewAttached) {
            if (BarcodeUtils.isValid(scannedBarcode)) {
                view.onValidBarcode(scannedBarcode)
            } else {
                view.onInvalidBarcode()
            }
        }
    }

    override fun trackUserCaptureCode(code: String, type: String, readingType: String, scanningAttempt: Int, scanInterval: Long) {
        tracker.trackUserCaptureCode(code, type, readingType, scanningAttempt, scanInterval)
    }

    override fun trackCaptureCodeError(code: String, type: String, readingType: String, scanningAttempt: Int, errorDescription: String) {
        tracker.trackCaptureCodeError(code, type, readingType, scanningAttempt, errorDescription)
    }

    override fun trackCloseScanner(type: String, readingType: String, scanningAttempt: Int) {
        tracker.trackCloseScanner(type, readingType, scanningAttempt)
    }

    override fun checkBarcodeScanned(productId: Long, scannedBarcode: String, addingAlternative: Boolean) {
        // Loading is shown before the asynchronous check. Each branch reached from the callback
        // hides it again, but only while the view is still attached.
        view?.showLoading()
        checkIsBarcodeInOrderUseCase
                .with(orderId, productId, scannedBarcode, addingAlternative)
                .execute {
                    // A true result shows the duplicate alert. A false result goes on to the
                    // product lookup for this order.
                    if (it) showAlertOfDuplicatedProduct() else getProductInfo(orderId, scannedBarcode)
                }
    }

    private fun getProductInfo(orderId: String, scannedBarcode: String) {
        // If the order has no UUID, nothing is requested and the loading state shown by the caller
        // is hidden.
        val orderUUID = orderUUIDUseCase.execute(orderId)
        if (orderUUID == null) {
            if (isViewAttached) view.hideLoading()
            return
        }
        // The repository may answer after the view is gone, which is why both handler methods
        // check isViewAttached before touching it.
        orderUUID.let { orderUUID ->
            ProductRepository.getProductInfo(orderUUID, scannedBarcode, view, object : ProductRepository.ProductHandler {
                override fun handleProductInfo(scannedProductModel: ScannedProductModel?) {
                    if (isViewAttached) {
                        view.hideLoading()
                        view.showProductInfo(scannedBarcode, scannedProductModel)
                    }
                }
                override fun handleError(message: String) {
                    if (isViewAttached) {
                        view.hideLoading()
                        view.showMessage(message)
                    }
                }
            })
        }
    }

    private fun showAlertOfDuplicatedProduct() {
        if (isViewAttached) {
            view.hideLoading()
            view.showAlertDuplicateProduct()
        }
    }

    override fun onShowNotFoundBarcode(scannedBarcode: String?) {
        navigator?.openAddProductManually(scannedBarcode)
    }

    override fun onProcessProductReplacement(params: ItemViewParams) {
        // The choice works like this: replaceWithNewProduct false gives CUSTOM_PRODUCT_ACTION
        // whatever isAnAlternative is. replaceWithNewProduct true with isAnAlternative true gives
        // ALTERNATIVE_PRODUCT_ACTION. Both false gives CUSTOM_PRODUCT_ACTION again.
        val openProductField = !params.replaceWithNewProduct
        val isProductAlternative = params.isAnAlternative

        val pickingAction = when {
            openProductField -> PickingAction.CUSTOM_PRODUCT_ACTION
            isProductAlternative -> PickingAction.ALTERNATIVE_PRODUCT_ACTION
            else -> PickingAction.CUSTOM_PRODUCT_ACTION
        }

        // The navigator receives the presenter's own orderId, not one taken from params.
        navigator?.openProductFieldScreen(orderId, params, pickingAction)
    }

    /**
     * Builds an order product from the scanned model. It is marked as requested by the shopper,
     * with status NOT_FOUND, replaceable, and of the custom product type.
     */
    private fun createOrderProduct(productModel: ScannedProductModel, isAnAlternative: Boolean): OrderProduct {
        val productDetails = ProductDetails()
        productDetails.name = productModel.name
        productDetails.`package` = productModel.packageDescription
        productDetails.category = productModel.category
        productDetails.imgUrl = productModel.imageUrl
        productDetails.scannedBarcode = productModel.scannedBarcode
        productDetails.barcodes = productModel.barcodeList
        val orderProduct = OrderProduct()
        orderProduct.branchPriceAmountResponse = productModel.priceAmountResponse
        orderProduct.shopperPriceAmountResponse = productModel.shopperPriceAmountResponse
        orderProduct.displayBuyUnit = SupportedUnitModel.toSupportedUnitResponse(productModel.displayBuyUnitModel)
        // The user buy unit stays null when the model has none, while the display buy unit is
        // always converted.
        orderProduct.displayUserBuyUnit = productModel.displayUserBuyUnitModel?.let { SupportedUnitModel.toSupportedUnitResponse(it) }
        orderProduct.unitConversionRate = productModel.unitConversionRate
        orderProduct.saleRestriction = productModel.saleRestriction
        orderProduct.requester = Requester.SHOPPER.name
        orderProduct.status = ProductStatuses.NOT_FOUND
        orderProduct.setReplaceable(ReplaceableTypes.REPLACEABLE)
        orderProduct.productType = ProductTypes.ORDER_CUSTOM_PRODUCT
        // Custom products get a negative, time-based id so they never collide with real product ids
        orderProduct.id = if (isAnAlternative) productModel.id else -System.currentTimeMillis()
        orderProduct.productDetails = productDetails
        // The details carry the same id as the order product. For a non-alternative built when the
        // clock reads 5000 ms, both ids become -5000.
        orderProduct.productDetails.id = orderProduct.id
        return orderProduct
    }

    override fun attachNavigator(navigator: ProductScannerContract.Navigator) {
        this.navigator = navigator
    }

    override fun deattachNavigator() {
        this.navigator = null
    }

    override fun logScannedBarcode(barcodeField: BarcodeField) {
        val dateString = DateFormat.getDateTimeInstance().format(Date())
        // The BarcodeField is written through its string form, prefixed with a local date-time.
        customLogger.log(tag = "belritra_scanner", message = "time: $dateString - scanned value: $barcodeField")
    }

}
