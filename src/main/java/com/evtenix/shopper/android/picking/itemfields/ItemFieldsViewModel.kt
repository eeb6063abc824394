/*
 * Runs a multi-step picking screen that loads one order item, collects a barcode, a quantity and a
 * total price from the user, and then saves the result through the use case that matches the
 * picking action. Screen events arrive through manageEvent. An init event stores the ids and the
 * action, resolves the order UUID and starts the load. Barcode and quantity updates advance the
 * page, and setting the price starts the save. currentState records whether the last operation was
 * a load or a save, so a retry repeats it. Outcomes are published as SingleValue LiveData or
 * screen states, and analytics go through the tracker.
 */
package com.evtenix.shopper.android.picking.itemfields

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenState
import com.evtenix.shopper.android.picking.itemfields.viewmodel.QuantityAndMeasureViewValidators
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.orders.picking.otheroptions.ProductAlternativeModel
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.mapper.ItemMapper
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.picking.usecase.AddItemAsAlternativeUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromAlternativeUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromCustomProductUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromProductIdUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromStandByUseCase
import com.evtenix.shopper.domain.picking.usecase.CreateReplacementItemFromStandByUseCase
import com.evtenix.shopper.domain.picking.usecase.MarkItemAsFoundUseCase
import com.evtenix.shopper.domain.picking.usecase.MarkReplacementItemAsFoundUseCase
import com.evtenix.shopper.logic.usecase.order.GetDefaultCurrencyCodeUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase
import com.evtenix.shopper.logic.usecase.picking.SaveEditedAlternativeUseCase
import com.evtenix.shopper.logic.usecase.picking.SetItemAsPartialUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Most dependencies are internal rather than private, so other code in the same module can reach
 * the use cases, mapper and logger. getOrderUUIDUseCase and tracker are private and are used only
 * by setOrderUuid and the track methods below.
 */
class ItemFieldsViewModel(
    internal val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase,
    internal val createItemFromProductIdUseCase: CreateItemFromProductIdUseCase,
    internal val createItemFromCustomProductUseCase: CreateItemFromCustomProductUseCase,
    internal val createItemFromAlternativeUseCase: CreateItemFromAlternativeUseCase,
    internal val createItemFromStandByUseCase: CreateItemFromStandByUseCase,
    internal val createReplacementItemFromStandByUseCase: CreateReplacementItemFromStandByUseCase,
    internal val requireBarcodeUseCase: RequireBarcodeUseCase,
    internal val markItemAsFoundUseCase: MarkItemAsFoundUseCase,
    internal val addItemAsAlternativeUseCase: AddItemAsAlternativeUseCase,
    internal val saveEditedAlternativeUseCase: SaveEditedAlternativeUseCase,
    internal val setItemAsPartialUseCase: SetItemAsPartialUseCase,
    internal val markReplacementItemAsFoundUseCase: MarkReplacementItemAsFoundUseCase,
    internal val productRepository: ProductRepository,
    internal val itemMapper: ItemMapper,
    internal val errorLogger: CustomLogger,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val tracker: Tracker
) : BaseViewModel<ItemFieldsScreenEvent, ItemFieldsScreenState>() {

    /**
     * These are the two values currentState takes. OnRetryClickedButton checks them to choose
     * between reloading the item and repeating the save.
     */
    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_SAVING = 2
    }

    /**
     * Holds the loaded item. manageQuantities and the tracking methods read it, so a quantity
     * update that arrives before any item is set changes nothing.
     */
    private val _item = MutableLiveData<Item>()
    /**
     * Starts at 0 and is overwritten with quantityFound after each units and measure update.
     * trackAddCustomProductEvent and trackAddCustomAlternativeEvent send it as text, for example
     * 2.0F becomes "2.0".
     */
    private val _units = MutableLiveData(0F)
    /**
     * Set to STATE_LOADING at the start of loadItem and to STATE_SAVING at the start of
     * onAllItemsSet. It is therefore still STATE_SAVING after a failed save.
     */
    var currentState = STATE_LOADING

    // error handling
    internal val _onError = MutableLiveData<SingleValue<Boolean>>()
    /**
     * Private, and in this class it is filled only from ItemFieldsScreenEvent.OnError.
     */
    private val _onErrorDialog = MutableLiveData<SingleValue<HandledError>>()

    // responses
    internal val _onSuccess = MutableLiveData<SingleValue<Boolean>>()
    /**
     * The two alternative-edit streams carry a ProductAlternativeModel rather than a flag, so
     * observers get the edited alternative along with the success signal.
     */
    internal val _onEditAlternativeSuccess = MutableLiveData<SingleValue<ProductAlternativeModel>>()
    internal val _onEditedCustomerAlternativeSuccess =
        MutableLiveData<SingleValue<ProductAlternativeModel>>()
    internal val _onAddPartialAsAlternativeSuccess = MutableLiveData<SingleValue<Boolean>>()

    // input data
    internal var barCode: String? = null
    /**
     * Stays 0.0 until OnTotalPriceSet arrives, and that event also starts the save.
     */
    internal var price: Double = 0.0
    /**
     * Set only through setData, so the Init path leaves it null. Actions that load from item view
     * params then do nothing in loadItem.
     */
    private var itemViewParams: ItemViewParams? = null
    var productId: String? = null
    var orderId: String? = null
    var pickingAction: PickingAction? = null
    var isBarcodeScanned = false
    var flowStatus: FlowStatuses? = null
    var orderUuid: String? = null
    /**
     * For unit type 2, entering 3 units and a measure of 1.5 gives quantityFound 1.5 and
     * userQuantityFound 3. For types 0 and 1, userQuantityFound is reset to 0.
     */
    var quantityFound = 0.0F
    var userQuantityFound = 0.0F
    /**
     * Splits FOUND_PRODUCT in onAllItemsSet: when false the item is saved as found, and when true
     * it is saved as a partial via saveItemAsPartial.
     */
    var addAsPartialAlternative = false
    var isPendingInfo = false

    // live-data
    val item: LiveData<Item>
        get() = _item
    val units: LiveData<Float>
        get() = _units
    val onError: LiveData<SingleValue<Boolean>>
        get() = _onError
    val onErrorDialog: LiveData<SingleValue<HandledError>>
        get() = _onErrorDialog
    val onSuccess: LiveData<SingleValue<Boolean>>
        get() = _onSuccess
    val onEditAlternativeSuccess: LiveData<SingleValue<ProductAlternativeModel>>
        get() = _onEditAlternativeSuccess
    val onEditedCustomerAlternativeSuccess: LiveData<SingleValue<ProductAlternativeModel>>
        get() = _onEditedCustomerAlternativeSuccess
    val onAddPartialAsAlternativeSuccess: LiveData<SingleValue<Boolean>>
        get() = _onAddPartialAsAlternativeSuccess

    /**
     * Handles every screen event in the order the UI sends them. Init comes first, then barcode
     * and quantity pages, and finally the price, which triggers the save.
     */
    override fun manageEvent(event: ItemFieldsScreenEvent) {
        when (event) {
            is ItemFieldsScreenEvent.Init -> {
                setData(
                    orderId = event.orderId,
                    productId = event.productId,
                    pickingAction = event.action,
                    flowStatus = event.flowStatus
                )
                // This must follow setData because it reads the orderId that setData has just
                // assigned.
                setOrderUuid()
                loadItem()
            }
            is ItemFieldsScreenEvent.InitWithItemViewParams -> {
                setData(
                    itemViewParams = event.itemViewParams,
                    pickingAction = event.action,
                    flowStatus = event.flowStatus
                )
                setOrderUuid()
                loadItem()
            }
            ItemFieldsScreenEvent.OnBackButtonClick -> setState(ItemFieldsScreenState.MoveToPreviousPage)
            is ItemFieldsScreenEvent.OnBarCodeUpdated -> {
                // The barcode and its scanned flag are stored before tracking, because
                // trackAddBarcodeEvent reports isBarcodeScanned.
                barCode = event.barcodeDetails.barCode
                isBarcodeScanned = event.barcodeDetails.isBarcodeScanned
                trackAddBarcodeEvent()
                setState(ItemFieldsScreenState.MoveToNextPage)
            }
            is ItemFieldsScreenEvent.OnUnitsAndMeasureUpdate -> {
                // Both flags are stored before manageQuantities runs. onAllItemsSet later reads
                // addAsPartialAlternative to route FOUND_PRODUCT.
                addAsPartialAlternative = event.addAsPartialAlternative
                isPendingInfo = event.isPendingInfo
                manageQuantities(event.units, event.measure)
                setState(ItemFieldsScreenState.MoveToNextPage)
            }
            is ItemFieldsScreenEvent.OnTotalPriceSet -> {
                price = event.price
                onAllItemsSet()
            }
            ItemFieldsScreenEvent.OnRetryClickedButton -> {
                // Any currentState other than the two constants makes a retry do nothing.
                when (currentState) {
                    STATE_LOADING -> loadItem()
                    STATE_SAVING -> onAllItemsSet()
                }
            }
            is ItemFieldsScreenEvent.OnError -> _onErrorDialog.value = SingleValue(event.error)
        }
    }

    /**
     * The result may be null and is stored as it is. Every tracker call passes orderUuid along.
     */
    private fun setOrderUuid() {
        orderUuid = getOrderUUIDUseCase.execute(orderId)
    }

    /**
     * Maps the raw units and measure onto quantityFound and userQuantityFound according to the
     * item's unit type. A unit type outside 0 to 2 keeps the previous quantities but still
     * republishes _units.
     */
    private fun manageQuantities(units: Int, measure: Float) {
        item.value?.let {
            // 0: units only, 1: measure only, 2: units and measure
            when (QuantityAndMeasureViewValidators.getProductUnitType(it)) {
                0 -> {
                    quantityFound = units.toFloat()
                    userQuantityFound = 0F
                }
                1 -> {
                    quantityFound = measure
                    userQuantityFound = 0F
                }
                2 -> {
                    quantityFound = measure
                    userQuantityFound = units.toFloat()
                }
            }
            _units.value = quantityFound
        }
    }

    internal fun showLoading() = setState(ItemFieldsScreenState.Loading)

    /**
     * An explicit orderId or productId wins. Otherwise each one is taken from itemViewParams.id
     * and converted with toString. itemViewParams is replaced on every call, including with null.
     */
    private fun setData(
        orderId: String? = null,
        productId: String? = null,
        itemViewParams: ItemViewParams? = null,
        pickingAction: PickingAction?,
        flowStatus: FlowStatuses?
    ) {
        this.orderId = orderId ?: itemViewParams?.id?.orderId.toString()
        this.productId = productId ?: itemViewParams?.id?.productId.toString()
        this.itemViewParams = itemViewParams
        this.pickingAction = pickingAction
        this.flowStatus = flowStatus
    }

    /**
     * currentState is set before branching, so a retry during loading calls this method again.
     * FOUND_PRODUCT and the two stand-by actions load by orderId and productId through
     * Utils.multiLet. The remaining listed actions need itemViewParams. A null pickingAction, or
     * an action that is not listed, loads nothing.
     */
    private fun loadItem() {
        currentState = STATE_LOADING

        pickingAction?.let {
            when (it) {
                PickingAction.FOUND_PRODUCT ->
                    Utils.multiLet(
                        orderId,
                        productId
                    ) { orderId, productId ->
                        loadFoundProduct(
                            orderId,
                            productId
                        )
                    }
                PickingAction.FOUND_PRODUCT_BY_SCANNED_BARCODE,
                PickingAction.FOUND_PRODUCT_BY_MANUAL_BARCODE,
                PickingAction.CUSTOM_PRODUCT_ACTION,
                PickingAction.ALTERNATIVE_CUSTOM_PRODUCT_ACTION,
                PickingAction.ALTERNATIVE_PRODUCT_ACTION,
                PickingAction.ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE ->
                    itemViewParams?.let { itemViewParams ->
                        loadCustomProduct(itemViewParams)
                    }
                PickingAction.ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION,
                PickingAction.ALTERNATIVE_BY_CUSTOMER_PRODUCT_EDITION ->
                    itemViewParams?.let { itemViewParams ->
                        loadProductFromAlternative(itemViewParams)
                    }
                PickingAction.STAND_BY_ITEM_ACTION ->
                    Utils.multiLet(
                        orderId,
                        productId
                    ) { orderId, productId ->
                        loadStandByProduct(
                            orderId,
                            productId
                        )
                    }
                PickingAction.STAND_BY_REPLACEMENT_ITEM_ACTION ->
                    Utils.multiLet(
                        orderId,
                        productId
                    ) { orderId, productId ->
                        loadReplacedOfFoundProduct(
                            orderId,
                            productId
                        )
                    }
                else -> Unit
            }
        }
    }

    /**
     * Each loader starts its coroutine in viewModelScope on Dispatchers.Main. The work is
     * cancelled when the ViewModel is cleared, and LiveData can be set with value rather than
     * postValue.
     */
    private fun loadFoundProduct(orderId: String, productId: String) {
        viewModelScope.launch(Dispatchers.Main) { loadFoundProductCoroutine(orderId, productId) }
    }

    private fun loadReplacedOfFoundProduct(orderId: String, productId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadReplacedOfFoundProductCoroutine(orderId, productId)
        }
    }

    private fun loadCustomProduct(params: ItemViewParams) {
        viewModelScope.launch(Dispatchers.Main) {
            loadCustomProductCoroutine(params)
        }
    }

    private fun loadProductFromAlternative(params: ItemViewParams) {
        viewModelScope.launch(Dispatchers.Main) { loadProductFromAlternativeCoroutine(params) }
    }

    private fun loadStandByProduct(orderId: String, productId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadStandByProductCoroutine(orderId, productId)
        }
    }

    /**
     * The item is set first so later quantity updates can read its unit type. The barcode is then
     * prefilled from scannedBarcode. The OnDataLoaded state is kept in loadedState so
     * showMainContent can restore it.
     */
    internal fun setOnItemLoadedSuccess(item: Item, hasBarcode: Boolean) {
        setItem(item)
        barCode = item.scannedBarcode
        setState(ItemFieldsScreenState.OnDataLoaded(item, hasBarcode).also { loadedState = it })
    }

    /**
     * Stays null until the first successful load, so showMainContent does nothing before that.
     */
    private var loadedState: ItemFieldsScreenState.OnDataLoaded? = null

    /** Puts the loaded item's pages back after a failed save. */
    internal fun showMainContent() = loadedState?.let { setState(it) }

    fun setItem(item: Item) {
        _item.value = item
    }

    /**
     * Picks one save path from pickingAction and addAsPartialAlternative; the first true flag
     * wins. For example, FOUND_PRODUCT with addAsPartialAlternative true makes isFoundProduct
     * false and isPartialAsAlternative true, which leads to saveItemAsPartial.
     * STAND_BY_ITEM_ACTION reuses saveProductFound. A null or unmatched action starts no save, yet
     * currentState is left at STATE_SAVING.
     */
    private fun onAllItemsSet() {
        currentState = STATE_SAVING

        val isStandByItem = pickingAction == PickingAction.STAND_BY_ITEM_ACTION
        val isStandByReplacement = pickingAction == PickingAction.STAND_BY_REPLACEMENT_ITEM_ACTION
        val isFoundProduct =
            pickingAction == PickingAction.FOUND_PRODUCT && !addAsPartialAlternative
        val isCustomProductFound = pickingAction == PickingAction.CUSTOM_PRODUCT_ACTION ||
                pickingAction == PickingAction.FOUND_PRODUCT_BY_SCANNED_BARCODE ||
                pickingAction == PickingAction.FOUND_PRODUCT_BY_MANUAL_BARCODE
        val isAlternativeProduct = pickingAction == PickingAction.ALTERNATIVE_PRODUCT_ACTION ||
                pickingAction == PickingAction.ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE ||
                pickingAction == PickingAction.ALTERNATIVE_CUSTOM_PRODUCT_ACTION
        val isEditedAlternative =
            pickingAction == PickingAction.ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION ||
                    pickingAction == PickingAction.ALTERNATIVE_BY_CUSTOMER_PRODUCT_EDITION
        val isPartialAsAlternative =
            pickingAction == PickingAction.FOUND_PRODUCT && addAsPartialAlternative

        if (isFoundProduct) {
            saveProductFound()
        } else if (isCustomProductFound) {
            saveCustomProductFound()
        } else if (isAlternativeProduct) {
            saveAlternativeProduct()
        } else if (isEditedAlternative) {
            saveEditedAlternativeProduct()
        } else if (isPartialAsAlternative) {
            saveItemAsPartial()
        } else if (isStandByItem) {
            saveProductFound()
        } else if (isStandByReplacement) {
            saveReplacementProductFound()
        }
    }

    /**
     * Like the loaders, each save launcher runs its coroutine in viewModelScope on
     * Dispatchers.Main. Any of them can be launched again by a retry.
     */
    private fun saveProductFound() {
        viewModelScope.launch(Dispatchers.Main) { saveProductFoundCoroutine() }
    }

    private fun saveCustomProductFound() {
        viewModelScope.launch(Dispatchers.Main) { saveCustomProductFoundCoroutine() }
    }

    private fun saveAlternativeProduct() {
        viewModelScope.launch(Dispatchers.Main) { saveAlternativeProductCoroutine() }
    }

    private fun saveEditedAlternativeProduct() {
        viewModelScope.launch(Dispatchers.Main) { saveEditedAlternativeProductCoroutine() }
    }

    private fun saveItemAsPartial() {
        viewModelScope.launch(Dispatchers.Main) { saveItemAsPartialCoroutine() }
    }

    private fun saveReplacementProductFound() {
        viewModelScope.launch(Dispatchers.Main) { saveReplacementProductFoundCoroutine() }
    }

    /**
     * The last argument is true only for FOUND_PRODUCT_BY_SCANNED_BARCODE. A manual barcode or a
     * plain found product reports false.
     */
    internal fun trackAddProductEvent() {
        tracker.trackAddProductEvent(
            orderUuid,
            productId,
            flowStatus?.name,
            pickingAction == PickingAction.FOUND_PRODUCT_BY_SCANNED_BARCODE
        )
    }

    /**
     * The restriction flag is sent as capitalized text, "True" when saleRestriction has non-blank
     * text and "False" otherwise. The raw restriction follows it.
     */
    internal fun trackAddCustomProductEvent() {
        tracker.trackAddCustomProductEvent(
            orderUuid,
            item.value?.branchProduct?.name,
            flowStatus?.name,
            units.value.toString(),
            item.value?.branchProduct?.buyUnit?.displayName,
            (!item.value?.saleRestriction.isNullOrBlank()).toString().capitalize(),
            item.value?.saleRestriction
        )
    }

    /**
     * Runs on every barcode update, before the screen moves to the next page.
     */
    private fun trackAddBarcodeEvent() {
        tracker.trackAddBarcodeEvent(
            orderUuid,
            productId,
            isBarcodeScanned
        )
    }

    /**
     * Sends only the order UUID and the productId field. The loaded item is not consulted.
     */
    internal fun trackMarkProductFoundEvent() {
        tracker.trackMarkProductFoundEvent(orderUuid, productId)
    }

    /**
     * Unlike the other events, the product id comes from the loaded item's itemId rather than from
     * the productId field. The scanned flag is true only for
     * ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE.
     */
    internal fun trackAddAlternativeEvent() {
        tracker.trackAddAlternativeEvent(
            orderUuid,
            item.value?.itemId?.productId.toString(),
            pickingAction == PickingAction.ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE,
            item.value?.itemId?.alternativeId
        )
    }

    /**
     * Sends the same fields, in the same order, as trackAddCustomProductEvent, with the same units
     * text and restriction flag, but through the custom alternative event.
     */
    internal fun trackAddCustomAlternativeEvent() {
        tracker.trackAddCustomAlternativeEvent(
            orderUuid,
            item.value?.branchProduct?.name,
            flowStatus?.name,
            units.value.toString(),
            item.value?.branchProduct?.buyUnit?.displayName,
            (!item.value?.saleRestriction.isNullOrBlank()).toString().capitalize(),
            item.value?.saleRestriction
        )
    }
}
