/*
 * The view model runs a price-entry screen for one picked item. An InitPriceScreen event stores
 * the order identifiers and the item, then loads the branch price, currency and starting price,
 * and emits PriceDataLoaded. Later events update the price or units, open dialogs through
 * SingleValue LiveData, or run validation. ValidatePrice compares the typed price with the branch
 * price: a failure opens the zero-amount or suspicious-price dialog, and success or a confirmed
 * warning emits ItemPricesSetSuccess. Most paths read the item, currency, branch price and
 * storeUnit that InitPriceScreen fills, so that event has to come before them.
 */
package com.evtenix.shopper.android.picking.itemfields.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.picking.itemfields.models.BuyUnitView
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsPriceScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsPriceScreenState
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.itemfields.models.dialogs.SuspiciousPriceDialogModel
import com.evtenix.shopper.android.picking.itemfields.models.dialogs.TotalPriceDialogModel
import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.utils.currencyHasFractionDigits
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.isCustomProduct
import com.evtenix.shopper.domain.product.price.InvalidBranchPrice
import com.evtenix.shopper.domain.product.price.QuantityZero
import com.evtenix.shopper.domain.product.price.SuspiciousPrice
import com.evtenix.shopper.domain.product.price.ValidatePrice
import com.evtenix.shopper.logic.usecase.order.GetDefaultCurrencyCodeUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemFieldsPriceViewModel(
    private val validatePrice: ValidatePrice,
    private val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase,
    private val customLogger: CustomLogger,
    private val tracker: Tracker
) : BaseViewModel<ItemFieldsPriceScreenEvent, ItemFieldsPriceScreenState>() {

    var orderUUID: String? = null
    private var item: Item? = null
    private var pickingAction: PickingAction? = null
    /**
     * Per-unit price: it starts from the item, is replaced by a typed value, or is derived from a
     * total divided by units.
     */
    var price: Double = 0.0
    /**
     * Defaults to one unit until SetUnits replaces it; validateTotalPrice divides by it only when
     * it is above zero.
     */
    var units: Float = 1F
    /**
     * Stays an empty string unless InitPriceScreen supplies an id; the currency fallback in
     * loadCurrencyFromOrder looks up the order by it.
     */
    private var orderId: String = ""
    var currency = ""
    /**
     * Reference price passed to ValidatePrice; it is 0.0 when the item has no branch price amount.
     */
    private var branchPrice = 0.0
    /**
     * Assigned only when the item has a branch product, so validateTotalPrice checks isInitialized
     * before reading it.
     */
    lateinit var storeUnit: BuyUnitView

    /**
     * Starts as a false SingleValue, and typing a total price resets it to false, which hides the
     * dialog again.
     */
    private val _zeroAmountDialog = MutableLiveData(SingleValue(false))
    val zeroAmountDialog: LiveData<SingleValue<Boolean>>
        get() = _zeroAmountDialog

    private val _suspiciousPriceDialog = MutableLiveData<SingleValue<SuspiciousPriceDialogModel>>()
    val suspiciousPriceDialog: LiveData<SingleValue<SuspiciousPriceDialogModel>>
        get() = _suspiciousPriceDialog
    private val _showTotalPriceButton = MutableLiveData<Boolean>()
    val showTotalPriceButton: LiveData<Boolean>
        get() = _showTotalPriceButton

    private val _totalPriceDialog = MutableLiveData<SingleValue<TotalPriceDialogModel>>()
    val totalPriceDialog: LiveData<SingleValue<TotalPriceDialogModel>>
        get() = _totalPriceDialog

    override fun manageEvent(event: ItemFieldsPriceScreenEvent) {
        when (event) {
            is ItemFieldsPriceScreenEvent.InitPriceScreen -> {
                // A null uuid or id keeps the earlier value. orderId is set before initScreen
                // because the currency fallback reads it.
                event.orderUuid?.let { uuid -> orderUUID = uuid }
                event.orderId?.let { id -> orderId = id }
                setItem(event.item)
                initScreen(event.item)
                pickingAction = event.pickingAction
            }
            is ItemFieldsPriceScreenEvent.OnDonePriceButtonClicked -> validatePrice()
            is ItemFieldsPriceScreenEvent.OnTotalPriceTyped -> {
                // Stores the typed value as the per-unit price as given, without dividing by
                // units.
                price = event.price
                _zeroAmountDialog.value = SingleValue(false)
            }
            is ItemFieldsPriceScreenEvent.OnTotalPriceButtonClicked -> onTotalPriceClicked()
            is ItemFieldsPriceScreenEvent.SetUnits -> {
                units = event.units
                // For example, 0 units hides the total-price button, while 0.5 shows it.
                _showTotalPriceButton.value = units > 0
            }
            is ItemFieldsPriceScreenEvent.OnTotalPriceOkClicked -> validateTotalPrice(event.price)
            is ItemFieldsPriceScreenEvent.OnConfirmSuspiciousPriceOkClicked -> {
                // Confirming the warning records the choice and accepts the current price without
                // validating it again.
                trackDisplayDifferentPriceWarning(true)
                onValidPrice()
            }
            is ItemFieldsPriceScreenEvent.OnCancelSuspiciousPriceClicked -> {
                trackDisplayDifferentPriceWarning(false)
            }
        }
    }

    /**
     * Prefers the branch price currency. A null or blank code falls back to the order's default,
     * and a null default throws IllegalStateException out of manageEvent.
     */
    fun loadCurrencyFromOrder(item: Item) {
        val currencyCode = item.branchProduct?.branchPriceAmount?.currencyCode
        if (!currencyCode.isNullOrBlank()) {
            currency = item.branchProduct?.branchPriceAmount?.currencyCode!!
        } else {
            currency = getDefaultCurrencyCodeUseCase.execute(orderId) ?:
                    throw IllegalStateException("No default currency code was retrieved from order with id $orderId")
        }
    }

    /**
     * Fallback chain: the shopper price, then the branch price, then 0.0 when neither has a value.
     */
    fun loadPriceFromProduct(item: Item) {
        price = item.shopperPriceAmount?.value
            ?: item.branchProduct?.branchPriceAmount?.value
                    ?: 0.0
    }

    fun setBranchPrice(item: Item) {
        this.branchPrice = item.branchProduct?.branchPriceAmount?.value ?: 0.0
    }

    fun setItem(item: Item) {
        this.item = item
    }

    private fun initScreen(item: Item) {
        // Branch price and currency are loaded before the price because PriceDataLoaded reads all
        // three. If the item has no branch product, no state is emitted and storeUnit stays
        // uninitialized, so validateTotalPrice then emits no state either.
        setBranchPrice(item)
        loadCurrencyFromOrder(item)
        loadPriceFromProduct(item)
        // The product detail, the branch price detail and storeUnit all come from the branch
        // product, so nothing is emitted without one.
        item.branchProduct?.let {
            storeUnit = BuyUnitView(
                it.buyUnit.displayName,
                it.buyUnit.shortName
            )
            // The fraction argument is 0 when currencyHasFractionDigits is true and 1 otherwise.
            // The last flag is true with the default units unless SetUnits set zero earlier.
            setState(
                ItemFieldsPriceScreenState.PriceDataLoaded(
                    ProductDetailInfo(it.name, it.`package`, it.imgUrl),
                    price,
                    currency,
                    if (currencyHasFractionDigits(currency)) 0 else 1,
                    storeUnit,
                    it.branchPriceAmount?.let { branchPriceAmountAmount ->
                        ProductBranchPriceDetail(
                            branchPriceAmountAmount.value!!,
                            branchPriceAmountAmount.currencyCode,
                            it.buyUnit.shortName
                        )
                    },
                    units > 0
                )
            )
        }
    }

    private fun validatePrice() {
        // Runs on the main dispatcher, so the results can be written with LiveData.value. fold
        // takes the failure branch first and the success branch second.
        viewModelScope.launch(Dispatchers.Main) {
            validatePrice.execute(price, branchPrice)
                .fold(
                    {
                        when (it) {
                            is QuantityZero -> _zeroAmountDialog.value = SingleValue(true)
                            is SuspiciousPrice -> {
                                _suspiciousPriceDialog.value =
                                    SingleValue(SuspiciousPriceDialogModel(branchPrice, price, currency))
                            }
                            is InvalidBranchPrice ->{
                                // An invalid branch price is accepted only for custom items;
                                // otherwise it is logged, no state is emitted and the screen stays
                                // as it is.
                                if (isCustomItem()){
                                    onValidPrice()
                                } else {
                                    customLogger.log(
                                        "Invalid scenario when validates if isSuspiciousPriceResult"
                                    )
                                }
                            }
                        }
                    },
                    { onValidPrice() }
                )
        }
    }

    /**
     * The dialog only learns whether the currency uses decimals; the typed total comes back
     * through OnTotalPriceOkClicked.
     */
    private fun onTotalPriceClicked() {
        _totalPriceDialog.value =
            SingleValue(
                TotalPriceDialogModel(
                    productHaveDecimals = currencyHasFractionDigits(currency)
                )
            )
    }

    private fun validateTotalPrice(totalPrice: Double) {
        // Example: a total of 12.0 over 4 units gives a price of 3.0. A zero total or zero units
        // keeps the old price, but it is still tracked and emitted.
        if (totalPrice > 0 && units > 0) {
            price = totalPrice / units
        }

        trackTotalPrice(totalPrice)

        // Without a store unit, the total price is tracked but no state is emitted.
        if (!::storeUnit.isInitialized) return

        setState(
            ItemFieldsPriceScreenState.TotalPriceLoaded(
                price = price,
                currency = currency,
                storeUnit = storeUnit
            )
        )
    }

    private fun trackTotalPrice(totalPrice: Double) {
        // Passes the product id as text and the order UUID to Utils.multiLet; the tracker call is
        // inside its block.
        Utils.multiLet(item?.itemId?.productId?.toString(), orderUUID)
        { _productId, _orderUUID ->
            tracker.trackInputTotalPrice(_orderUUID, _productId, totalPrice.toString())
        }
    }

    /**
     * Reached after a successful validation, a custom item's invalid branch price, or a confirmed
     * suspicious price.
     */
    private fun onValidPrice() {
        trackOnPriceSet()
        setState(ItemFieldsPriceScreenState.ItemPricesSetSuccess(price))
    }

    /**
     * Sends both the accepted price and the branch price as strings, so the event records the gap
     * between them.
     */
    private fun trackOnPriceSet() {
        Utils.multiLet(item?.itemId?.productId?.toString(), orderUUID)
        { _productId, _orderUUID ->
            tracker.trackInputPrice(
                _orderUUID,
                _productId,
                price.toString(),
                branchPrice.toString()
            )
        }
    }

    /**
     * True when isCustomProduct holds, or when any link of the chain to branchPriceAmount is null:
     * run returns false if an amount exists, and the elvis gives true when it does not. For
     * example, an item without a branch product counts as custom.
     */
    private fun isCustomItem(): Boolean {
        return (item?.let { item -> item.isCustomProduct() } ?: false
                || item?.branchProduct?.branchPriceAmount?.run { false } ?: true)
    }

    /**
     * Maps the choice to the labels "Confirm" or "Cancel" for the warning-display event.
     */
    private fun trackDisplayDifferentPriceWarning(confirm: Boolean) {
        Utils.multiLet(item?.itemId?.productId?.toString(), orderUUID)
        { _productId, _orderUUID ->
            tracker.trackDisplayDifferentPriceWarning(
                _orderUUID,
                _productId,
                if (confirm) "Confirm" else "Cancel"
            )
        }
    }
}
