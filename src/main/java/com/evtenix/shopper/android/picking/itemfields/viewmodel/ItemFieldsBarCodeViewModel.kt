/*
 * Drives a barcode entry screen for an order item. It loads the item's product details and
 * accepted barcodes, records typed or scanned input, and checks the barcode when the user
 * confirms. Events arrive through manageEvent, and InitBarCodeScreen must come first: it sets the
 * picking action, the barcode list, the custom-product flag and the order and product ids that
 * later steps read. Checking runs on the main dispatcher in two stages: first the
 * BarcodeValidator, then, unless the picking action skips it, a lookup for the barcode already in
 * the order. Results reach the view either as a screen state or as one-shot SingleValue flags in
 * LiveData.
 */
package com.evtenix.shopper.android.picking.itemfields.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.picking.itemfields.models.BarcodeDetails
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsBarCodeScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsBarCodeScreenState
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.isCustomProduct
import com.evtenix.shopper.domain.picking.usecase.CheckBarcodeExistInOrderUseCase
import com.evtenix.shopper.domain.product.barcode.BarcodeValidator
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemFieldsBarCodeViewModel(
    private val barcodeValidator: BarcodeValidator,
    private val checkBarcodeExistInOrderUseCase: CheckBarcodeExistInOrderUseCase,
    private val tracker: Tracker
) : BaseViewModel<ItemFieldsBarCodeScreenEvent, ItemFieldsBarCodeScreenState>() {

    /**
     * Decides whether the order lookup is skipped and whether that lookup treats the barcode as an
     * alternative product.
     */
    var pickingAction: PickingAction? = null
    private var isCustomProduct = false
    private var orderId: String? = null
    private var orderUuid: String? = null
    private var productId: String? = null
    var barCode = ""
    /**
     * Passed into BarcodeDetails on success, so the result records whether the current barCode
     * came from the scanner.
     */
    var isBarcodeScanned = false
    /**
     * Stays empty when the item has no branch product or the product has no barcodes.
     */
    private var validBarCodes = listOf<String>()

    private val _navigateToScanner = MutableLiveData(SingleValue(false))
    val navigateToScanner: LiveData<SingleValue<Boolean>>
        get() = _navigateToScanner

    private val _emptyBarCodeError = MutableLiveData(SingleValue(false))
    val emptyBarCodeError: LiveData<SingleValue<Boolean>>
        get() = _emptyBarCodeError

    private val _wrongProductScanDialog = MutableLiveData(SingleValue(false))
    val wrongProductScanDialog: LiveData<SingleValue<Boolean>>
        get() = _wrongProductScanDialog

    private val _invalidBarCodeDialog = MutableLiveData(SingleValue(false))
    val invalidBarCodeDialog: LiveData<SingleValue<Boolean>>
        get() = _invalidBarCodeDialog

    /**
     * Unlike the other flags it has no initial value, so observers receive nothing until a barcode
     * is found already in the order.
     */
    private val _productAlreadyExistAlertDialog = MutableLiveData<SingleValue<Boolean>>()
    val productAlreadyExistAlertDialog: LiveData<SingleValue<Boolean>>
        get() = _productAlreadyExistAlertDialog

    private val _onErrorDialog = MutableLiveData<HandledError>()
    val onErrorDialog: LiveData<HandledError>
        get() = _onErrorDialog

    override fun manageEvent(event: ItemFieldsBarCodeScreenEvent) {
        when (event) {
            is ItemFieldsBarCodeScreenEvent.InitBarCodeScreen -> event.let {
                pickingAction = it.pickingAction
                initScreen(it.item)
                // The ids are stored only through this lambda, which takes both as non-null
                // strings; if they stay null, checkIfBarcodeIsAlreadyInOrder does nothing.
                Utils.multiLet(it.orderUuid, it.productId) { _orderUuid: String, _productId: String ->
                    setOrderUuidAndBarcode(_orderUuid, _productId)
                }
            }
            is ItemFieldsBarCodeScreenEvent.OnBarCodeTyping -> {
                // Typing clears the scanned flag, so a scanned value that is then edited by hand
                // is reported as typed.
                isBarcodeScanned = false
                setBarcode(event.barCode)
            }
            is ItemFieldsBarCodeScreenEvent.OnBarCodeScanned -> {
                isBarcodeScanned = true
                setBarcode(event.barCode)
            }
            is ItemFieldsBarCodeScreenEvent.OnScanDoneClicked -> {
                validBarCode()
            }
            is ItemFieldsBarCodeScreenEvent.OnScanBarCodeButtonClicked -> {
                // Fire the navigation once, then reset it
                _navigateToScanner.value = SingleValue(true)
                _navigateToScanner.value = SingleValue(false)
            }
        }
    }

    fun setBarcode(barcode: String) {
        this.barCode = barcode
        // Any new input hides an earlier empty-barcode error.
        _emptyBarCodeError.value = SingleValue(false)
    }

    fun setOrderUuidAndBarcode(orderUuid: String, productId: String) {
        this.orderUuid = orderUuid
        this.productId = productId
    }

    private fun validBarCode() {
        // isBlank also treats whitespace as empty, so "  " shows the error and never reaches the
        // validator.
        if (this.barCode.isBlank()) {
            _emptyBarCodeError.value = SingleValue(true)
            return
        } else _emptyBarCodeError.value = SingleValue(false)
        // Both dialog flags are reset before a new check, so an earlier result is not shown again.
        _invalidBarCodeDialog.value = SingleValue(false)
        _wrongProductScanDialog.value = SingleValue(false)
        viewModelScope.launch(Dispatchers.Main) {
            barcodeValidator.execute(barCode, validBarCodes, isCustomProduct).fold({ error ->
                if (error is BarcodeValidator.Failure.BarcodeNotFound) {
                    trackWrongBarcodeWarningEvent()
                    _wrongProductScanDialog.value = SingleValue(true)
                } else if (error is BarcodeValidator.Failure.ProductBarcodeListEmpty) {
                    // A product with no known barcodes accepts any non-blank barcode as success
                    // without the order lookup.
                    setState(
                        ItemFieldsBarCodeScreenState.ItemBarCodeSetSuccess(
                            BarcodeDetails(barCode, isBarcodeScanned)
                        )
                    )
                } else if (error is BarcodeValidator.Failure.BarcodeInvalid) {
                    _invalidBarCodeDialog.value = SingleValue(true)
                }
            }, {
                // FOUND_PRODUCT and STAND_BY_ITEM_ACTION succeed straight after validation; every
                // other action, including a null one, goes on to the order lookup.
                if (skipBarcodeVerificationInOrderProducts()) {
                    setState(
                        ItemFieldsBarCodeScreenState.ItemBarCodeSetSuccess(
                            BarcodeDetails(barCode, isBarcodeScanned)
                        )
                    )
                } else this@ItemFieldsBarCodeViewModel.checkIfBarcodeIsAlreadyInOrder()
            })
        }
    }

    private fun checkIfBarcodeIsAlreadyInOrder() {
        if (orderUuid != null && productId != null) {
            viewModelScope.launch(Dispatchers.Main) {
                // productId is parsed with toLong, so an id such as "123" becomes 123L, while a
                // non-numeric id throws inside the coroutine. A failed lookup goes to
                // onErrorDialog, and a true result raises the duplicate dialog instead of success.
                checkBarcodeExistInOrderUseCase.execute(
                    CheckBarcodeExistInOrderUseCase.Params(
                        barCode, orderUuid!!,
                        isAddingAnAlternative(), productId!!.toLong()
                    )
                ).fold({ error ->
                    _onErrorDialog.value = error
                }, { isProductAlreadyExist ->
                    if (isProductAlreadyExist) _productAlreadyExistAlertDialog.value =
                        SingleValue(true)
                    else setState(
                        ItemFieldsBarCodeScreenState.ItemBarCodeSetSuccess(
                            BarcodeDetails(barCode, isBarcodeScanned)
                        )
                    )
                })
            }
        }
    }

    private fun initScreen(item: Item) {
        // Must be set before getBarCode runs, because getBarCode reads isCustomProduct.
        isCustomProduct = item.isCustomProduct()
        orderId = item.itemId?.orderId
        barCode = getBarCode(item)
        // Without a branch product, validBarCodes keeps its earlier value and no BarCodeDataLoaded
        // state is emitted.
        item.branchProduct?.let { product ->
            validBarCodes = product.barcodes ?: emptyList()
            setState(
                ItemFieldsBarCodeScreenState.BarCodeDataLoaded(
                    ProductDetailInfo(
                        product.name,
                        product.`package`,
                        product.imgUrl
                    ),
                    barCode
                )
            )
        }
    }

    // Only custom products start with their previously scanned barcode
    private fun getBarCode(item: Item): String =
        if (isCustomProduct && item.scannedBarcode.orEmpty()
                .isNotEmpty()
        ) item.scannedBarcode.orEmpty() else ""

    private fun trackWrongBarcodeWarningEvent() {
        // orderUuid and productId may still be null here if InitBarCodeScreen did not supply both.
        tracker.trackWrongBarcodeWarningEvent(orderUuid, productId)
    }

    /**
     * True for the five alternative actions listed; a null action or any other action gives false.
     */
    private fun isAddingAnAlternative(): Boolean =
        when (pickingAction) {
            PickingAction.ALTERNATIVE_PRODUCT_ACTION -> true
            PickingAction.ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE -> true
            PickingAction.ALTERNATIVE_CUSTOM_PRODUCT_ACTION -> true
            PickingAction.ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION -> true
            PickingAction.ALTERNATIVE_BY_CUSTOMER_PRODUCT_EDITION -> true
            else -> false
        }

    /**
     * A null pickingAction gives false, so the order lookup runs.
     */
    private fun skipBarcodeVerificationInOrderProducts(): Boolean =
        when (pickingAction) {
            PickingAction.FOUND_PRODUCT -> true
            PickingAction.STAND_BY_ITEM_ACTION -> true
            else -> false
        }
}
