/*
 * Drives the quantity entry screen for one picking item. It turns screen events into unit and
 * measure counters, checks them against the requested amounts, and publishes the results through
 * LiveData and screen state. Setup loads the item, picks one of three unit types and, once a
 * requester name is known, emits QuantityDataLoaded. Done runs a chain from the field checks
 * through the domain validators to either a dialog or a success state, and each dialog answer
 * re-enters the chain at the matching step. Mutable counters such as unitsFound and measureFound
 * are shared by every step, and confirmed values are sent to the tracker.
 */
package com.evtenix.shopper.android.picking.itemfields.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.picking.itemfields.models.BuyUnitView
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsQuantityScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsQuantityScreenState
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.itemfields.models.RequesterLabelView
import com.evtenix.shopper.android.picking.itemfields.models.dialogs.MeasurableEquivalentQuantityExceededDialogModel
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.utils.isNotNullAndBlank
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.isProductCreatedByShopper
import com.evtenix.shopper.domain.picking.usecase.MakItemAsPendingUseCase
import com.evtenix.shopper.domain.product.quantity.CountableExceededValidator
import com.evtenix.shopper.domain.product.quantity.Failure
import com.evtenix.shopper.domain.product.quantity.MeasurableEquivalentQuantityExceededValidator
import com.evtenix.shopper.domain.product.quantity.MeasurableQuantityExceededValidator
import com.evtenix.shopper.domain.product.quantity.Success
import com.evtenix.shopper.logic.usecase.order.GetCustomerNamebyOrderUuidUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every validator and use case comes in through the constructor. Only viewModelValidator has a
 * default, which is the QuantityAndMeasureViewValidators object itself.
 */
class ItemFieldsQuantityViewModel(
    private val viewModelValidator : QuantityAndMeasureViewValidators = QuantityAndMeasureViewValidators,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getCustomerNameByOrderUuidUseCase: GetCustomerNamebyOrderUuidUseCase,
    private val countableExceededValidator: CountableExceededValidator,
    private val measurableQuantityExceededValidator: MeasurableQuantityExceededValidator,
    private val measurableEquivalentQuantityExceededValidator: MeasurableEquivalentQuantityExceededValidator,
    private val markItemsAsPendingUseCase: MakItemAsPendingUseCase,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val tracker: Tracker
) : BaseViewModel<ItemFieldsQuantityScreenEvent, ItemFieldsQuantityScreenState>() {

    companion object {
        /**
         * Lower bound for both counters. A units count or a measure equal to this value counts as
         * missing in isMeasureInvalid and isUnitInvalid, and the reduce button never goes below
         * it.
         */
        const val MIN_PRODUCT_QUANTITY = 0
    }

    /**
     * Set only when InitQuantityScreen carries a value. The tracking helpers use it as the order
     * id, while the pending use case and the name lookup use orderId.
     */
    var orderUUID: String? = null
    var pickingAction: PickingAction? = null
    var flowStatus : FlowStatuses? = null
    /**
     * Baseline for the units tracking event. It is loaded in initQuantity and reset to the
     * confirmed count in onSuccess, so the next tracked change starts from the last accepted
     * value.
     */
    var initialUnitsFound = 0
    var unitsFound = 0
    var expectedUnits = 0
    /**
     * Same baseline role as initialUnitsFound, but for the measure.
     */
    var initialMeasureFound = 0f
    var measureFound = 0f
    var measureExpected = 0f
    /**
     * Holds 0, 1 or 2 from QuantityAndMeasureViewValidators.getProductUnitType and selects the
     * branch in almost every method below.
     */
    var productUnitType = 0
    /**
     * Assigned only in initQuantity. Any event that reaches the tracking helpers or validate
     * before InitQuantityScreen throws UninitializedPropertyAccessException.
     */
    lateinit var item: Item
    /**
     * Stays empty if InitQuantityScreen has no orderId. It is passed as is to the UUID lookup and
     * to the pending use case.
     */
    var orderId: String = ""
    var requesterName = ""
    /**
     * Stays 0f unless the item has a branch product. A missing rate on that product falls back to
     * 1f. The rate is used only by the type 2 equivalence check.
     */
    private var unitConversionRate = 0f
    /**
     * Turns true once the pending use case succeeds. It is never reset to false here.
     */
    private val _onProductSetAsPending = MutableLiveData(false)
    private val _unitField = MutableLiveData<Int>()
    private val _statusLabel = MutableLiveData<Int>()
    /**
     * Carries the index of the field that should take focus next. Both writers in this class send
     * 1, which moves focus to the measure field.
     */
    private val _currentField = MutableLiveData<SingleValue<Int>>()
    private val _showSetPendingDialog = MutableLiveData(SingleValue(false))
    private val _showPartialDialog = MutableLiveData(SingleValue(false))
    private val _showExceededDialog = MutableLiveData(SingleValue(false))
    private val _showAlertSecondaryQuantityExceeded = MutableLiveData<SingleValue<MeasurableEquivalentQuantityExceededDialogModel>>()
    private val _unitsError = MutableLiveData(SingleValue(false))
    private val _measureError = MutableLiveData(SingleValue(false))


    val onProductSetAsPending: LiveData<Boolean>
        get() = _onProductSetAsPending
    val unitField: LiveData<Int>
        get() = _unitField
    val statusLabel: LiveData<Int>
        get() = _statusLabel
    val currentField: LiveData<SingleValue<Int>>
        get() = _currentField
    val showSetPendingDialog: LiveData<SingleValue<Boolean>>
        get() = _showSetPendingDialog
    val showPartialDialog: LiveData<SingleValue<Boolean>>
        get() = _showPartialDialog
    val showExceededDialog: LiveData<SingleValue<Boolean>>
        get() = _showExceededDialog
    val showAlertSecondaryQuantityExceeded: LiveData<SingleValue<MeasurableEquivalentQuantityExceededDialogModel>>
        get() = _showAlertSecondaryQuantityExceeded
    val unitsError: LiveData<SingleValue<Boolean>>
        get() = _unitsError
    val measureError: LiveData<SingleValue<Boolean>>
        get() = _measureError

    /**
     * Single entry point for the screen. Counter events update state and refresh the status label,
     * Done starts validation, and each dialog answer records its choice before either resuming the
     * flow or stopping it.
     */
    override fun manageEvent(event: ItemFieldsQuantityScreenEvent) {
        when (event) {
            is ItemFieldsQuantityScreenEvent.InitQuantityScreen -> {
                // A null uuid or id keeps the earlier value instead of clearing it.
                event.orderUuid?.let { uuid ->
                    orderUUID = uuid
                }
                event.orderId?.let { id ->
                    orderId = id
                }
                pickingAction = event.pickingAction
                flowStatus = event.flowStatus
                // Must run last, because initQuantity and configureScreen read pickingAction and
                // flowStatus.
                initQuantity(event.item)
            }
            is ItemFieldsQuantityScreenEvent.OnAddButtonClicked -> {
                // There is no upper bound here. Going over expectedUnits is caught later by the
                // exceeded validator and its dialog.
                unitsFound += 1
                _unitsError.value = SingleValue(false)
                onValueChanged()
            }
            is ItemFieldsQuantityScreenEvent.OnReduceButtonClicked -> {
                // Clamps at zero. For example, 3 becomes 2, and 0 stays 0.
                unitsFound = if (unitsFound > MIN_PRODUCT_QUANTITY)
                    unitsFound - 1
                else MIN_PRODUCT_QUANTITY
                _unitsError.value = SingleValue(false)
                onValueChanged()
            }
            is ItemFieldsQuantityScreenEvent.OnQuantityDoneButtonClicked -> {
                onDone(event.currentField)
            }
            is ItemFieldsQuantityScreenEvent.OnMeasureTyping -> {
                // The typed value is taken as is. A zero measure is rejected only when Done is
                // pressed.
                measureFound = event.meassure
                _measureError.value = SingleValue(false)
                onValueChanged()
            }
            is ItemFieldsQuantityScreenEvent.OnEnterLaterClicked -> {
                _showSetPendingDialog.value = SingleValue(true)
            }
            is ItemFieldsQuantityScreenEvent.OnLaterDialogOkClicked -> {
                trackEnterLater(true)
                setProductAsPending()
            }
            is ItemFieldsQuantityScreenEvent.OnLaterDialogCancelClicked -> {
                trackEnterLater(false)
            }
            is ItemFieldsQuantityScreenEvent.OnConfirmUnitsAlertDialogClicked -> {
                trackExceededQuantityWarning(true)
                // Confirming the exceeded warning skips the first validator but still goes through
                // onFirstUnitValid. For type 2, that means the unit-to-measure equivalence check
                // still runs.
                onFirstUnitValid()
            }
            is ItemFieldsQuantityScreenEvent.OnCancelUnitsAlertDialogClicked -> {
                trackExceededQuantityWarning(false)
            }
            is ItemFieldsQuantityScreenEvent.OnSkipMeasureAlertDialog -> {
                trackPotentialDifferenceWarning(true)
                // Accepts the current values without the partial flag.
                onSuccess(false, false)
            }
            is ItemFieldsQuantityScreenEvent.OnAddPartialAlertDialogClicked -> {
                trackPartialQuantityWarning(true)
                // The only path that sets addAsPartialAlternative to true.
                onSuccess(false,true)
            }
            is ItemFieldsQuantityScreenEvent.OnCancelPartialAlertDialogClicked -> {
                trackPartialQuantityWarning(false)
            }
            ItemFieldsQuantityScreenEvent.OnReEnterMeasureAlertDialog -> {
                trackPotentialDifferenceWarning(false)
                // Sends the user back to the measure field instead of finishing.
                _currentField.value = SingleValue(1)
            }
        }
    }

    /**
     * For the four listed actions, the item is stored as pending through the use case. The null
     * third argument is passed as shown. Any other action, or no action, skips the use case and
     * emits a success state with isPendingInfo true, which also skips the input tracking in
     * onSuccess.
     */
    private fun setProductAsPending() {
        val isStandByAction = (pickingAction == PickingAction.FOUND_PRODUCT)
        val shouldUPDStatus =
            pickingAction == PickingAction.CUSTOM_PRODUCT_ACTION
                    || pickingAction == PickingAction.FOUND_PRODUCT_BY_SCANNED_BARCODE
                    || pickingAction == PickingAction.FOUND_PRODUCT_BY_MANUAL_BARCODE
        if (isStandByAction || shouldUPDStatus) {
            viewModelScope.launch(Dispatchers.Main) {
                markItemsAsPendingUseCase.execute(
                    MakItemAsPendingUseCase.Params(orderId, item, null)
                ).fold(
                    { failure ->
                        firebaseCrashlytics.log(failure.error.message ?: "error in markItemsAsPendingUseCase")
                    },
                    {
                        _onProductSetAsPending.value = true
                    }
                )
            }
        } else {
            onSuccess(true,false)
        }

    }

    /**
     * Loads the counters for the unit type. If the item has no branch product, nothing is loaded
     * and configureScreen is never reached, so no QuantityDataLoaded state is emitted.
     */
    private fun initQuantity(item: Item) {
        this.item = item
        productUnitType = QuantityAndMeasureViewValidators.getProductUnitType(item)
        item.branchProduct?.let { branchProduct ->
            unitConversionRate = branchProduct.unitConversionRate ?: 1f
            when (productUnitType) {
                // countable units only
                0 -> {
                    unitsFound = item.quantityFound.toInt()
                    initialUnitsFound = item.quantityFound.toInt()
                    expectedUnits = item.quantity.toInt()
                    initialMeasureFound = 0.0f
                    measureFound = 0.0f
                    measureExpected = 0.0f
                }
                // measure only
                1 -> {
                    initialUnitsFound = 0
                    unitsFound = 0
                    expectedUnits = 0
                    initialMeasureFound = item.quantityFound
                    measureFound = item.quantityFound
                    measureExpected = item.quantity.toFloat()
                }
                // units together with their measure
                2 -> {
                    // In this type, the units baseline comes from quantityFound, while the
                    // editable count and the target come from userQuantityFound and userQuantity.
                    // The measure still uses quantity and quantityFound.
                    initialUnitsFound = item.quantityFound.toInt()
                    unitsFound = item.userQuantityFound.toInt()
                    expectedUnits = item.userQuantity.toInt()
                    initialMeasureFound = item.quantityFound
                    measureFound = item.quantityFound
                    measureExpected = item.quantity.toFloat()
                }
            }
            // Which branch runs depends on the isNotNullAndBlank extension's check of
            // requesterName. One branch configures the screen at once; the other first fetches the
            // name in getClientName.
            requesterName.isNotNullAndBlank(
                block = {
                    configureScreen(item)
                },
                elseBlock = {
                    getClientName(item)
                }
            )
        }
    }


    /**
     * Resolves the order UUID from orderId and then the customer name. A missing name becomes an
     * empty string, which is logged but still shown. The screen is configured afterwards either
     * way.
     */
    private fun getClientName(item: Item) {
        viewModelScope.launch {
            val uuid = getOrderUUIDUseCase.execute(orderId)
            requesterName =
                getCustomerNameByOrderUuidUseCase.execute(uuid) ?: ""
            if (requesterName.isBlank()) {
                firebaseCrashlytics.log("Invalid requester name")
            }
            configureScreen(item)
        }
    }

    /**
     * Builds the QuantityDataLoaded state from the current counters. Because it can run after the
     * asynchronous name lookup, it reads whatever values the fields hold at that moment.
     */
    private fun configureScreen(item: Item) {
        productUnitType = QuantityAndMeasureViewValidators.getProductUnitType(item)
        item.branchProduct?.let { branchProduct ->
            val productDetailInfo =
                ProductDetailInfo(
                    name = branchProduct.name,
                    description = branchProduct.`package`,
                    image = branchProduct.imgUrl
                )

            // The requested amount is shown in the field that matches the type. For example, type
            // 1 with measureExpected 1.5f gives "1.5", and type 0 or 2 with expectedUnits 4 gives
            // "4". A zero target gives null, which also hides the requester label.
            val expected = if (1 == productUnitType) {
                if (measureExpected > MIN_PRODUCT_QUANTITY) measureExpected.toString() else null
            } else {
                if (expectedUnits > MIN_PRODUCT_QUANTITY) expectedUnits.toString() else null
            }

            val requesterLabel =
                if (Requester.CUSTOMER.name == item.requester && item.userBuyUnit != null && expected != null)
                    RequesterLabelView(
                        name = requesterName,
                        units = expected,
                        buyUnitView = BuyUnitView(
                            fullName = item.userBuyUnit!!.displayName,
                            shortName = item.userBuyUnit!!.shortName
                        )
                    ) else null

            val buyUnitView = branchProduct.buyUnit.let { supportedUnit ->
                BuyUnitView(
                    fullName = supportedUnit.displayName,
                    shortName = supportedUnit.shortName
                )
            }
            // Must match the calculation in onValueChanged so the initial status agrees with the
            // live status label.
            val productQuantityStatus = if (1 == productUnitType)
                viewModelValidator.getMeasurableQuantityMode(
                    measureFound,
                    measureExpected
                )
            else viewModelValidator.getQuantityMode(unitsFound, expectedUnits)

            // True only for types 1 and 2, and only when the action is neither of the two stand-by
            // actions.
            val isFoundLabelVisible =
                if(
                    PickingAction.STAND_BY_ITEM_ACTION != pickingAction
                    && PickingAction.STAND_BY_REPLACEMENT_ITEM_ACTION != pickingAction
                    && productUnitType != 0) {
                    true
                } else {
                    false
                }

            setState(
                ItemFieldsQuantityScreenState.QuantityDataLoaded(
                    details = productDetailInfo,
                    unit = unitsFound,
                    quantity = measureFound,
                    requester = requesterLabel,
                    buyUnit = buyUnitView,
                    requestedQuantity = expected,
                    quantityMode = productQuantityStatus,
                    productUnitType = productUnitType,
                    showEnterLaterLabel = isFoundLabelVisible
                )
            )
        }
    }

    /**
     * Recomputes the status label after each counter change, using the measure for type 1 and the
     * units for the other types. It also echoes unitsFound back to the units field, so a clamped
     * reduce shows 0.
     */
    private fun onValueChanged() {
        _statusLabel.value =
            if (1 == productUnitType)
                viewModelValidator.getMeasurableQuantityMode(
                    measureFound,
                    measureExpected
                )
            else
                viewModelValidator.getQuantityMode(unitsFound, expectedUnits)

        _unitField.value = unitsFound
    }

    /**
     * Done on field 0 with a zero measure, for types 1 and 2, moves focus to the measure field
     * instead of validating. Any other case goes to full validation.
     */
    private fun onDone(currentField: Int) {
        if (currentField == 0 && isMeasureInvalid()) {
            _currentField.value = SingleValue(1)
        } else {
            validate()
        }
    }

    private fun isMeasureInvalid() =
        (1 == productUnitType || 2 == productUnitType) && measureFound == MIN_PRODUCT_QUANTITY.toFloat()

    private fun isUnitInvalid() =
        (0 == productUnitType || 2 == productUnitType) && unitsFound == MIN_PRODUCT_QUANTITY

    /**
     * Publishes both error flags first. Quantity validation continues only when neither field is
     * missing.
     */
    private fun validate() {
        _measureError.value = SingleValue(isMeasureInvalid())
        _unitsError.value = SingleValue(isUnitInvalid())
        if (!isMeasureInvalid() && !isUnitInvalid()) {

            // After initQuantity, type 0 leaves measureExpected at 0f and type 1 leaves
            // expectedUnits at 0. So a shopper-created item of either type always succeeds here
            // without the exceeded checks. Type 2 skips the checks only when one of its targets is
            // zero.
            if (item.isProductCreatedByShopper() && (expectedUnits == 0 || measureExpected == 0f)) {
                onSuccess(isPendingInfo = false, addAsPartial = false)
            } else {
                validateQuantity()
            }
        }
    }

    /**
     * Picks the first validator by unit type. Type 2 and any other value use the countable check,
     * and type 1 uses the measurable one with both values widened to Double. The result is passed
     * to evaluateResult.
     */
    private fun validateQuantity() {
        viewModelScope.launch(Dispatchers.Main) {
            when (productUnitType) {
                0 -> {
                    countableExceededValidator.execute(
                        unitsFound, expectedUnits
                    )
                }
                1 -> {
                    measurableQuantityExceededValidator.execute(measureFound.toDouble(), measureExpected.toDouble())
                }
                2 -> {
                    countableExceededValidator.execute(
                        unitsFound, expectedUnits
                    )
                }
                else -> countableExceededValidator.execute(
                    unitsFound, expectedUnits
                )
            }.also {
                evaluateResult(it)
            }
        }
    }

    /**
     * Type 2 only: checks the units against the measure using unitConversionRate. A failure goes
     * through evaluateError, and a pass finishes without the partial flag.
     */
    private fun secondValidationForDisplayBuyUnit() {
        viewModelScope.launch(Dispatchers.Main) {
            measurableEquivalentQuantityExceededValidator.execute(
                countableQuantity = unitsFound,
                measurableQuantity = measureFound.toDouble(),
                unitConversionRate = unitConversionRate.toDouble()
            ).fold(
                { failure ->
                    evaluateError(failure)
                },
                {
                    onSuccess(false,false)
                }
            )
        }
    }

    private fun evaluateResult(result: Either<Failure, Success>) {
        result.fold(
            { failure ->
                evaluateError(failure)
            },
            {
                onFirstUnitValid()
            }
        )
    }

    /**
     * The shared step after the first check passes or the exceeded warning is confirmed. Only type
     * 2 needs the extra equivalence check.
     */
    private fun onFirstUnitValid(){
        when(productUnitType){
            2 -> secondValidationForDisplayBuyUnit()
            else -> onSuccess(false,false)
        }

    }

    /**
     * Maps each failure to its dialog. The user's answer then arrives as a new event in
     * manageEvent.
     */
    private fun evaluateError(error: Failure) {
        when (error) {
            is Failure.CountableQuantityExceeded ,
            is Failure.MeasurableQuantityExceeded -> {
                _showExceededDialog.value = SingleValue(true)
            }
            is Failure.MeasurableQuantityPartial ,
            is Failure.CountableQuantityPartial -> {
                // During checkout, a partial quantity is accepted right away as a plain success,
                // with no dialog and no partial flag.
                if(flowStatus != FlowStatuses.CHECKOUT)
                    _showPartialDialog.value = SingleValue(true)
                else
                    onSuccess(false,false)
            }
            is Failure.MeasurableEquivalentQuantityExceeded -> {
                // With no branch product or buy unit, no dialog is shown and the flow stops
                // silently.
                item.branchProduct
                    ?.buyUnit
                    ?.also { buyUnit ->
                        _showAlertSecondaryQuantityExceeded.value = SingleValue(
                            MeasurableEquivalentQuantityExceededDialogModel(
                                showDialog = true,
                                measureFound = measureFound,
                                supportedUnitModel = buyUnit.let { SupportedUnitModel.from(it) }
                            )
                        )
                    }
            }
        }
    }

    /**
     * Final step of every accepting path. Tracking runs before the baselines are overwritten, so
     * each event still holds the old value next to the new one.
     */
    private fun onSuccess(isPendingInfo: Boolean, addAsPartial:Boolean) {
        if (!isPendingInfo) {
            when (productUnitType) {
                0 -> trackInputUnits()
                1 -> trackInputWeight()
                2 -> {
                    trackInputUnits()
                    trackInputWeight()
                }
            }
        }
        // After this, a later success on the same screen tracks only the change from this
        // confirmed value.
        initialUnitsFound = unitsFound
        initialMeasureFound = measureFound
        setState(
            ItemFieldsQuantityScreenState.ItemQuantitySetSuccess(
                units = initialUnitsFound,
                measure = initialMeasureFound,
                isPendingInfo = isPendingInfo,
                addAsPartialAlternative = addAsPartial
            )
        )
    }

    private fun trackPartialQuantityWarning(confirm: Boolean) {
        // Each tracking helper builds its event from the item's product id and orderUUID through
        // Utils.multiLet. The boolean becomes the "Confirm" or "Cancel" label.
        Utils.multiLet(item.itemId?.productId?.toString(), orderUUID)
        { productId, orderUuid ->
            tracker.trackDisplayPartialQuantityWarningEvent(
                orderId = orderUuid,
                productId = productId,
                selectedAction = if(confirm) "Confirm" else "Cancel"
            )
        }
    }

    private fun trackExceededQuantityWarning(confirm: Boolean) {
        Utils.multiLet(item.itemId?.productId?.toString(), orderUUID)
        { productId, orderUuid ->
            tracker.trackDisplayExceededQuantityWarningEvent(
                orderId = orderUuid,
                productId = productId,
                selectedAction = if(confirm) "Confirm" else "Cancel"
            )
        }
    }

    private fun trackPotentialDifferenceWarning(confirm: Boolean) {
        Utils.multiLet(item.itemId?.productId?.toString(), orderUUID)
        { productId, orderUuid ->
            tracker.trackDisplayPotentialDifferenceWarning(
                orderId = orderUuid,
                productId = productId,
                selectedAction = if(confirm) "Confirm" else "Cancel"
            )
        }
    }

    /**
     * Sends the units baseline and the current count as strings. For example, a baseline of 2 and
     * a count of 5 send "2" and "5".
     */
    private fun trackInputUnits() {
        Utils.multiLet(item.itemId?.productId?.toString(), orderUUID)
        { productId, orderUuid ->
            tracker.trackInputQuantityEvent(
                orderId = orderUuid,
                productId = productId,
                initialQuantity = initialUnitsFound.toString(),
                finalQuantity = unitsFound.toString()
            )
        }
    }

    /**
     * Same pairing as trackInputUnits, but with the measures as Float strings, for example "0.0"
     * and "1.25".
     */
    private fun trackInputWeight() {
        Utils.multiLet(item.itemId?.productId?.toString(), orderUUID)
        { productId, orderUuid ->
            tracker.trackInputQuantityWeightEvent(
                orderId = orderUuid,
                productId = productId,
                initialWeight = initialMeasureFound.toString(),
                finalWeight = measureFound.toString()
            )
        }
    }

    /**
     * Called with true before setProductAsPending and with false when the pending dialog is
     * cancelled.
     */
    private fun trackEnterLater(leavePending: Boolean) {
        Utils.multiLet(item.itemId?.productId?.toString(), orderUUID)
        { productId, orderUuid ->
            tracker.trackMarkEnterQuantityLaterEvent(
                orderId = orderUuid,
                productId = productId,
                action = if(leavePending) "Leave pending" else "Cancel"
            )
        }
    }

}
