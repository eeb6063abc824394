/*
 * Drives the item details screen during picking by turning screen events into screen states,
 * navigation requests, dialogs and analytics calls. The init event stores the order id, item id,
 * flow status and creation flag, may forward straight to the other-options screen, then resolves
 * the order UUID and loads the item with its instruction count. A successful load publishes a
 * data-loaded state through the mapper and starts a collector on unseen instructions that can
 * reopen the instructions dialog and update the counter. Scanned or typed barcodes are checked
 * against the order, then either answered with an alert or saved, after which the item is
 * reloaded. Scanner opening, capture, error and closing are tracked with an attempt count and a
 * start time kept in mutable fields.
 */
package com.evtenix.shopper.android.picking.itemdetails

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.domain.usecase.CreateItemFromProductWithProductInstructionsCountUseCase
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ScannerType
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.picking.itemdetails.mapper.ItemDetailsMapper
import com.evtenix.shopper.android.picking.itemdetails.models.ItemDetailsScreenEvents
import com.evtenix.shopper.android.picking.itemdetails.models.ItemDetailsScreenState
import com.evtenix.shopper.android.picking.itemfields.models.dialogs.ProductInstructionsDialogModel
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.isNotYetCreated
import com.evtenix.shopper.domain.picking.usecase.CheckBarcodeExistInOrderUseCase
import com.evtenix.shopper.domain.picking.usecase.GetInstructionsUnseenUseCase
import com.evtenix.shopper.domain.picking.usecase.SaveItemWithScannerBarcodeUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ItemDetailsViewModel(
    private val createItemFromProductWithProductInstructionsCountUseCase: CreateItemFromProductWithProductInstructionsCountUseCase,
    private val saveItemWithScannerBarcodeUseCase: SaveItemWithScannerBarcodeUseCase,
    private val getInstructionsUnseenUseCase: GetInstructionsUnseenUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val checkBarcodeExistInOrderUseCase: CheckBarcodeExistInOrderUseCase,
    private val itemDetailsMapper: ItemDetailsMapper,
    private val errorLogger: CustomLogger,
    private val tracker: Tracker
) : BaseViewModel<ItemDetailsScreenEvents, ItemDetailsScreenState>() {

    /**
     * Resolved from orderId in loadItem and read by checkBarcode, the instructions subscription
     * and every tracker call, so anything that runs before the first load sees its initial value.
     */
    @VisibleForTesting
    var orderUuid: String? = ""
    /**
     * The -1 defaults stay until OnItemDetailsInitEvent arrives and are passed unchanged into
     * navigation targets and use case params.
     */
    private var orderId: String = "-1"
    private var itemId: Long = -1L
    /**
     * Only RESOLUTION changes behaviour, and only in checkResolutionType.
     */
    private var state: FlowStatuses =
        FlowStatuses.PICKING
    /**
     * Starts as the init event's flag and is overwritten with item.isNotYetCreated on every
     * successful load; checkResolutionType runs before the first load, so it uses the caller's
     * value.
     */
    private var productIsNotYetCreated: Boolean = true
    @VisibleForTesting
    var productImageUrl: String? = ""
    @VisibleForTesting
    var branchProductId: Long = -1L
    /**
     * Changed only by the dialog opened and closed events from the view;
     * openProductInstructionsDialog does not set it, so it stays false until the view reports the
     * dialog as shown.
     */
    private var isDialogOpen = false
    /**
     * Holds the current unseen-instructions collector so a reload can cancel it before subscribing
     * again.
     */
    private var instructionsJob: Job? = null

    // Numero de veces que se a hecho el scanner
    private var scanningAttempt: Int = 0

    // Tiempo antes de iniciar el scanner
    private var timeScannerBeforeStart = 0L

    private val _navigation = MutableLiveData<SingleValue<ItemDetailNavigation>>()
    val navigation: LiveData<SingleValue<ItemDetailNavigation>>
        get() = _navigation

    private val _showProductInstructionsDialog =
        MutableLiveData<SingleValue<ProductInstructionsDialogModel>>()
    val showProductInstructionsDialog: LiveData<SingleValue<ProductInstructionsDialogModel>>
        get() = _showProductInstructionsDialog

    private val _showScanBarcodeDialog =
        MutableLiveData<SingleValue<Boolean>>()
    val showScanBarcodeDialog: LiveData<SingleValue<Boolean>>
        get() = _showScanBarcodeDialog


    private val _productInstructionsCounter =
        MutableLiveData<SingleValue<Int>>()
    val productInstructionsCounter: LiveData<SingleValue<Int>>
        get() = _productInstructionsCounter

    private val _productAlreadyExistAlertDialog =
        MutableLiveData<SingleValue<Boolean>>()
    val productAlreadyExistAlertDialog: LiveData<SingleValue<Boolean>>
        get() = _productAlreadyExistAlertDialog

    private val _onErrorDialog =
        MutableLiveData<SingleValue<HandledError>>()
    val onErrorDialog: LiveData<SingleValue<HandledError>>
        get() = _onErrorDialog

    override fun manageEvent(event: ItemDetailsScreenEvents) {
        when (event) {
            is ItemDetailsScreenEvents.OnItemDetailsInitEvent ->
                    with(event) {
                        // Runs first because checkResolutionType, and the navigation it may emit,
                        // read the fields stored here.
                        setOrderIdAndProductIdAndProductState(orderId, itemId, productIsNotYetCreated, state )
                        checkResolutionType()
                        // Assigns orderUuid synchronously before its coroutine starts, so later
                        // barcode checks and the subscription can use it.
                        loadItem(orderId, itemId)
                    }
            ItemDetailsScreenEvents.OnItemFoundButtonClickedEvent ->
                onFoundItem()
            ItemDetailsScreenEvents.OnItemOptionsButtonClickedEvent ->
                onOtherOptionsItem()
            ItemDetailsScreenEvents.OnItemInstructionsClickedEvent ->
                openProductInstructionsDialog()
            ItemDetailsScreenEvents.OnItemBarCodesClickedEvent ->
                openBarCodesScreen()
            ItemDetailsScreenEvents.OnScanItemBarcodeClickedEvent ->
                openScannerDialog()
            ItemDetailsScreenEvents.OnOpenScannerButtonClickedEvent -> {
                openScanner()
            }
            ItemDetailsScreenEvents.OnOpenManualBarcodeClickEvent -> {
                openManualBarcode()
            }
            ItemDetailsScreenEvents.OnFlagButtonClickedEvent ->
                goToFlagProductScreen()
            ItemDetailsScreenEvents.OnClickImageZoomEvent ->
                verifyProductImageUrl()
            is ItemDetailsScreenEvents.OnScannedBarcodeEvent -> {
                // The interval is read before resetTimeScanner clears the start time, so it covers
                // the time since the scanner was first opened in this round.
                trackUserCaptureCode(event.scannedBarcode, ScannerType.THIRDPARTY.value, BarcodeTypes.PDF417.toString(), scanningAttempt, getScannerInterval())
                checkBarcode(event.scannedBarcode, "Scan")
                resetTimeScanner()
            }
            is ItemDetailsScreenEvents.OnScannedBarcodeErrorEvent -> {
                // A rejected scan also resets the timer, so the next openScanner starts a fresh
                // interval; the attempt count is kept.
                trackCaptureCodeError(event.scannedBarcode, ScannerType.THIRDPARTY.value, BarcodeTypes.PDF417.toString(), scanningAttempt, "The barcode is not valid")
                resetTimeScanner()
            }
            ItemDetailsScreenEvents.OnScannerClosedEvent ->{
                // Closing does not reset the timer, so reopening after a close keeps the earlier
                // start time because timeScannerStart only writes when the value is 0.
                trackCloseScanner(ScannerType.THIRDPARTY.value, BarcodeTypes.PDF417.toString(), scanningAttempt)
            }
            is ItemDetailsScreenEvents.OnTypedBarcodeEvent -> {
                // Typed codes skip all scanner tracking and only tag the later save with the
                // source "Manual".
                checkBarcode(event.typedBarcode, "Manual")
            }
            ItemDetailsScreenEvents.onInstructionDialogClosed -> isDialogOpen = false
            ItemDetailsScreenEvents.onInstructionDialogOpened -> isDialogOpen = true
        }
    }

    private fun checkBarcode(barcode: String, source: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // orderUuid is only assigned in loadItem; if the order lookup returned null an error
            // state is shown instead.
            val uuid = orderUuid ?: run {
                setState(ItemDetailsScreenState.Error("OrderUuid not found"))
                return@launch
            }
            // Passes the barcode, the order UUID, a fixed false and the current itemId.
            val checkBarcodeExistInOrderUseCaseParams = CheckBarcodeExistInOrderUseCase.Params(barcode, uuid, false, itemId)
            checkBarcodeExistInOrderUseCase.execute(checkBarcodeExistInOrderUseCaseParams)
                .fold({
                    _onErrorDialog.value = SingleValue(it)
                }, {
                    // A true result raises the already-exists alert and nothing is saved; false
                    // goes on to saving, and a use case failure only opens the error dialog.
                    if (it) {
                        _productAlreadyExistAlertDialog.value = SingleValue(true)
                    } else{
                        saveScannedBarcode(
                            barcode,
                            source
                        )
                    }
                })
        }
    }

    private fun checkResolutionType() {
        // For example, RESOLUTION with productIsNotYetCreated false navigates to other options
        // before the item even loads; PICKING never does.
        if (state == FlowStatuses.RESOLUTION && !productIsNotYetCreated){
            onOtherOptionsItem()
        }
    }

    private fun openScannerDialog(){
        _showScanBarcodeDialog.value = SingleValue(true)
    }

    /**
     * Overwrites the four identity fields without validation; nothing here loads or navigates.
     */
    fun setOrderIdAndProductIdAndProductState (
        orderId: String,
        productId: Long,
        productIsNotYetCreated: Boolean,
        itemDetailsParentType: FlowStatuses
    ) {
        this.orderId = orderId
        itemId = productId
        state = itemDetailsParentType
        this.productIsNotYetCreated = productIsNotYetCreated
    }

    private fun loadItem(orderId: String, itemId: Long) {
        orderUuid = getOrderUUIDUseCase.execute(orderId)

        viewModelScope.launch(Dispatchers.Main) {
            // Loading is shown before the use case runs; a failure becomes an Error state plus a
            // log entry, a success goes to onItemLoaded.
            setState(ItemDetailsScreenState.Loading)

            createItemFromProductWithProductInstructionsCountUseCase
                .execute(CreateItemFromProductWithProductInstructionsCountUseCase.Params(orderId, itemId))
                .fold({ failure ->
                    onError(failure.error)
                    errorLogger.log(failure.error.message ?: "Load Item Error")
                }, { success ->
                    onItemLoaded(success.item, success.productInstructionsCount)
                })
        }
    }

    private fun onError(error: UserError) {
        // Falls back to a fixed message when the UserError has none.
        setState(
            ItemDetailsScreenState.Error(
                error.message ?: "An error ocurred when loadItem"
            )
        )
    }

    private fun onItemLoaded(item: Item, productInstructionsCount: Int) {
        // Caches the values later read by image zoom, flag navigation, the dialog model and
        // checkResolutionType; this runs after the first load and after each successful barcode
        // save.
        productImageUrl = item.branchProduct?.imgUrl
        branchProductId = item.branchProduct?.id ?: -1
        productIsNotYetCreated = item.isNotYetCreated

        setState(
            itemDetailsMapper.fromItemToDataLoadedScreenState(
                item,
                productInstructionsCount
            )
        )

        // Opens the dialog right away when the loaded count is positive and the view has not
        // reported it open; the collector below can open it again on later emissions.
        if (productInstructionsCount > 0 && !isDialogOpen) {
            openProductInstructionsDialog()
        }

        // Each load with a branch product id launches a collector in viewModelScope; the previous
        // one is cancelled first, so only one collector is active.
        item.branchProduct?.id?.let { subscribeToProductInstructionsEvents(it) } ?: errorLogger.log("BranchProduct Id Error")
    }

    private fun subscribeToProductInstructionsEvents(branchProductId: Long) {
        // Cancelling first keeps a single collector even though every reload calls this again.
        instructionsJob?.cancel()
        // Without an order UUID no new collector starts, and the one cancelled above is not
        // replaced.
        orderUuid?.let { orderUuid ->
            instructionsJob = getInstructionsUnseenUseCase.execute(
                GetInstructionsUnseenUseCase.Params(orderUuid, branchProductId)
            ).onEach {
                // Each emission with a positive count opens the dialog unless it is open; the
                // counter is published only for positive counts, so a drop to zero leaves the last
                // value in place.
                if (!isDialogOpen && it.count > 0) {
                    openProductInstructionsDialog()
                }
                if (it.count > 0) {
                    updateProductInstructionsCounter(it.count)
                }
            }.catch {
                // An upstream exception is only logged; the flow then completes and no further
                // counts arrive until the next subscription.
                errorLogger.log("Error getting Instructions Count")
            }.flowOn(Dispatchers.Main)
                .launchIn(viewModelScope)
        } ?: errorLogger.log("OrderUuid not found")
    }

    private fun updateProductInstructionsCounter(updatedCounter: Int) {
        _productInstructionsCounter.value = SingleValue(updatedCounter)
    }

    private fun verifyProductImageUrl() {
        // Guards the non-null assertion in showProductImage, which is reached only through this
        // check.
        if (!productImageUrl.isNullOrBlank()) {
            showProductImage()
        }
    }

    private fun saveScannedBarcode(scannedBarcode: String, source: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // On success the entry is tracked with its source and the item is reloaded, which
            // refreshes the cached fields and resubscribes to instructions; on failure the screen
            // switches to an Error state.
            saveItemWithScannerBarcodeUseCase.execute(
                SaveItemWithScannerBarcodeUseCase.Params(orderId, itemId, scannedBarcode)
            ).fold({ failure ->
                onError(failure.error)
                errorLogger.log(failure.error.message ?: "SaveScannedBarcode Item Error")
            }, {
                tracker.trackOnEnterBarcode(orderUuid, itemId.toString(), source)
                loadItem(orderId, itemId)
            })
        }
    }

    private fun onFoundItem() {
        _navigation.value = SingleValue(
            ItemDetailNavigation.ToFoundItem(orderId, itemId)
        )
    }

    private fun onOtherOptionsItem() {
        _navigation.value = SingleValue(
            ItemDetailNavigation.ToOtherItemOptions(orderId, itemId)
        )
    }

    private fun openScanner() {
        // The timer starts only if it is not already running, then the attempt is counted and
        // tracked before navigation.
        timeScannerStart()
        // Nothing in this class resets the count, so it keeps growing across scans for the
        // lifetime of the view model.
        scanningAttempt++
        trackOpenScanner(ScannerType.THIRDPARTY.value, BarcodeTypes.PDF417.toString())
        _navigation.value = SingleValue(ItemDetailNavigation.ToBarcodeScanner)
    }

    private fun openManualBarcode() {
        _navigation.value = SingleValue(ItemDetailNavigation.ToManualInputBarcode)
    }

    private fun goToFlagProductScreen() {
        _navigation.value = SingleValue(
            ItemDetailNavigation.ToFlagProduct(orderId, branchProductId)
        )
    }

    private fun openBarCodesScreen() {
        _navigation.value = SingleValue(
            ItemDetailNavigation.ToBarCodesScreen(orderId, itemId)
        )
        tracker.trackOpenBarCodeList(orderUuid, itemId.toString())
    }

    private fun openProductInstructionsDialog() {
        // Uses branchProductId, so before a load or without a branch product the model carries -1;
        // every opening is tracked, including automatic ones from loading.
        _showProductInstructionsDialog.value = SingleValue(
            ProductInstructionsDialogModel(orderId, branchProductId)
        )
        tracker.trackOpenInstructionsList(orderUuid, itemId.toString())
    }

    private fun showProductImage() {
        _navigation.value = SingleValue(
            ItemDetailNavigation.ShowProductImage(productImageUrl!!)
        )
    }

    private fun resetTimeScanner() {
        timeScannerBeforeStart = 0L
    }

    private fun timeScannerStart() {
        // Only the first opening after a reset records a start time.
        if (timeScannerBeforeStart == 0L) {
            timeScannerBeforeStart = System.currentTimeMillis()
        }
    }

    /**
     * Whole seconds modulo 60: for 125,400 ms elapsed, 125,400 / 1000 = 125 and 125 % 60 = 5, so
     * results stay between 0 and 59 and whole minutes are dropped.
     */
    private fun getScannerInterval(): Long =
        (System.currentTimeMillis() - timeScannerBeforeStart).div(1000) % 60

    private fun trackOpenScanner(scannerType: String, codeType: String) {
        tracker.trackOpenScanner(scannerType, codeType)
    }

    private fun trackUserCaptureCode(
        barcode: String,
        scannerType: String,
        codeType: String,
        numberOfIntent: Int,
        scannerInterval: Long
    ) {
        // numberOfIntent receives scanningAttempt as it stood when the result arrived, counting
        // every opening so far.
        tracker.trackUserCaptureCode(
            barcode,
            scannerType,
            codeType,
            numberOfIntent,
            scannerInterval
        )
    }

    private fun trackCaptureCodeError(
        barcode: String,
        scannerType: String,
        codeType: String,
        numberOfIntent: Int,
        errorDetail: String
    ) {
        tracker.trackCaptureCodeError(
            barcode,
            scannerType,
            codeType,
            numberOfIntent,
            errorDetail
        )
    }

    private fun trackCloseScanner(scannerType: String, codeType: String, numberOfIntents: Int) {
        tracker.trackCloseScanner(
            scannerType,
            codeType,
            numberOfIntents
        )
    }
}
