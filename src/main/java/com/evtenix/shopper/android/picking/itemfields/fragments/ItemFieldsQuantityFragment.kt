/*
 * Runs the quantity-entry screen for one picked item. Depending on the product unit type, the user
 * enters a unit count with +/- buttons, a measured amount on a custom numeric keypad, or both. The
 * activity-scoped ItemFieldsViewModel's item is forwarded as InitQuantityScreen to the
 * fragment-scoped ItemFieldsQuantityViewModel. Its QuantityDataLoaded state fills and lays out the
 * fields, and every user action goes back as an ItemFieldsQuantityScreenEvent. When the quantity
 * view model reports ItemQuantitySetSuccess, the result is passed up to the shared view model as
 * OnUnitsAndMeasureUpdate. Local state (currentField, productUnitType) tells keypad callbacks and
 * the done action which field is active and which controls to show.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evtenix.library.customnumericpad.CancelKeyBoardListener
import com.evtenix.library.customnumericpad.DoneActionListener
import com.evtenix.library.customnumericpad.KeyPadEditText
import com.evtenix.library.customnumericpad.MeasureLimiterInputFilter
import com.evtenix.library.customnumericpad.NumericKeyPad
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.FragmentProductFieldsQuantityBinding
import com.evtenix.shopper.android.fragments.NewBaseFragment
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsViewModel
import com.evtenix.shopper.android.picking.itemfields.models.BuyUnitView
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsQuantityScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsQuantityScreenState
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.itemfields.models.RequesterLabelView
import com.evtenix.shopper.android.picking.itemfields.viewmodel.ItemFieldsQuantityViewModel
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.RepeatListener
import com.evtenix.shopper.android.utils.SpannableUtils
import com.evtenix.shopper.android.utils.disableCopyPaste
import com.evtenix.shopper.android.utils.getColorFromAttr
import com.evtenix.shopper.android.utils.isFragmentAlive
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormatSymbols

class ItemFieldsQuantityFragment :
    NewBaseFragment<FragmentProductFieldsQuantityBinding>() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity asking for this class
     * gets the same instance. It supplies the item and order identifiers and receives the final
     * units and measure.
     */
    private val sharedViewModel: ItemFieldsViewModel by activityViewModels {
        PickingViewModelFactory
    }
    /**
     * Scoped to this fragment alone; every screen event posted here goes to it, and its LiveData
     * below drive the screen.
     */
    private val viewModel: ItemFieldsQuantityViewModel by viewModels { PickingViewModelFactory }

    /**
     * Used both to format a loaded quantity for display and to turn typed measure text back into a
     * number, so both directions go through the same conversion.
     */
    private var measureFormatter = MeasureFormatter()
    /**
     * Which input was last active, PRODUCT_UNIT_FIELD or PRODUCT_MEASURE_FIELD. It is sent with
     * OnQuantityDoneButtonClicked so the view model knows which field the done action is for, and
     * it starts on the units field.
     */
    private var currentField = PRODUCT_UNIT_FIELD
    /**
     * Cached from the last QuantityDataLoaded state because setUnits and the keypad callbacks need
     * it outside that state. Until a state arrives it stays UNIT_WITHOUT_MEASURE.
     */
    private var productUnitType = UNIT_WITHOUT_MEASURE

    override fun initBindingLayout(inflater: LayoutInflater) =
        FragmentProductFieldsQuantityBinding.inflate(inflater)

    /**
     * Only wires views and listeners here; no values are shown until the view model emits
     * QuantityDataLoaded.
     */
    override fun configureViews() {
        initCounterButtons()
        initMeasureKeyBoard()
        initMeasureEditText()
        initUnitsEditText()
        initPartialButton()
        initDoneButton()
    }

    override fun observeViewModelChanges() {
        // Each emission of the shared item re-initialises the quantity view model with that item
        // and the order identifiers held on the shared view model. This includes the latest value
        // that LiveData replays when the view is recreated.
        sharedViewModel.item.observe(
            viewLifecycleOwner,
            {
                viewModel.postEvent(
                    ItemFieldsQuantityScreenEvent.InitQuantityScreen(
                        item = it,
                        orderUuid = sharedViewModel.orderUuid,
                        orderId = sharedViewModel.orderId,
                        productId = sharedViewModel.productId,
                        pickingAction = sharedViewModel.pickingAction,
                        flowStatus = sharedViewModel.flowStatus
                    )
                )
            }
        )

        viewModel.screenState.observe(
            viewLifecycleOwner,
            {
                when (it) {
                    is ItemFieldsQuantityScreenState.QuantityDataLoaded -> {
                        // productUnitType is stored before anything else because setUnits, reached
                        // through configureUnitsField, reads it. configurePendingButton sets the
                        // separator from showEnterLaterLabel, then configureLabel overwrites it
                        // from the label's visibility, so the label has the final say.
                        productUnitType = it.productUnitType
                        setProductView(it.details)
                        configureFields(it.productUnitType)
                        configureUnitsField(it.unit, it.requestedQuantity)
                        configureMeasureField(it.quantity, it.buyUnit, it.productUnitType)
                        configurePendingButton(it.showEnterLaterLabel)
                        configureRequesterLabel(it.requester)
                        configureLabel(it.quantityMode)
                        configureUnitsButton(it.productUnitType)
                    }
                    is ItemFieldsQuantityScreenState.ItemQuantitySetSuccess -> {
                        // The confirmed quantity leaves this screen only through the shared view
                        // model; the fragment keeps no copy of it.
                        sharedViewModel.postEvent(
                            ItemFieldsScreenEvent.OnUnitsAndMeasureUpdate(
                                units = it.units,
                                measure = it.measure,
                                isPendingInfo = it.isPendingInfo,
                                addAsPartialAlternative = it.addAsPartialAlternative
                            )
                        )
                    }
                }
            }
        )
        // Lets the view model change the quantity label after loading without sending a whole new
        // QuantityDataLoaded state.
        viewModel.statusLabel.observe(viewLifecycleOwner, { configureLabel(it) })
        // Counter changes from the add and reduce buttons come back here; setUnits rewrites the
        // text and may move focus to the units field.
        viewModel.unitField.observe(viewLifecycleOwner, { setUnits(it) })
        // Each dialog event is read through getContentIfNotHandled, and the dialog opens only when
        // the content is true; a false content does nothing.
        viewModel.showSetPendingDialog.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    showStandbyAlert()
                }
            }
        })
        viewModel.showPartialDialog.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    showAlertUserQuantityPartial()
                }
            }
        })
        viewModel.showExceededDialog.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    showAlertUserQuantityExceeded()
                }
            }
        })
        // Unlike the boolean dialog events, this one carries the found measure and the unit model
        // that fill the dialog text and buttons.
        viewModel.showAlertSecondaryQuantityExceeded.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                if (it.showDialog) {
                    showAlertSecondaryQuantityExceeded(it.measureFound, it.supportedUnitModel)
                }
            }
        })
        // True puts the error on the units field and moves focus there; false clears the error by
        // setting it to an empty string.
        viewModel.unitsError.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    showUnitsError()
                } else {
                    binding.unitsField.error = ""
                }
            }
        })
        viewModel.measureError.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    showMeasureError()
                } else {
                    binding.measureField.error = ""
                }
            }
        })
        // This value is not wrapped in an event. Every true value, including one replayed to a new
        // observer, sets RESULT_OK and finishes the hosting activity; false is ignored.
        viewModel.onProductSetAsPending.observe(
            viewLifecycleOwner,
            { onPending ->
                if (onPending) {
                    activity?.run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        )
        // Lets the view model move focus between the two fields; any value other than the two
        // field constants falls through the when and does nothing.
        viewModel.currentField.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let {
                when (it) {
                    PRODUCT_UNIT_FIELD -> setFocusOnUnitsField()
                    PRODUCT_MEASURE_FIELD -> setFocusOnMeasureField()
                }
            }
        })
    }

    /**
     * A null expectedQuantity leaves any earlier suffix in place. Otherwise the requested amount
     * becomes a suffix, so 12 shows as /12 after the typed units.
     */
    private fun configureUnitsField(unit: Int, expectedQuantity: String?) {
        with(binding) {
            setUnits(unit)
            expectedQuantity?.let { unitsField.suffixText = "/$it" }
        }
    }

    /**
     * Shows the +/- counter only where units apply. For UNIT_AND_MEASURE the buttons are hidden
     * while the keypad container is visible, and an unknown type leaves them as they are.
     */
    private fun configureUnitsButton(productUnitType: Int) {
        when (productUnitType) {
            UNIT_WITHOUT_MEASURE ->
                showOrHideUnitsButtons(true)
            MEASURE_WITHOUT_UNIT ->
                showOrHideUnitsButtons(false)
            UNIT_AND_MEASURE ->
                showOrHideUnitsButtons(binding.layoutKeypadContainer.visibility != View.VISIBLE)
        }
    }

    /**
     * The separator visibility set here is overwritten by configureLabel when both run from
     * QuantityDataLoaded.
     */
    private fun configurePendingButton(showEnterLaterLabel: Boolean) {
        with(binding) {
            laterQuantitySeparator.separator.visibility =
                if (showEnterLaterLabel) View.VISIBLE else View.GONE
            enterLaterButton.visibility = if (showEnterLaterLabel) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null requester hides the text. Otherwise the name, unit count and lowercased short
     * buy-unit name fill the REQUESTER_UNITS_DESCRIPTION template with bold parts.
     */
    private fun configureRequesterLabel(requester: RequesterLabelView?) {
        with(binding.requesterText) {
            requester?.let {
                text = SpannableUtils.getBoldTextSpannableBuilder(
                    requireContext(),
                    R.string.REQUESTER_UNITS_DESCRIPTION,
                    it.name,
                    it.units,
                    it.buyUnitView.shortName.toLowerCase()
                )
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Positions the fields only through margins, with a bottom margin of NO_DIMENSIONS (0) in
     * every case. Single-field types get activity_default_horizontal_margin on both sides. For
     * UNIT_AND_MEASURE the two facing edges use measure_fields_horizontal_margin and the outer
     * edges use the default margin. An unknown type changes nothing.
     */
    private fun configureFields(productUnitType: Int) {
        with(binding) {
            when (productUnitType) {
                UNIT_WITHOUT_MEASURE -> {
                    configureConstraintsOnSeparator(unitsField)
                    unitsField.layoutParams =
                        (unitsField.layoutParams as ViewGroup.MarginLayoutParams) .apply {
                            val horizontalMargin =
                                unitsField.resources.getDimensionPixelSize(R.dimen
                                    .activity_default_horizontal_margin)
                            val verticalMargin = unitsField.resources
                                .getDimensionPixelSize(R.dimen.default_margin)
                            setMargins(
                                horizontalMargin,
                                verticalMargin,
                                horizontalMargin,
                                NO_DIMENSIONS
                            )
                        }
                    unitsField.visibility = View.VISIBLE
                    measureField.visibility = View.GONE
                }
                MEASURE_WITHOUT_UNIT -> {
                    // The measure-only branch hides the units field but never touches its margins.
                    unitsField.visibility = View.GONE
                    measureField.layoutParams =
                        (measureField.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            val horizontalMargin =
                                measureField.resources.getDimensionPixelSize(R.dimen
                                    .activity_default_horizontal_margin)
                            val verticalMargin = measureField.resources
                                .getDimensionPixelSize(R.dimen.default_margin)
                            setMargins(
                                horizontalMargin,
                                verticalMargin,
                                horizontalMargin,
                                NO_DIMENSIONS)
                        }
                    measureField.visibility = View.VISIBLE
                }
                UNIT_AND_MEASURE -> {
                    // All three margins here are read inline rather than through locals, but they
                    // follow the same pattern as the measure field below, mirrored.
                    unitsField.layoutParams =
                        (unitsField.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            setMargins(
                                unitsField.resources.getDimensionPixelSize(R.dimen.activity_default_horizontal_margin),
                                unitsField.resources.getDimensionPixelSize(R.dimen.default_margin),
                                unitsField.resources.getDimensionPixelSize(R.dimen.measure_fields_horizontal_margin),
                                NO_DIMENSIONS
                            )
                        }
                    unitsField.visibility = View.VISIBLE
                    measureField.layoutParams =
                        (measureField.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            val horizontalMargin =
                                measureField.resources.getDimensionPixelSize(R.dimen.activity_default_horizontal_margin)
                            val verticalMargin =
                                measureField.resources.getDimensionPixelSize(R.dimen.default_margin)
                            setMargins(
                                measureField.resources.getDimensionPixelSize(R.dimen.measure_fields_horizontal_margin),
                                verticalMargin,
                                horizontalMargin,
                                NO_DIMENSIONS
                            )
                        }
                    measureField.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reads dimensions from the fragment's resources and gives the field the default horizontal
     * margin on both sides, the default top margin and no bottom margin. Reassigning layoutParams
     * makes the view request a new layout, which mutating the object alone would not.
     */
    private fun configureConstraintsOnSeparator(fields: TextInputLayout) {
        fields.layoutParams = (fields.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val horizontalMargin =
                resources.getDimensionPixelSize(R.dimen.activity_default_horizontal_margin)
            val verticalMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
            setMargins(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                NO_DIMENSIONS
            )
        }
    }

    /**
     * QUANTITY_MODE_NONE hides the label, and an unknown mode leaves it as it was. The separator
     * then follows the label's final visibility, so a hidden label also hides the separator.
     */
    private fun configureLabel(quantityMode: Int) {
        when (quantityMode) {
            QUANTITY_MODE_OK -> showOKQuantityLabel()
            QUANTITY_MODE_EXCEEDED -> showExceededQuantityLabel()
            QUANTITY_MODE_PARTIAL -> showPartialQuantityLabel()
            QUANTITY_MODE_NONE -> binding.quantityLabel.visibility = View.GONE
        }
        with(binding) {
            laterQuantitySeparator.separator.visibility =
                if (quantityLabel.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Focus moves to the units field only when the keypad container is hidden and the product has
     * units. A counter update therefore never pulls focus away from an open measure keypad.
     */
    private fun setUnits(unit: Int) {
        with(binding) {
            unitsEditText.setText(unit.toString())
            if (layoutKeypadContainer.visibility != View.VISIBLE) {
                if (productUnitType == UNIT_WITHOUT_MEASURE ||
                    UNIT_AND_MEASURE == productUnitType
                ) {
                    unitsField.requestFocus()
                }
            }
        }
    }

    /**
     * Setting the formatted text fires the measure TextWatcher, so loading a positive quantity
     * also posts OnMeasureTyping with the parsed value back to the view model.
     */
    private fun configureMeasureField(
        quantity: Float,
        buyUnit: BuyUnitView,
        productUnitType: Int
    ) {
        with(binding.measureField) {
            // The suffix is the lowercased short name (a short name KG shows as /kg). The hint is
            // the full unit name for measure-only products and the TOTAL_WEIGHT template with the
            // short name otherwise.
            suffixText = "/${buyUnit.shortName.toLowerCase()}"
            hint = when (productUnitType) {
                MEASURE_WITHOUT_UNIT -> buyUnit.fullName
                else -> getString(R.string.TOTAL_WEIGHT, buyUnit.shortName)
            }
            val measureEditText = binding.measureEditText
            // A zero or negative quantity leaves the text untouched, and only measure-only
            // products then get focus on the measure field.
            if (quantity.toDouble() > 0.0) {
                measureEditText.setText(
                    measureFormatter.formatMeasureQuantityByLocale(quantity.toDouble())
                )
            } else {
                if (productUnitType == MEASURE_WITHOUT_UNIT) {
                    measureEditText.requestFocus()
                }
            }
        }
    }

    /**
     * The keypad types into measureEditText and is added into layoutKeypadContainer, with decimal
     * input enabled. Both done and cancel restore the done button, and the +/- buttons only if the
     * units field is visible. Done also submits through onDone.
     */
    private fun initMeasureKeyBoard() {
        with(binding) {
            val keyPad = NumericKeyPad.Builder(requireContext(), layoutInflater, measureEditText)
                .doneActionListener(object : DoneActionListener {
                    override fun done() {
                        showOrHideUnitsButtons(unitsField.visibility == View.VISIBLE)
                        showOrHideDoneButton(true)
                        onDone()
                    }
                })
                .withCancelListener(object : CancelKeyBoardListener {

                    override fun onCancel() {
                        showOrHideUnitsButtons(unitsField.visibility == View.VISIBLE)
                        showOrHideDoneButton(true)
                    }
                })
                .withDecimalSeparator(true)
                .createKeyPad()
            layoutKeypadContainer.addView(keyPad)
        }
    }

    private fun initUnitsEditText() {
        with(binding.unitsEditText) {
            // The units field never opens the system keyboard, shows no cursor and refuses copy
            // and paste; its values come in through setUnits.
            showSoftInputOnFocus = false
            isCursorVisible = false
            disableCopyPaste()
            // Gaining focus is what marks the units field as current. This also happens when
            // setFocusOnUnitsField requests focus.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    currentField = PRODUCT_UNIT_FIELD
                }
            }
        }
    }

    private fun initMeasureEditText() {
        with(binding.measureEditText) {
            // Links the field to the container that holds the keypad built in initMeasureKeyBoard.
            setContainer(binding.layoutKeypadContainer)
            showSoftInputOnFocus = false
            setOnKeyBoardSelectedListener(object : KeyPadEditText.OnKeyBoardSelectedListener {

                // While the keypad is selected, done and +/- are hidden and the measure field
                // becomes current. Unselecting it or pressing back restores the controls for the
                // cached productUnitType.
                override fun onSelected() {
                    showOrHideUnitsButtons(false)
                    showOrHideDoneButton(false)
                    currentField = PRODUCT_MEASURE_FIELD
                }

                override fun onUnselected() {
                    configureUnitsButton(productUnitType)
                    showOrHideDoneButton(true)
                }
            })
            setOnKeyBackPressedListener(object : KeyPadEditText.OnKeyBackPressedListener {

                override fun onBack() {
                    configureUnitsButton(productUnitType)
                    showOrHideDoneButton(true)
                }
            })
            // A tap shows the keypad container directly and hides done and +/-, the same visible
            // state as setFocusOnMeasureField.
            setOnClickListener {
                binding.layoutKeypadContainer.visibility = View.VISIBLE
                showOrHideDoneButton(false)
                showOrHideUnitsButtons(false)
            }
            // The filter is built from the device locale's decimal separator and
            // MEASURE_DECIMAL_DIGITS. Assigning the array replaces any filters set on the view
            // beforehand.
            filters = arrayOf(
                MeasureLimiterInputFilter(
                    DecimalFormatSymbols.getInstance().decimalSeparator,
                    MEASURE_DECIMAL_DIGITS
                )
            )
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every change, typed or set in code, posts OnMeasureTyping. When the formatter
                // returns null for the text, 0F is posted instead, so the view model always gets a
                // number.
                override fun afterTextChanged(s: Editable?) {
                    val quantity = measureFormatter
                        .formatMeasureWithDecimalSeparator(s?.toString())?.toFloat()
                    if (quantity != null) {
                        viewModel.postEvent(ItemFieldsQuantityScreenEvent.OnMeasureTyping(quantity))
                    } else {
                        viewModel.postEvent(ItemFieldsQuantityScreenEvent.OnMeasureTyping(0F))
                    }
                }
            })
            disableCopyPaste()
        }
    }

    /**
     * Done is hidden while the measure keypad is in use and shown again whenever it closes.
     */
    internal fun showOrHideDoneButton(show: Boolean) {
        binding.doneButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Add and reduce are always shown or hidden together.
     */
    internal fun showOrHideUnitsButtons(show: Boolean) {
        binding.addButton.visibility = if (show) View.VISIBLE else View.GONE
        binding.reduceButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Each button gets a click listener and a RepeatListener touch listener, and both post the
     * same event. The RepeatListener takes INITIAL_DELAY_MS (400) and NORMAL_DELAY_MS (100).
     */
    private fun initCounterButtons() {
        with(binding) {
            addButton.setOnClickListener {
                viewModel.postEvent(
                    ItemFieldsQuantityScreenEvent.OnAddButtonClicked
                )
            }
            reduceButton.setOnClickListener {
                viewModel.postEvent(
                    ItemFieldsQuantityScreenEvent.OnReduceButtonClicked
                )
            }
            addButton.setOnTouchListener(
                RepeatListener(INITIAL_DELAY_MS, NORMAL_DELAY_MS) {
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnAddButtonClicked
                    )
                }
            )
            reduceButton.setOnTouchListener(
                RepeatListener(INITIAL_DELAY_MS, NORMAL_DELAY_MS) {
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnReduceButtonClicked
                    )
                }
            )
        }
    }

    /**
     * Each of the three label helpers sets a start icon and text and makes the label visible;
     * configureLabel then matches the separator to it.
     */
    private fun showExceededQuantityLabel() {
        val icon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_red_exclamation
        )
        binding.quantityLabel.text = getString(R.string.EXCEEDED_QUANTITY)
        binding.quantityLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        binding.quantityLabel.visibility = View.VISIBLE
    }

    private fun showPartialQuantityLabel() {
        val icon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_yellow_exclamation
        )
        binding.quantityLabel.text = getString(R.string.PARTIAL_QUANTITY)
        binding.quantityLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        binding.quantityLabel.visibility = View.VISIBLE
    }

    private fun showOKQuantityLabel() {
        val icon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_check_with_circle
        )
        binding.quantityLabel.text = getString(R.string.FOUND_QUANTITY)
        binding.quantityLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        binding.quantityLabel.visibility = View.VISIBLE
    }

    /**
     * A null description or image reaches the product row as an empty string.
     */
    private fun setProductView(details: ProductDetailInfo) {
        with(binding.productRow) {
            name = details.name
            info = details.description.orEmpty()
            image = details.image.orEmpty()
        }
    }

    private fun initPartialButton() {
        // Only posts OnEnterLaterClicked; any dialog or result that follows comes from the view
        // model's LiveData.
        binding.enterLaterButton.setOnClickListener {
            viewModel.postEvent(
                ItemFieldsQuantityScreenEvent.OnEnterLaterClicked
            )
        }
    }

    private fun initDoneButton() {
        binding.doneButton.setOnClickListener { onDone() }
    }

    /**
     * Shared by the done button and the keypad's done action. It sends currentField as it is at
     * call time, so whichever field last became active decides what the action is for.
     */
    internal fun onDone() {
        viewModel.postEvent(
            ItemFieldsQuantityScreenEvent.OnQuantityDoneButtonClicked(
                currentField
            )
        )
    }

    /**
     * Measure-editing state: the field is focused, the keypad container is shown, and done and +/-
     * are hidden.
     */
    private fun setFocusOnMeasureField() {
        binding.measureEditText.requestFocus()
        showOrHideDoneButton(false)
        showOrHideUnitsButtons(false)
        binding.layoutKeypadContainer.visibility = View.VISIBLE
    }

    /**
     * The opposite state: the keypad container closes and done and +/- come back. Focusing the
     * units field also sets currentField through its focus listener.
     */
    private fun setFocusOnUnitsField() {
        binding.unitsEditText.requestFocus()
        showOrHideDoneButton(true)
        showOrHideUnitsButtons(true)
        binding.layoutKeypadContainer.visibility = View.GONE
    }

    /**
     * Skipped when isFragmentAlive() is false. OK posts OnLaterDialogOkClicked and cancel posts
     * OnLaterDialogCancelClicked, leaving the outcome to the view model.
     */
    private fun showStandbyAlert() {
        if (isFragmentAlive()) {
            DialogUtils.Builder(activity)
                .title(getString(R.string.PENDING_INFO_ALERT_TITLE))
                .message(getString(R.string.PENDING_INFO_ALERT_MESSAGE))
                .positiveListener { _, _ ->
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnLaterDialogOkClicked
                    )
                }
                .negativeListener { _, _ ->
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnLaterDialogCancelClicked
                    )
                }
                .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.dialog_negative_option))
                .positiveText(getString(R.string.PENDING_INFO_OK))
                .negativeText(getString(R.string.CANCEL))
                .show()
        }
    }

    /**
     * The positive button posts OnAddPartialAlertDialogClicked and the negative one
     * OnCancelPartialAlertDialogClicked.
     */
    private fun showAlertUserQuantityPartial() {
        if (isFragmentAlive()) {
            DialogUtils.Builder(requireContext())
                .title(getString(R.string.ADD_PARTIAL_QUANTITY_DIALOG_TITLE))
                .message(getString(R.string.ADD_PARTIAL_QUANTITY_DIALOG_MESSAGE))
                .positiveListener { _, _ ->
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnAddPartialAlertDialogClicked
                    )
                }
                .negativeListener { _, _ ->
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnCancelPartialAlertDialogClicked
                    )
                }
                .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.dialog_negative_option))
                .positiveText(getString(R.string.ADD))
                .negativeText(getString(R.string.CANCEL))
                .show()
        }
    }

    /**
     * The confirm button posts OnConfirmUnitsAlertDialogClicked and cancel posts
     * OnCancelUnitsAlertDialogClicked.
     */
    private fun showAlertUserQuantityExceeded() {
        if (isFragmentAlive()) {
            DialogUtils.Builder(requireContext())
                .title(getString(R.string.EXCEEDED_QUANTITY_ALERT_TITLE))
                .message(getString(R.string.EXCEEDED_QUANTITY_ALERT_MESSAGE))
                .positiveListener { _, _ ->
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnConfirmUnitsAlertDialogClicked
                    )
                }
                .negativeListener { _, _ ->
                    viewModel.postEvent(
                        ItemFieldsQuantityScreenEvent.OnCancelUnitsAlertDialogClicked
                    )
                }
                .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.dialog_negative_option))
                .positiveText(getString(R.string.CONFIRM_ACITON))
                .negativeText(getString(R.string.CANCEL))
                .show()
        }
    }

    /**
     * The confirm text shows measureFound through Float.toString with the lowercased unit short
     * name, so 1.5F in kilograms reads as 1.5 and kg. Confirm posts OnSkipMeasureAlertDialog and
     * cancel posts OnReEnterMeasureAlertDialog.
     */
    private fun showAlertSecondaryQuantityExceeded(
        measureFound: Float,
        supportedUnitModel: SupportedUnitModel
    ) {
        if (isFragmentAlive()) {
            DialogUtils.Builder(activity)
                .title(getString(R.string.MEASURABLE_QUANTITY_TOO_DIFFERENT_ALERT_TITLE))
                .message(getString(R.string.MEASURABLE_QUANTITY_TOO_DIFFERENT_ALERT_MESSAGE,
                    supportedUnitModel.displayName))
                .positiveListener { _, _ ->
                    viewModel.postEvent(ItemFieldsQuantityScreenEvent.OnSkipMeasureAlertDialog)
                }
                .negativeListener { _, _ ->
                    viewModel.postEvent(ItemFieldsQuantityScreenEvent.OnReEnterMeasureAlertDialog)
                }
                .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.dialog_negative_option))
                .positiveText(getString(R.string.MEASURABLE_QUANTITY_TOO_DIFFERENT_CONFIRM_OPTION,
                    measureFound.toString(), supportedUnitModel.shortName.toLowerCase()))
                .negativeText(getString(R.string.MEASURABLE_QUANTITY_TOO_DIFFERENT_CANCEL_OPTION))
                .show()
        }
    }

    /**
     * After setting the error, focus moves to the units field, which also closes the keypad and
     * shows the +/- buttons.
     */
    private fun showUnitsError() {
        binding.unitsField.error = getString(R.string.NO_QUANTITY_ALERT_MESSAGE)
        setFocusOnUnitsField()
    }

    /**
     * After setting the error, focus moves to the measure field and the keypad opens.
     */
    private fun showMeasureError() {
        binding.measureField.error = getString(R.string.NO_QUANTITY_ALERT_MESSAGE)
        setFocusOnMeasureField()
    }

    companion object {

        /**
         * Bottom margin used for every field in configureFields and
         * configureConstraintsOnSeparator.
         */
        private const val NO_DIMENSIONS = 0

        /**
         * Sent as the done event's field id and compared with viewModel.currentField values, so
         * these must match the ids the view model uses.
         */
        private const val PRODUCT_UNIT_FIELD = 0
        private const val PRODUCT_MEASURE_FIELD = 1

        // Product unit types
        private const val UNIT_WITHOUT_MEASURE = 0
        /**
         * The state's productUnitType ints are compared against these, so they must agree with
         * what the view model emits.
         */
        private const val MEASURE_WITHOUT_UNIT = 1
        private const val UNIT_AND_MEASURE = 2

        // Quantity label modes
        private const val QUANTITY_MODE_OK = 0
        /**
         * Matched against the state's quantityMode and statusLabel values in configureLabel.
         */
        private const val QUANTITY_MODE_EXCEEDED = 1
        private const val QUANTITY_MODE_PARTIAL = 2
        private const val QUANTITY_MODE_NONE = 3

        /**
         * Decimal-digit count handed to MeasureLimiterInputFilter together with the locale's
         * decimal separator.
         */
        private const val MEASURE_DECIMAL_DIGITS = 3

        /**
         * Millisecond delays passed to RepeatListener for both counter buttons.
         */
        private const val INITIAL_DELAY_MS = 400
        private const val NORMAL_DELAY_MS = 100
    }
}
