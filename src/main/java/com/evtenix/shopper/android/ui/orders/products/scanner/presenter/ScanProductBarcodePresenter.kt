/*
 * Handles a product-barcode scanning screen. It validates a barcode's format, checks whether the
 * barcode is already in the current order, and otherwise looks up the product by the order's UUID
 * and shows it. It can also turn a scanned product into a synthetic order product and open the
 * product-fields screen for a replacement or custom item. Each view call is guarded by
 * isViewAttached, because use-case and repository callbacks can arrive after the view has gone.
 * The progress bar shown at the start of a lookup is hidden on every path that ends it.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.presenter

import com.evtenix.shopper.android.domain.usecase.CheckBarcodeExistInCurrentOrderUseCase
import com.evtenix.shopper.android.entity.orders.ProductFields
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.ui.orders.products.scanner.view.ScanProductBarcodeContract
import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class ScanProductBarcodePresenter(
    private val orderId: String,
    view: ScanProductBarcodeContract.View,
    private val checkBarcodeExistInCurrentOrderUseCase: CheckBarcodeExistInCurrentOrderUseCase,
    private val orderUUIDUseCase: GetOrderUUIDUseCase,
    private val navigator: ScanProductBarcodeContract.Navigator
) : BasePresenter<ScanProductBarcodeContract.View>(view), ScanProductBarcodeContract.Presenter {

    /**
     * This overload runs the order lookup. The single-argument overload only checks the barcode
     * format.
     */
    override fun checkBarcodeScanned(
        orderId: String,
        actualProductId: Long,
        scannedBarcode: String,
        addingAlternative: Boolean
    ) {
        if (isViewAttached) {
            view.showProgressBar()
        }

        checkBarcodeExistInCurrentOrderUseCase
            .with(orderId, actualProductId, scannedBarcode, addingAlternative)
            .execute {
                // A true result from the existence check ends the flow with the duplicate alert. A
                // false result goes on to the remote product lookup.
                if (it) {
                    showAlertOfDuplicatedProduct()
                } else {
                    getProductInfo(orderId, scannedBarcode)
                }
            }
    }

    private fun showAlertOfDuplicatedProduct() {
        if (isViewAttached) {
            view.hideProgressBar()
            view.showAlertDuplicateProduct()
        }
    }

    private fun getProductInfo(orderId: String, scannedBarcode: String) {
        // If no UUID is found for the order, nothing is requested and the progress bar shown
        // earlier is hidden.
        orderUUIDUseCase.execute(orderId)?.let { orderUUID ->
            ProductRepository.getProductInfo(
                orderUUID,
                scannedBarcode,
                view,
                object : ProductRepository.ProductHandler {
                    // scannedProductModel may be null and is passed to the view unchanged, so the
                    // view decides how to present a missing product.
                    override fun handleProductInfo(scannedProductModel: ScannedProductModel?) {
                        if (isViewAttached) {
                            view.hideProgressBar()
                            view.showProductInfo(scannedProductModel)
                        }
                    }

                    override fun handleError(message: String) {
                        if (isViewAttached) {
                            view.hideProgressBar()
                            view.showMessage(message)
                        }
                    }
                })
        } ?: run {
            if (isViewAttached) view.hideProgressBar()
        }
    }

    /**
     * Only the format is checked, through BarcodeUtils.isValid. When no view is attached, neither
     * callback fires.
     */
    override fun checkBarcodeScanned(barcodeScanned: String) {
        if (isViewAttached) {
            if (BarcodeUtils.isValid(barcodeScanned)) {
                view.onValidBarcode(barcodeScanned)
            } else {
                view.onInvalidBarcode()
            }
        }
    }

    /**
     * A barcode that is not found and an explicit manual add both lead to the same navigator
     * screen.
     */
    override fun onShowNotFoundBarcode() {
        navigator.openAddProductManually()
    }

    override fun onAddProductManually() {
        navigator.openAddProductManually()
    }

    override fun onProcessProductReplacement(params: ProcessReplacementParams) {
        var replacedBy: OrderProduct? = null
        // When replacing with a new product, the existing replacedBy is detached from
        // params.orderProduct and held aside. This mutates the caller's object, and the detached
        // product is reattached below as the one pending removal.
        val orderProduct = if (params.replaceWithNewProduct) {
            replacedBy = params.orderProduct?.replacedBy
            params.orderProduct?.replacedBy = null

            params.orderProduct
        } else {
            null
        }

        val reason = params.reason ?: null
        val orderProductDummy =
            params.scannedProductModel?.let { createOrderProduct(it, params.isAnAlternative) }

        // Alternatives take the alternative flow. Custom products take the custom flow, whose last
        // argument is true only when the original product is not being replaced with a new one.
        val productFields = if (params.isAnAlternative) {
            ProductFields.createFromAlternativeFlow(orderProductDummy, orderProduct, reason)
        } else {
            ProductFields.createFromCustomFlow(
                orderProductDummy,
                orderProduct,
                reason,
                !params.replaceWithNewProduct
            )
        }
        // This is set only when a previous replacement was detached above. Otherwise the field
        // keeps whatever the ProductFields factory set.
        replacedBy?.let { replacedProduct ->
            productFields.replaceProductPendingToBeRemoved = replacedProduct
        }

        navigator.openProductFieldsScreen(orderId, productFields)
    }

    /**
     * Builds the product with status NOT_FOUND, type ORDER_CUSTOM_PRODUCT, the REPLACEABLE flag
     * and the SHOPPER requester.
     */
    private fun createOrderProduct(
        productModel: ScannedProductModel,
        isAnAlternative: Boolean
    ): OrderProduct {
        val orderProduct = OrderProduct().apply {
            branchPriceAmountResponse = productModel.priceAmountResponse
            shopperPriceAmountResponse = productModel.shopperPriceAmountResponse

            productDetails = ProductDetails().apply {
                name = productModel.name
                `package` = productModel.packageDescription
                category = productModel.category
                imgUrl = productModel.imageUrl
            }
            // productDetails was assigned just above, so this block always runs. The unqualified
            // names resolve to the OrderProduct receiver of apply, while the barcode fields go on
            // the details through it.
            productDetails?.let {
                displayBuyUnit =
                    SupportedUnitModel.toSupportedUnitResponse(productModel.displayBuyUnitModel)


                displayUserBuyUnit =
                    productModel.displayUserBuyUnitModel?.let { displayUserBuyUnitModel ->
                        SupportedUnitModel.toSupportedUnitResponse(displayUserBuyUnitModel)
                    }
                unitConversionRate = productModel.unitConversionRate
                it.scannedBarcode = productModel.scannedBarcode
                it.barcodes = productModel.barcodeList
            }

            saleRestriction = productModel.saleRestriction


            requester = Requester.SHOPPER.name

            status = ProductStatuses.NOT_FOUND

            setReplaceable(ReplaceableTypes.REPLACEABLE)
            productType = ProductTypes.ORDER_CUSTOM_PRODUCT

            // Alternatives keep the scanned product's id. Custom products get the negated clock
            // value, for example a clock reading of 1234 ms gives id -1234.
            id = if (isAnAlternative) {
                productModel.id
            } else {
                -System.currentTimeMillis()
            }

            // The details id mirrors whichever id was chosen above.
            productDetails?.id = id
        }

        return orderProduct
    }

    data class ProcessReplacementParams @JvmOverloads constructor(
        var scannedProductModel: ScannedProductModel? = null,
        var orderProduct: OrderProduct? = null,
        var replaceWithNewProduct: Boolean = false,
        val reason: ReplacedReasons? = null,
        val isAnAlternative: Boolean = false
    )
}
