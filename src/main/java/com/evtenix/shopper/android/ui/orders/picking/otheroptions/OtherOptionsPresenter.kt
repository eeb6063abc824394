/*
 * Drives the other-options screen for one order product: it loads the product and its
 * alternatives, records the option the shopper picks (refund, a replacement, no alternatives, or
 * adding a new one), and on confirmation runs the matching use cases before closing the view
 * through the navigator. loadInfo must run first because it fills product and orderUuid, which
 * almost every later action reads. Confirmation goes through applySelection. Depending on customer
 * choices, a barcode duplicate check or missing quantities, it may stop at a dialog or open the
 * product fields screen before assignment or refund runs. An edited alternative handed back
 * through setTemporalAlternative replaces its stored copy in the list and is saved locally, then
 * remotely, before it is assigned. Analytics calls run as coroutines on presenterScope.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.android.ui.orders.picking.otheroptions.trackEditAlternativesEvent as trackEditEvent
import com.evtenix.shopper.android.ui.orders.picking.otheroptions.trackRefundProduct as trackRefundProductEvent
import com.evtenix.shopper.android.ui.orders.picking.otheroptions.trackReplaceProductEvent as trackReplaceEvent
import android.util.Log

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.domain.usecase.CheckBarcodeExistInCurrentOrderUseCase
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.enums.ScannerType
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemId
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.picking.otheroptions.ProductAlternativeModel.Mapper
import com.evtenix.shopper.android.utils.OrderLogger
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.model.product.alternative.alternativeSelection
import com.evtenix.shopper.logic.model.product.alternative.needsSelectedQuantity
import com.evtenix.shopper.logic.usecase.order.GetDefaultCurrencyCodeUseCase
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import com.evtenix.shopper.logic.usecase.product.AssignAlternativeAsReplacementUseCase
import com.evtenix.shopper.logic.usecase.product.DeleteAlternativeUseCase
import com.evtenix.shopper.logic.usecase.product.DeselectAlternativesAndRefundProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetAlternativesOfProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetOldOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.GetOrderProductUseCase
import com.evtenix.shopper.logic.usecase.product.MarkIfProductHaveAlternativesUseCase
import com.evtenix.shopper.logic.usecase.product.MarkProductAsPartialUseCase
import com.evtenix.shopper.logic.usecase.product.MarkTemporalProductAsPartialUseCase
import com.evtenix.shopper.logic.usecase.product.UpdateProductAlternativeInLocalUseCase
import com.evtenix.shopper.logic.usecase.product.UpdateProductAlternativeInRemoteUseCase
import com.evtenix.shopper.logic.usecase.synchronization.AddReplaceProductSyncTaskUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Several nested lambdas passed to functions named execute use return@execute, which gives
 * clashing label names; this suppression silences that warning.
 */
@Suppress("LABEL_NAME_CLASH")
class OtherOptionsPresenter(
    view: OtherOptionsContract.View,
    private val navigator: OtherOptionsContract.Navigator,
    internal val orderProductId: String,
    internal val orderId: String,
    private val flow: FlowStatuses,
    private val getOrderProductUseCase: GetOrderProductUseCase,
    private val markProductAsPartialUseCase: MarkProductAsPartialUseCase,
    private val assignAlternativeAsReplacementUseCase: AssignAlternativeAsReplacementUseCase,
    private val getAlternativesOfProductUseCase: GetAlternativesOfProductUseCase,
    internal val getOldOrderProductUseCase: GetOldOrderProductUseCase,
    private val markIfProductHaveAlternativesUseCase: MarkIfProductHaveAlternativesUseCase,
    private val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase,
    private val addReplaceProductSyncTaskUseCase: AddReplaceProductSyncTaskUseCase,
    private val deselectAlternativesAndRefundProductUseCase: DeselectAlternativesAndRefundProductUseCase,
    private val deleteAlternativeUseCase: DeleteAlternativeUseCase,
    private val updateAlternativeInLocalUseCase: UpdateProductAlternativeInLocalUseCase,
    internal val updateAlternativeInRemoteUseCase: UpdateProductAlternativeInRemoteUseCase,
    internal val providesGetOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val markTemporalProductAsPartialUseCase: MarkTemporalProductAsPartialUseCase,
    private val checkBarcodeExistsInCurrentOrderUseCase: CheckBarcodeExistInCurrentOrderUseCase,
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    internal val tracker: Tracker,
    internal val getBranchIDUseCase: GetBranchIDUseCase,
    internal val customLogger: CustomLogger
) : BasePresenter<OtherOptionsContract.View>(view), OtherOptionsContract.Presenter {

    // Set only by showProductInfoAndLoadAlternatives. While it is null, loading alternatives,
    // deleting, marking and refunding do nothing, because they run under product?.let.
    private var product: Product? = null
    // Filled by loadInfo from GetOrderUUIDUseCase. If that use case returns null, the field stays
    // uninitialized, so partial marking, assignment and the scanner flag lookup all need a
    // successful loadInfo first.
    internal lateinit var orderUuid: String
    // localId of the alternative that was already shopper-selected when the list loaded, with 0
    // meaning none. selectAlternativeAsReplacement compares a newly tapped suggestion against it.
    private  var originalAlternativeLocalId: Long = 0
    // The current choice. For REPLACEMENT, its suggestion property holds the chosen
    // ProductAlternativeModel, and applySelection branches on this value.
    internal var selectedAlternative =
        SelectedAlternative.NONE
    // The choice implied by stored data at load time: REFUND for an already refunded product,
    // REPLACEMENT for a shopper-selected alternative. Tapping an option is compared against it to
    // decide whether confirming is allowed.
    private var originalSelectedAlternative =
        SelectedAlternative.NONE
    // Only ever set to true, once any loaded alternative carries the selected flag. It triggers
    // the warning dialog when the shopper picks something other than the customer's choice.
    private var productHasAlternativeSelectedByCustomer = false
    // The edited alternative returned from the product fields screen. When set, it takes the place
    // of its stored copy on reload and is saved before it is assigned.
    internal var temporalAlternative: ProductAlternative? = null

    // Starts the product lookup, whose result arrives through a callback, and then reads the order
    // UUID, which the use case returns directly.
    override fun loadInfo() {
        view?.showLoader()
        getOrderProductUseCase.execute(orderProductId) { product ->
            if (product != null) {
                // A found product is shown and then its alternatives are loaded. A missing product
                // only hides the loader and reports the empty state.
                showProductInfoAndLoadAlternatives(product)
            } else {
                view?.hideLoader()
                view?.onNoProductFound()
            }
        }

        // A null UUID only leaves a Crashlytics breadcrumb and keeps orderUuid uninitialized.
        providesGetOrderUUIDUseCase.execute(orderId)?.let {
            orderUuid = it
        } ?: run {
            FirebaseCrashlytics.getInstance().log("6 OtherOptionsPresenter::class.java.simpleName A valid order uuid was expected but it was null. Order id was $orderId")
        }
    }

    // Stores the product before anything else so that loadAlternativesOfProduct, called last, can
    // read it. The mapped model is forced non-null.
    private fun showProductInfoAndLoadAlternatives(product: Product) {
        val productModel = ProductModel.map(product)
        this.product = product
        view?.hideLoader()
        view?.displayProductInformation(productModel!!)
        // The pre-refunded flag only adds a tag. The product status is what presets the selection.
        if (product.isPreRefunded) {
            view?.showRefundedSelectedByCustomerTag()
        }
        // A product already refunded sets both the current and the original choice to REFUND.
        // Outside picking, tapping refund again therefore leaves the confirm button disabled.
        if (product.status == ProductStatuses.REFUNDED) {
            view?.markAsRefunded()
            selectedAlternative = SelectedAlternative.REFUND
            originalSelectedAlternative = selectedAlternative
        }
        loadAlternativesOfProduct()
    }

    // Fetches the alternatives of the loaded product. The first shopper-selected one becomes the
    // current and original REPLACEMENT and records its localId. Any alternative with the selected
    // flag marks a customer choice. The list is then shown, with the pending edit merged in when
    // there is one.
    override fun loadAlternativesOfProduct() {
        product?.let {
            getAlternativesOfProductUseCase.with(it, orderId).execute {
                var alternatives = it
                // Only the first shopper-selected alternative counts, and its localId is forced
                // non-null.
                val suggestedAlternative = alternatives.firstOrNull { it.shopperSelected }
                suggestedAlternative?.let {
                    selectedAlternative = SelectedAlternative.REPLACEMENT
                    originalSelectedAlternative = selectedAlternative
                    selectedAlternative.suggestion = Mapper.map(it)
                    originalAlternativeLocalId = it.localId!!
                }
                val selectedAlternatives = alternatives.filter { it.selected }
                if (selectedAlternatives.size > 0) {
                    productHasAlternativeSelectedByCustomer = true
                }
                // Example: the stored list is [A("a"), B("b"), C("c")] and the edited B' has
                // alternativeId "b". The match is at index 1, so B' takes B's localId and replaces
                // it there, giving [A, B', C]. B' is also passed to mapAll. If no id matches, the
                // stored list is shown unchanged.
                temporalAlternative?.let {
                    // Runs after the shopper-selected handling above. If the edited alternative
                    // was that selection, the selection resets to NONE and the original localId
                    // resets to 0.
                    clearSelection(it)
                    val newAlternativesToBeReordered = alternatives.toMutableList()
                    val alternativeToBeReplaced: ProductAlternative? = newAlternativesToBeReordered.find { alternativeInDB: ProductAlternative ->
                        alternativeInDB.alternativeId == it.alternativeId
                    }
                    val indexOfItemToBeModified = newAlternativesToBeReordered.indexOf(alternativeToBeReplaced)
                    if (indexOfItemToBeModified > -1) {
                        it.localId = alternativeToBeReplaced?.localId
                        newAlternativesToBeReordered.remove(alternativeToBeReplaced)
                        newAlternativesToBeReordered.add(indexOfItemToBeModified, it)
                        alternatives = newAlternativesToBeReordered
                        view?.displayAlternatives(Mapper.mapAll(alternatives, it))
                    } else {
                        view?.displayAlternatives(Mapper.mapAll(alternatives))
                    }
                } ?: run {
                    view?.displayAlternatives(Mapper.mapAll(alternatives))
                }

                // Right after loading, the confirm button is enabled only in the picking flow. The
                // selection methods change it later.
                view?.enableConfirmButton(isPickingFlow())
            }
        }
    }

    // Marks the product as having alternatives without closing the screen, since the completion
    // callback is empty. enableLog forwards whether the stored status changed, and the alternative
    // count, to reportLog.
    override fun markAsHaveAlternatives() {
        product?.let {
            val params = MarkIfProductHaveAlternativesUseCase.Params(orderId, it, true, isPickingFlow())
            markIfProductHaveAlternativesUseCase.enableLog {isProductStatusUpdated: Boolean, alternativesCount: Int ->
                reportLog(params, isProductStatusUpdated, alternativesCount)
            }.execute(params) { }
        }
    }

    override fun markAsDontHaveAlternatives() {
        // Set before the use case runs so that reportLog records this choice. The screen closes
        // only after the use case calls back.
        selectedAlternative =
            SelectedAlternative.MARK_WITHOUT_ALTERNATIVES
        product?.let {
            val params = MarkIfProductHaveAlternativesUseCase.Params(orderId, it, false, isPickingFlow())
            markIfProductHaveAlternativesUseCase.enableLog {isProductStatusUpdated: Boolean, alternativesCount: Int ->
                reportLog(params, isProductStatusUpdated, alternativesCount)
            }.execute(params) {
                closeScreen()
            }
        }
    }

    // Writes each value as a Crashlytics breadcrumb and then records the caught exception. Every
    // call therefore produces a non-fatal report carrying this context.
    internal fun reportLog(params: MarkIfProductHaveAlternativesUseCase.Params, isProductStatusUpdated: Boolean, alternativesCount: Int) {
        try {
            // Thrown only so the logged context is recorded together with a stack trace
            throw (RuntimeException())
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().log("from screen: Other Options Screen")
            FirebaseCrashlytics.getInstance().log("selectedAlternative: $selectedAlternative")
            FirebaseCrashlytics.getInstance().log("orderId: ${params.orderId}")
            FirebaseCrashlytics.getInstance().log("originalProductId: ${params.product.id}")
            FirebaseCrashlytics.getInstance().log("isPicking: ${params.isPicking}")
            FirebaseCrashlytics.getInstance().log("flow: $flow")
            FirebaseCrashlytics.getInstance().log("product status was updated in device DB: $isProductStatusUpdated")
            FirebaseCrashlytics.getInstance().log("number of alternatives of the product in DB: $alternativesCount")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun selectRefundOption() {
        // Confirming is allowed when refund differs from the loaded choice, or always in picking.
        // Example: outside picking, with an already refunded product, both values are REFUND, so
        // the button stays disabled.
        selectedAlternative = SelectedAlternative.REFUND
        view?.enableConfirmButton(selectedAlternative != originalSelectedAlternative || isPickingFlow())
    }

    // After deletion the whole list is fetched again, so the selection state is rebuilt from
    // stored data. The product id is forced non-null.
    override fun deleteAlternative(alternativeLocalId: Long) {
        product?.let {
            deleteAlternativeUseCase.with(alternativeLocalId, orderId, it.id!!).execute {
                loadAlternativesOfProduct()
            }
        }
    }

    // Editing is allowed only for alternatives with a non-blank alternativeId. The fields screen
    // is keyed by order id, original order product id and that alternative id. If the order
    // product cannot be mapped, nothing happens.
    override fun onEditAlternative(productAlternativeModel: ProductAlternativeModel) {
        val alternative = Mapper.mapToProductAlternative(productAlternativeModel)
        getOldOrderProductUseCase.execute(orderProductId) {
            val orderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(it) ?: return@execute
            if (alternative.alternativeId.isNotBlank()) {
                val builder = ItemViewParams.Builder()
                builder.setId(ItemId(orderId, orderProduct.id, alternative.alternativeId))
                navigator.goToProductFieldsScreenForEditing(orderId, builder.build(), PickingAction.ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION, flow)
            } else {
                view?.showNotEditionAllowedError()
            }
        }
    }

    // Only stores the edit. It takes effect on the next loadAlternativesOfProduct call.
    override fun setTemporalAlternative(temporalEditedAlternative: ProductAlternativeModel) {
        temporalAlternative = Mapper.mapToProductAlternative(temporalEditedAlternative)
    }

    // Drops the current and original selection only when they point at the edited alternative, so
    // the edited version has to be chosen again.
    private fun clearSelection(temporalEditedAlternative: ProductAlternative) {
        if (selectedAlternative.suggestion?.alternativeId == temporalEditedAlternative.alternativeId) {
            selectedAlternative = SelectedAlternative.NONE
            selectedAlternative.suggestion = null
            originalSelectedAlternative = SelectedAlternative.NONE
            originalAlternativeLocalId = 0
        }
    }

    // Example: the loaded selection has localId 12. Outside picking, tapping localId 12 keeps
    // confirm disabled, while tapping localId 15 enables it.
    override fun selectAlternativeAsReplacement(selectedSuggestion: ProductAlternativeModel) {
        selectedAlternative = SelectedAlternative.REPLACEMENT
        selectedAlternative.suggestion = selectedSuggestion
        view?.enableConfirmButton(originalAlternativeLocalId != selectedSuggestion.localId || isPickingFlow())
    }

    private fun isPickingFlow() = flow == FlowStatuses.PICKING

    // NONE, MARK_WITHOUT_ALTERNATIVES and ADD_ALTERNATIVE do no further work here; they simply
    // close the screen.
    override fun applySelection() {
        when (selectedAlternative) {
            SelectedAlternative.REFUND -> {
                validateIfAlternativeRefundedIsSelectedByCustomer()
            }
            SelectedAlternative.REPLACEMENT -> {
                validateIfAlternativeIsSelectedByCustomer()
            }
            else -> closeScreen()
        }
    }

    // Does nothing when there is no suggestion. A customer-selected suggestion goes straight on.
    // Any other suggestion is held behind a warning dialog if the customer chose some alternative
    // or pre-refunded the product; otherwise it proceeds as well.
    private fun validateIfAlternativeIsSelectedByCustomer() {
        selectedAlternative.suggestion?.let {
            if (it.selected) {
                handleReplacementSelection()
            } else {
                if (productHasAlternativeSelectedByCustomer ||
                    product?.isPreRefunded!!
                ) {
                    view.showDialogAlternativeIsNotSelectedByCustomer()
                } else {
                    handleReplacementSelection()
                }
            }
        }
    }

    // A suggestion whose detail id equals its originalProductId is the original product itself, so
    // the item is marked partial. Otherwise a duplicate-barcode check runs first, followed by the
    // authorization dialog for REPLACEABLE_WITH_AUTH products or the reason dialog for all others.
    override fun handleReplacementSelection() {
        val suggestion = selectedAlternative.suggestion
        val suggestionDetail = suggestion?.productDetails
        when {
            suggestion?.originalProductId == suggestionDetail?.id -> markProductAsPartial()
            product?.replaceableType == ReplaceableTypes.REPLACEABLE_WITH_AUTH -> checkBarcodeExistsAndIsSelected(suggestion, suggestionDetail) {
                view?.showReplacingWithAuthDialog()
            }
            else -> checkBarcodeExistsAndIsSelected(suggestion, suggestionDetail) {
                view.showWhyReplacingDialog()
            }
        }
    }

    // When the scanned barcode is not already in the order, the given dialog command runs. When it
    // is, the only case that continues is an edited alternative that is both the product's current
    // replacing product and the current suggestion. That alternative is saved and assigned with no
    // reason; anything else gets the duplicate alert.
    private fun checkBarcodeExistsAndIsSelected(suggestion: ProductAlternativeModel?, suggestionDetail: ProductAlternativeDetailModel?, command: (() -> Unit)?) {
        checkBarcodeExistsInCurrentOrderUseCase.with(
            orderId,
            suggestion?.originalProductId ?: 0,
            suggestionDetail?.scannedBarcode ?: "").execute {
            if (it) {
                if (isTemporalAlternativeIdAsReplacingProductId() && isTemporalAlternativeIdAsSelectedAlternativeSuggestionId()) {
                    assignTemporalEditedAlternativeAsReplacement(null, temporalAlternative!!, orderId,
                        orderProductId
                    )
                } else {
                    view?.hideLoader()
                    view?.showAlertDuplicateProduct()
                }
            } else {
                command?.invoke()
            }
        }
    }

    private fun isTemporalAlternativeIdAsReplacingProductId(): Boolean {
        // replacingProductId is converted to Long so that it can be compared with the detail id of
        // the edited alternative.
        return product?.replacingProductId?.toLong() == temporalAlternative?.productDetails?.id
    }

    private fun isTemporalAlternativeIdAsSelectedAlternativeSuggestionId(): Boolean {
        return selectedAlternative.suggestion?.productDetails?.id == temporalAlternative?.productDetails?.id
    }

    // With a pending edit, the edited suggestion is converted back to a domain alternative and
    // passed along with its localId. Without one, the stored alternative is marked partial by
    // localId and orderUuid. Both paths track the event and close the screen.
    private fun markProductAsPartial() {
        if (temporalAlternative != null) {
            val localId = selectedAlternative.suggestion!!.localId!!
            markTemporalProductAsPartialUseCase.with(
                Mapper.mapToProductAlternative(selectedAlternative.suggestion!!),
                localId,
                orderId,
                orderProductId
            ).execute {
                trackConfirmPartialQuantityProductEvent()
                closeScreen()
            }
        } else {
            val localId = selectedAlternative.suggestion!!.localId!!
            markProductAsPartialUseCase.with(localId, orderId, orderUuid, orderProductId).execute {
                trackConfirmPartialQuantityProductEvent()
                closeScreen()
            }
        }
    }

    override fun closeScreen() {
        navigator.closeView()
    }

    // A pre-refunded product is refunded at once. Otherwise a customer-chosen alternative triggers
    // the warning dialog instead of refunding, and with no customer choice the product is
    // refunded.
    private fun validateIfAlternativeRefundedIsSelectedByCustomer() {
        if (product?.isPreRefunded!!) {
            markProductAsRefunded()
        } else if (productHasAlternativeSelectedByCustomer) {
            view.showDialogAlternativeIsNotSelectedByCustomer()
        } else {
            markProductAsRefunded()
        }
    }

    // Deselects every alternative and refunds, keyed by the product's orderProductId as a string.
    // Tracking and closing wait for the use case callback.
    override fun markProductAsRefunded() {
        product?.let {
            val requestNoAnswerParams = DeselectAlternativesAndRefundProductUseCase.RefundParams(orderId, it.orderProductId.toString())
            deselectAlternativesAndRefundProductUseCase.execute(requestNoAnswerParams) {
                trackRefundProduct()
                navigator.closeView()
            }
        }
    }

    // Dispatches on the suggestion's requester, ignoring case, so "shopper" and "Shopper" both
    // match SHOPPER. A null, empty or unknown requester is only logged and the screen stays open.
    override fun assignAlternativeAsReplacement(reasons: ReplacedReasons?) {
        val suggestion = selectedAlternative.suggestion
        suggestion?.let {
            val requester = it.requester

            when {
                requester.isNullOrEmpty() ->
                    Log.e("OtherOptionsPresenter", "Can't assign alternative as replacement: Requester is Null or Empty")
                requester.toUpperCase(Locale.ROOT) == Requester.SHOPPER.name.toUpperCase(Locale.ROOT) ->
                    assignShopperAlternativeAsReplacement(reasons)
                requester.toUpperCase(Locale.ROOT) == Requester.CUSTOMER.name.toUpperCase(Locale.ROOT) ->
                    assignCustomerAlternativeAsReplacement(reasons)
                else ->
                    Log.e("OtherOptionsPresenter", "Can't assign alternative as replacement: Requester is not SHOPPER or CUSTOMER")
            }
        }
    }

    override fun assignAlternativeAsReplacement(
        reasons: ReplacedReasons?,
        alternativeLocalId: Long,
        orderUuid: String,
        orderProductId: String
    ) {
        // A true boolean in the result queues the replace sync task. The view closes after the
        // callback whether or not the assignment succeeded.
        assignAlternativeAsReplacementUseCase.with(orderId, orderProductId, alternativeLocalId, orderUuid).execute {
            if (it.boolean) {
                addReplaceProduct(reasons, it)
            }

            navigator.closeView()
        }
    }

    // Order of checks for shopper alternatives: pending-info suggestions are assigned directly. A
    // fields screen that was opened stops the flow. A suggestion matching the pending edit's
    // localId is saved before assignment, and anything else is assigned from storage.
    private fun assignShopperAlternativeAsReplacement(reasons: ReplacedReasons?) {
        selectedAlternative.suggestion?.apply {
            if (isPendingInfo()) {
                selectedAlternative.suggestion?.localId?.let {
                    assignAlternativeAsReplacement(reasons,
                        it, orderUuid, orderProductId)
                }
                return
            }

            if (isEditScreenDisplayed(reasons)) {
                return
            }

            selectedAlternative.suggestion?.localId?.let {
                if (temporalAlternative != null && it == temporalAlternative?.localId) {
                    assignTemporalEditedAlternativeAsReplacement(reasons,
                        temporalAlternative!!, orderId, orderProductId)
                } else {
                    assignAlternativeAsReplacement(reasons,
                        it, orderUuid, orderProductId)
                }
            }
        }
    }

    // Returns false at once when the suggestion is not customer-selected or has no quantity
    // notice, or when there is no suggestion. Otherwise the flag is set inside the lookup
    // callback, so the returned value is true only if that callback has already run by the time of
    // return.
    private fun isEditScreenDisplayed(reasons: ReplacedReasons?): Boolean {
        var isEditScreenDisplayed = false

        selectedAlternative.suggestion?.apply {
            if (!selected || !showCustomerSelectedQuantityNotice) {
                return isEditScreenDisplayed
            } else {
                val alternative = Mapper.mapToProductAlternative(this)
                getOldOrderProductUseCase.execute(orderProductId) {
                    val orderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(it) ?: return@execute
                    fillRemainingAlternativeInfo(alternative, orderProduct, reasons)
                    isEditScreenDisplayed = true
                }
            }
        }

        return isEditScreenDisplayed
    }

    // A customer alternative that needs a quantity but has a customer quantity of 0 goes to the
    // fields screen to be completed. Otherwise it is saved locally, then remotely, and then
    // assigned. The localId is captured before the lookup and forced non-null.
    private fun assignCustomerAlternativeAsReplacement(reasons: ReplacedReasons?) {
        selectedAlternative.suggestion?.let {
            val localId = it.localId!!
            val alternative = Mapper.mapToProductAlternative(it)

            getOldOrderProductUseCase.execute(orderProductId) {
                val orderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(it) ?: return@execute

                if (alternative.needsSelectedQuantity && alternative.alternativeSelection?.quantitySelectedByCustomer == 0) {
                    fillRemainingAlternativeInfo(alternative, orderProduct, reasons)
                } else {
                    updateAlternativeInLocalUseCase.with(alternative).execute(null) {
                        updateAlternativeInRemoteUseCase.with(orderId, alternative).execute(null) {
                            assignAlternativeAsReplacement(reasons,
                                localId, orderId, orderProductId)
                        }

                    }
                }
            }
        }
    }

    internal fun assignTemporalEditedAlternativeAsReplacement(reasons: ReplacedReasons?, temporalAlternative: ProductAlternative, orderId: String, orderProductId: String) {
        // The current order UUID is copied onto the edited alternative before both saves, because
        // the copy returned by the edit screen may not carry it.
        temporalAlternative.orderUuid = orderUuid
        updateAlternativeInLocalUseCase.with(temporalAlternative).execute(null) {
            updateAlternativeInRemoteUseCase.with(orderId, temporalAlternative).execute(null) {
                // Assignment happens unless the alternative needs a quantity and has a zero
                // customer quantity. In that case the edit is saved but not assigned.
                if (!temporalAlternative.needsSelectedQuantity || temporalAlternative.alternativeSelection?.quantitySelectedByCustomer != 0) {
                    assignAlternativeAsReplacement(reasons, temporalAlternative.localId!!, orderId, orderProductId)
                }
            }
        }
    }

    // The fields screen action depends on an exact, case-sensitive match of the requester against
    // CUSTOMER. For example, "customer" in lowercase gets the shopper edition action.
    internal fun fillRemainingAlternativeInfo(alternative: ProductAlternative, orderProduct: OrderProduct, reasons: ReplacedReasons?) {
        val builder = ItemViewParams.Builder()
        val itemIdBuilder = ItemId(orderId, orderProduct.id, alternative.alternativeId)
        builder.setId(itemIdBuilder)
        val action = if (alternative.requester == Requester.CUSTOMER.name) PickingAction.ALTERNATIVE_BY_CUSTOMER_PRODUCT_EDITION else
            PickingAction.ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION
        navigator.goToProductFieldsScreen(orderId, builder.build(), action, flow)
    }

    // A sync task is queued only for a replacement that exists and is not on standby. Without a
    // reason, the params are built without one, and tracking then uses the reason those params
    // hold. The original product is forced non-null.
    private fun addReplaceProduct(reasons: ReplacedReasons?, result: AssignAlternativeAsReplacementUseCase.Result) {
        if (result.replacement != null && !result.replacement!!.isOnStandBy) {
            val replaceProductSyncParams = reasons?.let {
                AddReplaceProductSyncTaskUseCase.Params(orderUuid, result.originalProduct!!,
                    result.replacement!!, it)
            } ?: AddReplaceProductSyncTaskUseCase.Params(orderUuid, result.originalProduct!!,
                result.replacement!!
            )

            trackReplaceProductEvent(replaceProductSyncParams.originalProduct,
                replaceProductSyncParams.replacingProduct, replaceProductSyncParams.reason.name)

            addReplaceProductSyncTaskUseCase.execute(replaceProductSyncParams) { }
        }
    }

    // Logs the button press with the original product's name. A NON_REPLACEABLE product only shows
    // a dialog, and nothing happens if the order product cannot be mapped.
    override fun onAddAlternativeClick() {
        getOldOrderProductUseCase.execute(orderProductId) {
            val orderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(it) ?: return@execute

            OrderLogger.alternativeProductReplaceButtonPressed(orderId, orderProductId, orderProduct.productDetails.name)

            if (orderProduct.replaceableType == ReplaceableTypes.NON_REPLACEABLE) {
                view?.showNonReplaceableProductDialog()
            } else {
                startAddAlternativeFlow(orderProduct)
            }
        }
    }

    private fun startAddAlternativeFlow(originalOrderProduct: OrderProduct) {
        // Setting ADD_ALTERNATIVE means a later applySelection just closes the screen.
        selectedAlternative =
            SelectedAlternative.ADD_ALTERNATIVE
        onAddAlternativeProduct(null, originalOrderProduct)
    }

    override fun onAddAlternativeProduct(reason: ReplacedReasons?, originalOrderProduct: OrderProduct?) {
        // The currency is read before the product and forced non-null. When no order product is
        // passed in, it is loaded and its mapping is forced non-null.
        val defaultOrderCurrencyCode = getDefaultCurrencyCodeUseCase.execute(orderId)!!
        originalOrderProduct?.let {
            openScanProductScreen(it, reason, defaultOrderCurrencyCode)
        } ?: getOldOrderProductUseCase.execute(orderProductId) {
            openScanProductScreen(OldOrderProduct.Mapper.toOriginalOrderProduct(it)!!, reason,
                defaultOrderCurrencyCode
            )
        }
    }

    private fun openScanProductScreen(orderProduct: OrderProduct, reason: ReplacedReasons?, defaultOrderCurrencyCode: String) {
        // The feature flag selects the scanner. Belritra is opened with CODE128 tracking, and the
        // native scanner with CODE39. A missing flag set means the native scanner is used.
        getFeatureFlagsUseCase.execute(GetFeatureFlagsUseCase.Params(orderUuid)) { featureFlags ->
            val isEnabled = featureFlags?.pickingWithBelritra ?: false
            // Both scanners receive the same params: the current flow, the new-product mode and
            // the order's default currency.
            val paramsScreen = OtherOptionsContract.Navigator.ScannerParams().apply {
                otherOptionsState = flow
                withNewProduct = true
                currencyCode = defaultOrderCurrencyCode
            }

            if(isEnabled) {
                tracker.trackOpenScanner(ScannerType.BELRITRA.value, BarcodeTypes.CODE128.toString())
                navigator.openExperimentalScannerProductScreen(orderId, orderProduct, reason, paramsScreen)
            } else {
                tracker.trackOpenScanner(ScannerType.NATIVE.value, BarcodeTypes.CODE39.toString())
                navigator.openScanProductScreen(orderId, orderProduct, reason, paramsScreen, flow)
            }
        }
    }

    // The tracking helpers are imported under aliases, so these same-named members call the
    // imported functions instead of themselves. Each call runs in a coroutine so it does not hold
    // up the use case callback.
    private fun trackRefundProduct() {
        presenterScope.launch { trackRefundProductEvent() }
    }

    private fun trackReplaceProductEvent(originalProduct: OrderProduct, replacementProduct: OrderProduct, reason: String) {
        presenterScope.launch { trackReplaceEvent(originalProduct, replacementProduct, reason) }
    }

    // Delegates to the aliased import trackEditEvent, which receives the possibly null model.
    override fun trackEditAlternativesEvent(alternativeModel: ProductAlternativeModel?) {
        presenterScope.launch { trackEditEvent(alternativeModel) }
    }

    // The one-argument call inside launch resolves to a same-named function that takes the
    // presenter, not back to this parameterless member.
    private fun trackConfirmPartialQuantityProductEvent() {
        presenterScope.launch { trackConfirmPartialQuantityProductEvent(this@OtherOptionsPresenter) }
    }
}
