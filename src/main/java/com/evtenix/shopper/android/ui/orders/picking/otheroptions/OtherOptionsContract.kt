/*
 * Declares the screen contract for the other-options step of picking: what the view can show,
 * where the navigator can go, and the actions the presenter handles. The fragment plays the View
 * role and also owns the Navigator, so calls from the presenter reach the UI through two separate
 * objects. The companion factory is the single shown place where a presenter is built: it pulls
 * each use case from the domain injector and passes them in a fixed positional order.
 * ScannerParams carries the settings the navigator writes into the scanner's extras.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.logic.usecase.picking.PickingAction

/**
 * Groups the three roles so the presenter depends only on these interfaces and not on the concrete
 * fragment or navigator classes.
 */
interface OtherOptionsContract {
    interface View : MvpView {
        fun showLoader()
        fun hideLoader()
        fun displayProductInformation(productModel: ProductModel)
        fun showAlertDuplicateProduct()
        fun enableConfirmButton(enable: Boolean)
        fun onNoProductFound()
        fun displayAlternatives(products: List<ProductAlternativeModel>)
        fun markAsRefunded(): Unit?
        fun showError(error: UserError)
        fun displayAlternativeCouldNotBeUpdated()
        fun showNonReplaceableProductDialog()
        fun showReplacingWithAuthDialog()
        fun showWhyReplacingDialog()
        fun showDialogAlternativeIsNotSelectedByCustomer()
        fun showNotEditionAllowedError()
        fun showRefundedSelectedByCustomerTag()
    }

    interface Navigator {
        fun openScanProductScreen(
            orderId: String,
            productToBeReplaced: OrderProduct,
            replaceReason: ReplacedReasons?,
            params: ScannerParams,
            flow: FlowStatuses
        )

        fun openExperimentalScannerProductScreen(
            orderId: String,
            productToBeReplaced: OrderProduct,
            replaceReason: ReplacedReasons?,
            params: ScannerParams
        )

        fun goToProductFieldsScreen(orderId: String, itemViewParams: ItemViewParams, action: PickingAction, flow: FlowStatuses)

        fun goToProductFieldsScreenForEditing(orderId: String, itemViewParams: ItemViewParams, action: PickingAction, flow: FlowStatuses)

        fun closeView()

        /**
         * Filled in by the caller and read field by field by the navigator when it builds the
         * scanner intent.
         */
        class ScannerParams {
            // This must be assigned before either scanner method of the navigator runs, because
            // reading an unset lateinit property throws UninitializedPropertyAccessException.
            lateinit var currencyCode: String
            // Its enum name, for example "RESOLUTION", is written as the "picking_flow_origin"
            // extra, so a new constant changes the string the scanner receives.
            var otherOptionsState: FlowStatuses = FlowStatuses.RESOLUTION
            // Sent as the "replace_with_new_product" extra, and false unless the caller sets it.
            var withNewProduct: Boolean = false
        }
    }

    interface Presenter : MvpPresenter<View> {
        fun loadInfo()
        fun applySelection()
        fun markAsHaveAlternatives()
        fun markAsDontHaveAlternatives()
        /**
         * The overload with ids names the alternative explicitly, while the one-argument overload
         * below takes only a reason.
         */
        fun assignAlternativeAsReplacement(reason: ReplacedReasons?, alternativeLocalId: Long, orderUuid: String, alternativeProductId: String)
        fun assignAlternativeAsReplacement(reason: ReplacedReasons?)
        fun markProductAsRefunded()
        fun selectAlternativeAsReplacement(suggestedProduct: ProductAlternativeModel)
        fun deleteAlternative(alternativeLocalId: Long)
        fun onEditAlternative(alternativeProductModel: ProductAlternativeModel)
        fun setTemporalAlternative(temporal: ProductAlternativeModel)
        fun selectRefundOption()
        fun loadAlternativesOfProduct()
        fun handleReplacementSelection()
        fun closeScreen()
        fun trackEditAlternativesEvent(alternativeModel: ProductAlternativeModel?)
        fun onAddAlternativeClick()
        /**
         * Callers may leave out originalOrderProduct, and it then arrives as null.
         */
        fun onAddAlternativeProduct(reason: ReplacedReasons?, originalOrderProduct: OrderProduct? = null)

        companion object {
            // Wires the presenter to the same fragment twice: once cast as the View and once
            // wrapped by a new OtherOptionsNavigator.
            fun createPresenter(fragment: OtherOptionsFragment, orderProductId: String, orderId: String, flow: FlowStatuses): Presenter {
                val injector = Injection.getDomainModuleInjector()
                // An unchecked cast, so a fragment that does not implement View throws
                // ClassCastException here, before any presenter exists.
                val view = fragment as View
                val navigator = OtherOptionsNavigator(fragment)
                // The arguments are positional and many share a use-case shape, so reordering
                // either this list or the constructor's parameters can pass the wrong use case
                // without a compile error if their types match.
                return OtherOptionsPresenter(view, navigator, orderProductId, orderId, flow,
                    injector.providesGetOrderProductUseCase(),
                    injector.providesMarkProductAsPartialUseCase(),
                    injector.providesAssignAlternativeAsReplacementUseCase(),
                    injector.providesGetAlternativesOfProductUseCase(),
                    injector.providesGetOldOrderProductUseCase(),
                    injector.providesMarkIfProductHaveAlternativesUseCase(),
                    injector.providesGetDefaultCurrencyCodeUseCase(),
                    injector.providesAddReplaceProductSyncTaskUseCase(),
                    injector.providesDeselectAlternativesAndRefundProductUseCase(),
                    injector.providesDeleteAlternativeUseCase(),
                    injector.providesUpdateAlternativeInLocalUseCase(),
                    injector.providesUpdateAlternativeInRemoteUseCase(),
                    injector.providesGetOrderUUIDUseCase(),
                    injector.providesMarkTemporalProductAsPartialUseCase(),
                    injector.providesCheckBarcodeExistInCurrentOrderUsCase(),
                    injector.providesGetFeatureFlagsUseCase(),
                    Injection.getTracker(),
                    injector.providesGetBranchIdUseCase(),
                    CustomCrashlyticsLogger()
                )
            }
        }
    }
}
