/*
 * Drives the product scan screen: it asks ProductRepository for the next branch product to scan
 * and pushes the result, or a no-products state, to the attached view. Scanning sends the barcode
 * and the chosen flag reasons as two separate repository calls, each with its own handler. A
 * successful scan asks the view to request the next product. The view is attached once, at
 * construction.
 */
package com.evtenix.shopper.android.ui.scanproducts.presenter

import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.network.responses.FlagReason
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.scanproducts.ProductScanContract
import com.evtenix.shopper.android.ui.scanproducts.model.BranchProductModel

class ProductScanPresenter(view: ProductScanContract.View) : BasePresenter<ProductScanContract.View>(), ProductScanContract.Presenter {

    init {
        attachView(view)
    }

    /**
     * idsToSkip is passed straight to the repository, and any failure, not only an empty result,
     * ends in the no-products state.
     */
    override fun getNextProductToScanRequest(branchId: Int, idsToSkip: HashSet<Long>) {
        view.showLoading()
        ProductRepository.getNextProductToScan(branchId, idsToSkip, object: ProductRepository.ProductToScanHandler{
            override fun onSuccess(branchProduct: BranchProductModel?) {
                view.updateProductDetails(branchProduct)
                view.clearBarcode()
                view.hideLoading()
            }

            override fun onFailure() {
                view.hideLoading()
                view.setNoProductsState()
                view.clearBarcode()
            }

        }, view)
    }

    /**
     * A null product does nothing; the spinner is only shown when there is a product to scan.
     */
    override fun scanProducAndReport(
        product: BranchProductModel?,
        barcode: String,
        reasons: ArrayList<FlagReason>,
        branchId: Int
    ) {
        if (product != null) view.showLoading()
        product?.let {
            ProductRepository.scanProduct(it.id,
                barcode, view, object: ProductRepository.SimpleHandler {
                    override fun onSuccess() {
                        view.clearBarcode()
                        view.hideLoading()
                        view.getNextProductToScanRequest()
                    }

                    override fun onFailure() {
                        view.clearBarcode()
                        view.hideLoading()
                    }
                })

            // The flag request is issued right after the scan call, not from its handler, so the
            // spinner follows only the scan while the flag result only restores the reasons.
            ProductRepository.flagScannedProduct(
                branchId,
                it.id,
                reasons,
                view,
                object : ProductRepository.SimpleHandler {
                override fun onSuccess() {
                    // Reasons are restored on both outcomes, so a failed flag is not shown to the
                    // user here.
                    view.restoreReasons()
                }

                override fun onFailure() {
                    view.restoreReasons()
                }
            })
        }
    }
}
