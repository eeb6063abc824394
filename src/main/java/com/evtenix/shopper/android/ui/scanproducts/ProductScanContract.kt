/*
 * Pairs a product-scanning view with its presenter: the presenter reports a scanned product with
 * chosen flag reasons for a branch and asks for the next product, and the view shows loading,
 * product details or an empty state.
 */
package com.evtenix.shopper.android.ui.scanproducts

import com.evtenix.shopper.android.network.responses.FlagReason
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.scanproducts.model.BranchProductModel

import java.util.ArrayList
import java.util.HashSet

interface ProductScanContract {

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun clearBarcode()
        fun restoreReasons()
        fun updateProductDetails(product: BranchProductModel?)
        fun getNextProductToScanRequest()
        fun setNoProductsState()
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * The product is nullable, so an implementation must handle a report made with no product
         * loaded.
         */
        fun scanProducAndReport(
            product: BranchProductModel?,
            successText: String,
            reportItems: ArrayList<FlagReason>,
            branchId: Int
        )

        fun getNextProductToScanRequest(branchId: Int, skippedProducts: HashSet<Long>)
    }
}
