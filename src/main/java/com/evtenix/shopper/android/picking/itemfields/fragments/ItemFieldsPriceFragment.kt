/*
 * Collects an item's price from the picker through a custom numeric keypad and currency
 * formatting. It forwards the activity-scoped item and units into its own price view model as
 * events, then renders the returned screen state: the product row, the store and branch price
 * labels, the keypad and the prefilled price. Every edit is parsed by the money formatter and
 * posted as OnTotalPriceTyped. Both the Done button and the keypad's done action post
 * OnDonePriceButtonClicked. One-shot events open the total-price popup, the zero-price error and
 * the suspicious-price confirmation, and a successful price is passed back to the shared view
 * model.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evtenix.library.customnumericpad.CancelKeyBoardListener
import com.evtenix.library.customnumericpad.DoneActionListener
import com.evtenix.library.customnumericpad.KeyPadEditText
import com.evtenix.library.customnumericpad.NumericKeyPad
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.FragmentProductFieldsPriceBinding
import com.evtenix.shopper.android.fragments.NewBaseFragment
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsViewModel
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsPriceScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsPriceScreenState
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.itemfields.utils.CustomPopupWindow
import com.evtenix.shopper.android.picking.itemfields.viewmodel.ItemFieldsPriceViewModel
import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail
import com.evtenix.shopper.android.picking.itemfields.models.BuyUnitView
import com.evtenix.shopper.android.ui.dynaform.model.formatter.MoneyFieldWithOutCurrencyFormatter
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.SpannableUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.clearText
import com.evtenix.shopper.android.utils.disableCopyPaste
import com.evtenix.shopper.android.utils.formatCurrency
import com.evtenix.shopper.android.utils.getColorFromAttr
import com.evtenix.shopper.android.utils.isFragmentAlive
import com.evtenix.shopper.android.utils.version.MoneyFieldWithOutCurrencyTextWatcher
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

class ItemFieldsPriceFragment : NewBaseFragment<FragmentProductFieldsPriceBinding>() {

    /**
     * Scoped to the activity, so it is the same instance other fragments of that activity get; it
     * supplies the item, units and order identifiers.
     */
    private val sharedViewModel: ItemFieldsViewModel by activityViewModels { PickingViewModelFactory }
    /**
     * Scoped to this fragment; it owns the price logic and emits the states and one-shot events
     * observed below.
     */
    private val viewModel: ItemFieldsPriceViewModel by viewModels { PickingViewModelFactory }

    /**
     * Stays null until the first PriceDataLoaded. Until then the text watcher cannot parse, so
     * every edit posts 0.0, and the total-price popup receives a null formatter.
     */
    private var moneyFieldFormatter: MoneyFieldWithOutCurrencyFormatter? = null

    override fun initBindingLayout(inflater: LayoutInflater): FragmentProductFieldsPriceBinding =
        FragmentProductFieldsPriceBinding.inflate(inflater)

    /**
     * Only attaches listeners; the field content and keypad arrive later through the screen-state
     * observer.
     */
    override fun configureViews() {
        initPriceCodeField()
        initDoneButton()
        initTotalPriceButton()
    }

    override fun observeViewModelChanges() {
        // Each new item re-initializes the price screen with the order identifiers and picking
        // action read from the shared view model at that moment.
        sharedViewModel.item.observe(viewLifecycleOwner) {
            viewModel.postEvent(
                ItemFieldsPriceScreenEvent.InitPriceScreen(
                    it,
                    sharedViewModel.orderUuid,
                    sharedViewModel.orderId,
                    sharedViewModel.pickingAction
                )
            )
        }
        sharedViewModel.units.observe(viewLifecycleOwner) {
            viewModel.postEvent(ItemFieldsPriceScreenEvent.SetUnits(it))
        }
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ItemFieldsPriceScreenState.PriceDataLoaded -> {
                    // The formatter is set up before setUpPriceField at the end of this branch.
                    // That way the prefilled text is formatted by the watcher and parsed by a
                    // non-null formatter.
                    setupDecimalFormatter(state.currency)
                    setProductView(state.details)
                    // Only mode 0 gets a decimal separator key; any other mode builds a keypad
                    // without it.
                    setUpPriceCodeKeyBoard(state.mode == 0)
                    setUpStorePrice(state.storeUnit)
                    state.branchPriceDetail?.let { setupPriceLabel(it) }
                    setUpTotalPriceButton(state.showTotalPriceButton)
                    // Kept last because setting the text or calling performClick depends on the
                    // formatter and the keypad created above.
                    setUpPriceField(state.currentPrice, state.currency, state.storeUnit)
                }
                is ItemFieldsPriceScreenState.TotalPriceLoaded -> {
                    // A loaded total only refreshes the field and its unit suffix; the keypad and
                    // labels are left as they are.
                    setUpPriceField(state.price, state.currency, state.storeUnit)
                }
                is ItemFieldsPriceScreenState.ItemPricesSetSuccess -> {
                    // Hands the confirmed price to the shared view model so the surrounding
                    // item-fields flow can act on it.
                    sharedViewModel.postEvent(ItemFieldsScreenEvent.OnTotalPriceSet(state.price))
                }
            }
        }
        viewModel.showTotalPriceButton.observe(viewLifecycleOwner) { show ->
            setUpTotalPriceButton(show)
        }
        viewModel.totalPriceDialog.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                showTotalDialog(it.productHaveDecimals)
            }
        }
        viewModel.zeroAmountDialog.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                // True shows the zero-price error on the field, and false clears it.
                if (it) {
                    showQuantityZeroError()
                } else {
                    hideQuantityZeroError()
                }
            }
        }
        viewModel.suspiciousPriceDialog.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                showSuspiciousPriceDialog(it.originalPrice, it.newPrice, it.currency)
            }
        }

    }

    private fun setupDecimalFormatter(currency: String) {
        val formatter = MoneyFieldWithOutCurrencyFormatter(currency)
        binding.priceEditText.addTextChangedListener(
            MoneyFieldWithOutCurrencyTextWatcher(
                binding.priceEditText,
                formatter
            )
        )
        moneyFieldFormatter = formatter
        // getCurrencyInstance follows the default locale, so the symbol is localized. For example,
        // USD gives "$" under en_US, while some other locales render it as "US$".
        val currencyFormatter = DecimalFormat.getCurrencyInstance() as DecimalFormat
        // Currency.getInstance throws IllegalArgumentException if the state's currency is not a
        // valid ISO 4217 code.
        currencyFormatter.currency = Currency.getInstance(currency)
        val currencySymbol = currencyFormatter.currency.symbol
        binding.priceField.prefixText = currencySymbol ?: currency
    }

    private fun setUpTotalPriceButton(showTotalButton: Boolean) {
        binding.totalPriceButton.isVisible = showTotalButton
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPriceCodeField() {
        binding.priceEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // An empty or unparseable value is posted as 0.0, so the view model always
                    // holds the current amount, including right after the field is cleared.
                    if (!editable.isNullOrEmpty()) {
                        val value = moneyFieldFormatter?.parseValueToDouble(editable.toString())
                        if (value != null) {
                            viewModel.postEvent(ItemFieldsPriceScreenEvent.OnTotalPriceTyped(value))
                        } else {
                            viewModel.postEvent(ItemFieldsPriceScreenEvent.OnTotalPriceTyped(0.0))
                        }
                    } else {
                        viewModel.postEvent(ItemFieldsPriceScreenEvent.OnTotalPriceTyped(0.0))
                    }
                }

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) = Unit

                override fun onTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) = Unit
            })
            // The keypad is shown inside layoutKeypadContainer, which setUpPriceCodeKeyBoard
            // fills.
            setContainer(binding.layoutKeypadContainer)
            // The Done button is hidden while the keypad is selected, because the keypad has its
            // own done action. It reappears on unselect, back press, keypad done and cancel.
            setOnKeyBoardSelectedListener(object : KeyPadEditText.OnKeyBoardSelectedListener {
                override fun onSelected() {
                    showOrHideDoneButton(false)
                }

                override fun onUnselected() {
                    showOrHideDoneButton(true)
                }
            })
            setOnKeyBackPressedListener {
                showOrHideDoneButton(true)
            }
            // Clicking reveals the keypad container. setUpPriceField triggers this path through
            // performClick when there is no positive price.
            setOnClickListener {
                binding.layoutKeypadContainer.visibility = View.VISIBLE
                showOrHideDoneButton(false)
            }
            // Restricts input to digits plus the locale's decimal separator; for a comma locale
            // this is "0123456789,".
            keyListener = DigitsKeyListener.getInstance(
                "0123456789" + Utils.getDecimalSeparatorFromLocale(requireContext())
            )
            disableCopyPaste()
        }
    }

    /**
     * Each PriceDataLoaded replaces any keypad view already in the container with a new one.
     */
    private fun setUpPriceCodeKeyBoard(withDecimalSeparator: Boolean) {
        // The keypad writes into priceEditText. Its done action posts the same event as the Done
        // button, and its cancel only restores the Done button.
        val priceCodeKeyBoard = NumericKeyPad.Builder(
            requireContext(),
            layoutInflater,
            binding.priceEditText
        ).doneActionListener(
            DoneActionListener {
                // The Done button is restored first so it is visible again once the keypad is
                // dismissed.
                showOrHideDoneButton(true)
                onDone()
            }
        ).withCancelListener(
            CancelKeyBoardListener {
                showOrHideDoneButton(true)
            }
        ).withDecimalSeparator(withDecimalSeparator).createKeyPad()

        binding.layoutKeypadContainer.removeAllViews()
        binding.layoutKeypadContainer.addView(priceCodeKeyBoard)
    }

    private fun setProductView(details: ProductDetailInfo) {
        binding.productRow.apply {
            name = details.name
            // A null description or image is shown as an empty string.
            info = details.description ?: ""
            image = details.image ?: ""
        }
    }

    private fun setUpPriceField(currentPrice: Double, currency: String, storeUnit: BuyUnitView) {
        with(binding.priceEditText) {
            // A positive price is prefilled using the default locale. For 0.0 or a negative price
            // the text is left unchanged and the keypad is opened instead, with the Done button
            // hidden.
            if (currentPrice > 0) {
                setText(formatCurrency(currentPrice, currency, Injection.getDefaultLocale()))
            } else {
                performClick()
            }
        }
        // The unit suffix is lowercased; for example, shortName "KG" becomes "/kg".
        binding.priceField.suffixText = "/${storeUnit.shortName.lowercase(Locale.getDefault())}"
    }

    private fun setUpStorePrice(storeBuyUnit: BuyUnitView) {
        binding.storePrice.apply {
            // Bolds the first two words of the localized store-price description, which includes
            // the lowercased unit.
            text = SpannableUtils.getBoldTextForNFirstWords(
                getString(
                    R.string.STORE_PRICE_UNITS_DESCRIPTION,
                    storeBuyUnit.shortName.lowercase(Locale.getDefault())
                ),
                2
            )
        }
    }

    private fun setupPriceLabel(detail: ProductBranchPriceDetail) {
        val priceBranch = formatCurrency(detail.branchPrice, detail.currencyCode, Injection.getDefaultLocale())
        binding.priceBranchHelper.apply {
            text = SpannableUtils.getBoldTextForNFirstWords(
                getString(
                    R.string.MIMERIX_PRICE_UNITS_DESCRIPTION,
                    priceBranch,
                    detail.buyUnitShortName.lowercase(Locale.getDefault())
                ),
                2
            )
        }
        // The text is always set, but the label is shown only when the branch price is greater
        // than 0.
        binding.priceBranchHelper.isVisible = detail.branchPrice > 0
    }

    private fun initDoneButton() {
        // Goes through onDone, the same path as the keypad's done action, so both triggers post
        // one identical event.
        binding.doneButton.setOnClickListener {
            onDone()
        }
    }

    private fun showOrHideDoneButton(show: Boolean) {
        binding.doneButton.isVisible = show
    }

    private fun onDone() {
        viewModel.postEvent(ItemFieldsPriceScreenEvent.OnDonePriceButtonClicked)
    }

    private fun initTotalPriceButton() {
        binding.totalPriceButton.setOnClickListener {
            viewModel.postEvent(ItemFieldsPriceScreenEvent.OnTotalPriceButtonClicked)
        }
    }

    private fun showTotalDialog(withDecimals: Boolean) {
        with(binding) {
            // The popup's OK posts its entered Double to the view model, and cancel moves focus
            // back to the price field.
            CustomPopupWindow.Builder(activity)
                .setOKButtonListener(object : CustomPopupWindow.OKButtonListener {
                    override fun onClickOkButton(input: Double) {
                        viewModel.postEvent(ItemFieldsPriceScreenEvent.OnTotalPriceOkClicked(input))
                    }
                })
                .setCancelButtonListener(object : CustomPopupWindow.CancelButtonListener {
                    override fun onClickCancelButton() {
                        binding.priceField.requestFocus()
                    }
                })
                .setWithDecimals(withDecimals)
                .setMoneyFormatter(moneyFieldFormatter)
                .show()
                .showAtLocation(
                    view,
                    Gravity.CENTER,
                    0,
                    0
                )
        }
    }

    private fun showQuantityZeroError() {
        // Puts the no-price message on the field and focuses the input so the picker can type a
        // price.
        binding.priceField.error = getString(R.string.NO_PRICE_ALERT_MESSAGE)
        binding.priceEditText.requestFocus()
    }

    private fun hideQuantityZeroError() {
        // The error is cleared by setting it to an empty string.
        binding.priceField.error = ""
    }

    private fun showSuspiciousPriceDialog(
        originalPrice: Double,
        newPrice: Double,
        currency: String
    ) {
        // Both prices are formatted with the same currency and default locale so the message
        // compares like with like.
        val originalPriceFormatted = formatCurrency(originalPrice, currency, Injection.getDefaultLocale())
        val newPriceFormatted = formatCurrency(newPrice, currency, Injection.getDefaultLocale())

        val message = getString(
            R.string.PRICE_TOO_DIFFERENT_ALERT_MESSAGE,
            originalPriceFormatted,
            newPriceFormatted
        )

        val confirmMessage = getString(R.string.PRICE_TOO_DIFFERENT_CONFIRM_OPTION, newPriceFormatted)

        // The dialog is built only while isFragmentAlive() holds; otherwise the suspicious-price
        // event is dropped.
        if (isFragmentAlive()) {
            DialogUtils.Builder(activity)
                .title(getString(R.string.PRICE_TOO_DIFFERENT_ALERT_TITLE))
                .message(message)
                .positiveListener { _, _ ->
                    viewModel.postEvent(ItemFieldsPriceScreenEvent.OnConfirmSuspiciousPriceOkClicked)
                }
                .negativeListener { _, _ ->
                    viewModel.postEvent(ItemFieldsPriceScreenEvent.OnCancelSuspiciousPriceClicked)
                    // Cancel discards the typed price. If clearing empties the text, the watcher
                    // then posts OnTotalPriceTyped(0.0), and focus returns to the price field.
                    binding.priceEditText.clearText()
                    binding.priceField.requestFocus()
                }
                .positiveText(confirmMessage)
                .negativeText(getString(R.string.PRICE_TOO_DIFFERENT_CANCEL_OPTION))
                .negativeColor(resources.getColor(R.color.dialog_negative_option))
                .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
                .show()
        }
    }
}
