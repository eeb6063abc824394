/*
 * Lets the picker set an item's barcode, either typed on a custom numeric keypad or read by a
 * camera scan activity, and reports the outcome to an activity-scoped view model. When the shared
 * item emits, this screen's own view model is initialised with it, and the loaded state fills the
 * product row and the field. If the item has no barcode yet, the scanner opens at once. User
 * actions (typing, scan results, Done, the scan button) become events on the fragment's view
 * model. Its one-shot outputs open the scanner, show dialogs or set the field error, and success
 * states and errors are forwarded to the shared view model.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evtenix.library.customnumericpad.CancelKeyBoardListener
import com.evtenix.library.customnumericpad.DoneActionListener
import com.evtenix.library.customnumericpad.KeyPadEditText
import com.evtenix.library.customnumericpad.NumericKeyPad
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.FragmentProductFieldsBarcodeBinding
import com.evtenix.shopper.android.fragments.NewBaseFragment
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsViewModel
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsBarCodeScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsBarCodeScreenState
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.itemfields.viewmodel.ItemFieldsBarCodeViewModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.disableCopyPaste
import com.evtenix.shopper.android.utils.getColorFromAttr
import com.evtenix.shopper.domain.commons.HandledError
import com.microblink.activity.Pdf417ScanActivity
import com.microblink.recognizers.RecognitionResults
import com.microblink.recognizers.blinkbarcode.zxing.ZXingRecognizerSettings
import com.microblink.recognizers.settings.RecognitionSettings
import com.microblink.recognizers.settings.RecognizerSettings
import com.microblink.view.recognition.RecognitionType

class ItemFieldsBarCodeFragment : NewBaseFragment<FragmentProductFieldsBarcodeBinding>() {
    /**
     * Scoped to the activity, so every fragment of that activity that asks for this type gets the
     * same instance.
     */
    private val sharedViewModel: ItemFieldsViewModel by activityViewModels { PickingViewModelFactory }
    /**
     * Scoped to this fragment; it holds the barcode editing logic and emits the states and
     * one-shot events observed below.
     */
    internal val viewModel: ItemFieldsBarCodeViewModel by viewModels { PickingViewModelFactory }

    override fun initBindingLayout(inflater: LayoutInflater) = FragmentProductFieldsBarcodeBinding.inflate(inflater)

    override fun configureViews() {
        initBarCodeKeyBoard()
        initBarCodeField()
        initScanButton()
        initDoneButton()
    }

    override fun observeViewModelChanges() {
        // Each emission of the shared item re-initialises this screen. The order uuid, product id
        // and picking action are read from the shared view model at that moment.
        sharedViewModel.item.observe(viewLifecycleOwner){
            viewModel.postEvent(ItemFieldsBarCodeScreenEvent.InitBarCodeScreen(
                it,
                sharedViewModel.orderUuid,
                sharedViewModel.productId,
                sharedViewModel.pickingAction))
        }
        // Only these two states are handled; any other state is ignored here.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            if(state is ItemFieldsBarCodeScreenState.BarCodeDataLoaded){
                //first of all initialize the product view
                setProductView(state.details)
                // Setting text here fires the text watcher, but it is reported as typing only if
                // the field has focus at that moment.
                binding.barCodeEditText.setText(state.barCode)
                //Open the barcode scanner when there is no barcode yet
                if (state.barCode.isEmpty()) {
                    // An item loaded with an empty barcode sends the user straight to the scanner
                    // without a button press.
                    navigateToBarCodeScanner()
                }
            }else if(state is ItemFieldsBarCodeScreenState.ItemBarCodeSetSuccess){
                // The barcode details go up to the shared view model, which owns the wider
                // item-fields flow.
                val successEvent = ItemFieldsScreenEvent.OnBarCodeUpdated(state.barcodeDetails)
                sharedViewModel.postEvent(successEvent)
            }
        }
        // Only a true payload opens the scanner; a null wrapper, null content or false does
        // nothing.
        viewModel.navigateToScanner.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let { if(it) navigateToBarCodeScanner() }
        }

        viewModel.wrongProductScanDialog.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let { if(it) showWrongBarCodeDialog() }
        }

        viewModel.invalidBarCodeDialog.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let { if(it) showInvalidBarCodeDialog() }
        }
        viewModel.productAlreadyExistAlertDialog.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let { if(it) showProductAlreadyExistAlertDialog() }
        }

        // Errors are not shown by this fragment; they are passed to the shared view model as an
        // OnError event.
        viewModel.onErrorDialog.observe(
            this.viewLifecycleOwner,
        ) { e: HandledError -> sharedViewModel.postEvent(ItemFieldsScreenEvent.OnError(e)) }

        // True puts the invalid-barcode message on the field; false sets an empty error text.
        viewModel.emptyBarCodeError.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let {
                if(it) binding.barCodeField.setError(getString(R.string.INVALID_BARCODE_MESSAGE))
                else binding.barCodeField.setError("")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled scan, another request code or missing data is ignored completely and is not
        // tracked.
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN_BARCODE_REQUEST && data != null) {
            // get the results of the scanning
            val b = data.getParcelableExtra<Parcelable>("EXTRAS_RECOGNITION_RESULTS") as RecognitionResults
            // When the result list is null, nothing is set and no scan is tracked.
            b.recognitionResults?.run {
                if (RecognitionType.SUCCESSFUL == b.recognitionType) {
                    // Only the first recognised result is used, so if two codes were recognised,
                    // the first one wins.
                    val barcode = this[0].toString()
                    with(binding){
                        // Focus is cleared before setText so the text watcher does not also post
                        // OnBarCodeTyping. The scan reaches the view model once, as
                        // OnBarCodeScanned.
                        barCodeEditText.clearFocus()
                        barCodeEditText.setText(barcode)
                        viewModel.postEvent(ItemFieldsBarCodeScreenEvent.OnBarCodeScanned(barcode))
                    }
                }
                // Both successful and unsuccessful scans that returned results are tracked, with
                // this flag telling them apart.
                val scanSuccessful =  b.recognitionType == RecognitionType.SUCCESSFUL && b.recognitionResults != null
                // The tracked screen name is the last dot-separated part of the class name, e.g.
                // ItemFieldsBarCodeFragment.
                Injection.tracker.trackScan(javaClass.name.split(Regex("\\.")).toTypedArray().last(), scanSuccessful)
            }
        }
    }

    private fun initBarCodeField() {

        with(binding) {

            barCodeEditText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only edits made while the field is focused count as typing, which keeps
                    // programmatic text changes out of the typing events.
                    if(barCodeEditText.hasFocus()) viewModel.postEvent(ItemFieldsBarCodeScreenEvent.OnBarCodeTyping(sequence.toString()))
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // The custom keypad is shown inside this container rather than the system keyboard.
            barCodeEditText.setContainer(layoutKeypadContainer)

            // The Done button is hidden while the keypad is selected and shown again when it is
            // unselected or back is pressed, so the two never appear together.
            binding.barCodeEditText.setOnKeyBoardSelectedListener(object : KeyPadEditText.OnKeyBoardSelectedListener{
                override fun onSelected() {
                    showOrHideDoneButton(false)
                }

                override fun onUnselected() {
                    showOrHideDoneButton(true)
                }
            })

            binding.barCodeEditText.setOnKeyBackPressedListener(object :KeyPadEditText.OnKeyBackPressedListener{
                override fun onBack() {
                    showOrHideDoneButton(true)
                }
            })

            // A tap shows the keypad container explicitly and hides the Done button to match.
            binding.barCodeEditText.setOnClickListener(object  : View.OnClickListener{
                override fun onClick(p0: View?) {
                    layoutKeypadContainer.visibility = View.VISIBLE
                    showOrHideDoneButton(false)
                }
            })

            barCodeEditText.disableCopyPaste()
        }


    }

    private fun initBarCodeKeyBoard() {
        with(binding) {
            // The keypad is bound to the barcode field and built without a decimal separator.
            val keyBoardLayout = NumericKeyPad.Builder(requireContext(), layoutInflater, barCodeEditText)
                .doneActionListener(object : DoneActionListener {
                    // The keypad's own done action brings the Done button back and then posts the
                    // same event as tapping the Done button.
                    override fun done() {
                        showOrHideDoneButton(true)
                        onDone()
                    }
                }).withCancelListener(object : CancelKeyBoardListener {
                    // Cancelling only restores the Done button; no event reaches the view model.
                    override fun onCancel() {
                        showOrHideDoneButton(true)
                    }
                })
                .withDecimalSeparator(false)
                .createKeyPad()

            layoutKeypadContainer.addView(keyBoardLayout)
        }
    }

    private fun initScanButton(){
        // The scanner is not launched here. The view model decides and answers through
        // navigateToScanner.
        binding.scanBarcodeButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                viewModel.postEvent(ItemFieldsBarCodeScreenEvent.OnScanBarCodeButtonClicked)
            }

        })
    }

    /**
     * Description and image are optional; when null, the row keeps whatever it showed before.
     */
    private fun setProductView(details : ProductDetailInfo){
        with(binding.productRow){
            name = details.name
            details.description?.let { info = it }
            details.image?.let { image = it }
        }
    }

    private fun initDoneButton(){
        binding.doneButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onDone()
            }
        })
    }

    internal fun showOrHideDoneButton(status : Boolean){
        // GONE, unlike INVISIBLE, also frees the button's layout space while the keypad is up.
        binding.doneButton.visibility = if (status) View.VISIBLE else View.GONE
    }

    /**
     * Validation happens in the view model; its verdict comes back through the error, dialog and
     * success observers.
     */
    private fun onDone(){
        viewModel.postEvent(ItemFieldsBarCodeScreenEvent.OnScanDoneClicked)
    }

    /**
     * Shares its title with the invalid-barcode dialog and differs only in the message.
     */
    private fun showWrongBarCodeDialog(){
        DialogUtils.Builder(requireContext())
            .title(getString(R.string.INCORRECT_PRODUCT_ALERT_TITLE))
            .message(getString(R.string.INCORRECT_PRODUCT_ALERT_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
            .show()
    }

    private fun showInvalidBarCodeDialog(){
        DialogUtils.Builder(requireContext())
            .title(getString(R.string.INCORRECT_PRODUCT_ALERT_TITLE))
            .message(getString(R.string.INVALID_BARCODE_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
            .show()
    }

    private fun showProductAlreadyExistAlertDialog(){
        // Built with the activity as its context, while the other two dialogs use
        // requireContext().
        DialogUtils.Builder(requireActivity())
            .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
            .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
            .show()
    }

    private fun navigateToBarCodeScanner() {
        // The scan activity reports its result back to onActivityResult, matched by
        // SCAN_BARCODE_REQUEST.
        val intent: Intent = Intent(activity, Pdf417ScanActivity::class.java).apply {
            // set the licence key of the scanning SDK
            putExtra("EXTRAS_LICENSE_KEY", "MICROBLINK_LICENSE_KEY_PLACEHOLDER")
            // No confirmation dialog is shown after a scan, so the result returns to this fragment
            // immediately.
            putExtra("EXTRAS_SHOW_DIALOG_AFTER_SCAN", false)
        }

        // The ZXing recognizer is limited to EAN-13, EAN-8, UPC-A and UPC-E, with inverse scanning
        // turned on.
        val settings: ZXingRecognizerSettings = ZXingRecognizerSettings().apply {
            inverseScanning = true
            isEnabled = true
            isScanEAN13Code = true
            isScanEAN8Code = true
            isScanUPCACode = true
            isScanUPCECode = true
        }

        // combine them into RecognitionSettings object
        val recognitionSettings: RecognitionSettings = RecognitionSettings().apply {
            // This is the only recognizer passed to the scan activity.
            recognizerSettingsArray = arrayOf<RecognizerSettings>(settings)

        }

        // add settings as intent extras
        intent.putExtra("EXTRAS_RECOGNITION_SETTINGS", recognitionSettings)

        // starts activity and wait for the result in onActivityResult()
        startActivityForResult(intent, SCAN_BARCODE_REQUEST)
    }

    companion object {
        /**
         * The same constant is used to launch the scanner and to recognise its result.
         */
        const val SCAN_BARCODE_REQUEST = 12569
    }
}
