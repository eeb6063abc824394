/*
 * Runs a training exercise in which the user reads the total off a pictured receipt, types it in
 * and submits it for checking. onCreate inflates the layout and gets the view model. It then
 * subscribes to the view model's LiveData and finally passes it the task group unwrapped from the
 * launch intent. A mode event picks the input style: a plain field with the system keyboard, or a
 * custom numeric keypad with currency formatting. That event sets formatterMode and
 * decimalFieldFormatter, which are later read when the entry is submitted through processInput or
 * cleared after a load.
 */
package com.evtenix.shopper.android.ui.orders.task.training

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evtenix.library.customnumericpad.DoneActionListener
import com.evtenix.library.customnumericpad.NumericKeyPad
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityTrainingConsolidationBinding
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.network.responses.TrainingSubTask
import com.evtenix.shopper.android.notification.views.NotificableActivity
import com.evtenix.shopper.android.ui.dynaform.model.formatter.DecimalFieldFormatter
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.NumericTextWatcher
import com.evtenix.shopper.android.utils.TasksManager
import com.evtenix.shopper.android.utils.clearText
import com.evtenix.shopper.android.utils.currencyHasFractionDigits
import com.evtenix.shopper.android.utils.currencySymbol
import com.evtenix.shopper.android.utils.hideKeyboard
import com.evtenix.shopper.android.utils.isNotNullAndBlank

import org.parceler.Parcels

class TrainingConsolidationActivity : NotificableActivity() {
    private lateinit var viewModel: TrainingConsolidationViewModel
    private lateinit var binding: ActivityTrainingConsolidationBinding
    /**
     * Unwrapped from the "task_consolidation" extra. setupDecimalKeyPad reads its currency code
     * with !!, so keypad mode needs this to be set first.
     */
    private var consolidationTaskGroupResponse: TaskGroupResponse? = null
    private var decimalFieldFormatter: DecimalFieldFormatter? = null
    /**
     * True while the custom keypad is in use. clearEditTextAndDownKeyboard reads it to decide
     * which of the two fields to clear and which keyboard to dismiss.
     */
    private var formatterMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainingConsolidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.run {
            textViewPracticeSubtitle.setText(R.string.CONSOLIDATION)
            imageConsolidationBill.setMaxZoom(6.0f)
            imageButtonBack.setOnClickListener {
                // Hides the soft keyboard tied to the plain field before leaving, so it does not
                // stay open over the previous screen.
                this@TrainingConsolidationActivity.hideKeyboard(editTotalPriceReceipt.windowToken)
                onBackPressed()
            }
        }

        viewModel = ViewModelProvider(this).get(TrainingConsolidationViewModel::class.java)
        // Observers are attached before the next call hands the task group to the view model, so
        // the events it produces in response reach the views.
        observeViewModelEvents()
        setConsolidationTaskGroupExtra()
    }

    private fun observeViewModelEvents() {
        viewModel.run {
            buyUnit.observe(this@TrainingConsolidationActivity, Observer {
                binding.textLabelBuyUnit.text = it
            })

            trainingConsolidationMode.observe(this@TrainingConsolidationActivity, Observer {
                // Type 1 selects the plain field and type 0 selects the keypad. Any other value
                // leaves the input views unchanged.
                when (it.type) {
                    // plain text entry without currency formatting
                    1 -> {
                        formatterMode = false
                        decimalFieldFormatter = null
                        setUpAbsoluteEditText()
                        // The plain field shows no currency symbol. The label is still constrained
                        // next to the field, so it collapses to an empty slot.
                        binding.textLabelCurrencySymbol.text = ""
                        setUpTotalConstraints(binding.editTotalPriceReceipt)
                    }
                    // custom keypad with currency formatting
                    0 -> {
                        formatterMode = true
                        // Built from the event's currency code. processInput uses it to unformat
                        // the entry, and NumericTextWatcher uses it to format text as it is typed.
                        decimalFieldFormatter = DecimalFieldFormatter(it.currencyCode)
                        binding.textLabelCurrencySymbol.text =
                            currencySymbol(it.currencyCode, Injection.getDefaultLocale())
                        setupDecimalKeyPad(decimalFieldFormatter!!)
                        setUpTotalConstraints(binding.totalReceiptKeypadEditText)
                    }
                }

            })

            consolidationScreenState.observe(this@TrainingConsolidationActivity, Observer {
                when (it) {
                    // loading finished
                    0 -> {
                        showUI()
                        // Each time loading finishes, the previous entry is wiped and the active
                        // keyboard or keypad is closed, so the next sub-task starts empty.
                        clearEditTextAndDownKeyboard()
                    }
                    // loading
                    1 -> {
                        hideUI()
                    }
                    // consolidation succeeded
                    2 -> {
                        // RESULT_OK goes back to the caller that used launchTraining with its
                        // request code.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            })

            consolidationWarning.observe(this@TrainingConsolidationActivity, Observer {
                // Dialogs are shown only while the activity is not finishing, and only for a true
                // warning value.
                if (!isFinishing) {
                    if (it == true) {
                        showInvalidAmountDialog()
                    }
                }
            })

            task.observe(this@TrainingConsolidationActivity, Observer {
                processSubTask(it)
            })

            trainingProgress.observe(this@TrainingConsolidationActivity, Observer {
                // Shows progress as current over total, for example current 2 and total 5 gives
                // "2/5".
                binding.txInstructionsSubtitle.text = "${it.current}/${it.total}"
            })
        }
    }

    private fun setConsolidationTaskGroupExtra() {
        intent.extras?.let {
            // Uses the same key that launchTraining writes. Without extras the field stays null
            // and the view model is never configured.
            consolidationTaskGroupResponse = Parcels.unwrap(it.getParcelable("task_consolidation"))
        }
        consolidationTaskGroupResponse?.let {
            viewModel.onConfigureConsolidationTask(it)
        }
    }

    private fun processSubTask(subTask: TrainingSubTask) {
        showInstructionsAboutConsolidation(subTask)
        // The spinner is hidden in onSuccess. That callback also resets the zoom to 1, so a newly
        // loaded receipt does not inherit the previous image's zoom.
        binding.progressBarImage.visibility = View.VISIBLE
        ImageLoader.with(this).load(subTask.imageUrl).into(binding.imageConsolidationBill, object :
            ImageLoader.Callback {
            override fun onSuccess() {
                binding.progressBarImage.visibility = View.GONE
                binding.imageConsolidationBill.setZoom(1.0f)
            }

            override fun onError() {

            }
        })
    }

    private fun processInput(data: String?) {
        // In the first block, keypad mode unformats the text with the currency formatter. Plain
        // mode has a null formatter, so the raw text is passed through. A NumberFormatException
        // sends null to consolidateBill instead of an amount. The second block shows the
        // missing-total dialog.
        data?.isNotNullAndBlank(
            { unformattedData ->
                val amount = try {
                    decimalFieldFormatter?.unformat(unformattedData, true) ?: unformattedData
                } catch (exception: NumberFormatException) {
                    null
                }
                viewModel.consolidateBill(amount)
            },
            {
                if (!isFinishing) {
                    showMissingInformationDialog()
                }
            })
    }

    private fun showInstructionsAboutConsolidation(consolidationTask: TrainingSubTask) {
        consolidationTask.instructions.isNotNullAndBlank(
            {
                binding.run {
                    txInstructionsTitle.text = it
                }
            });
    }

    private fun setupDecimalKeyPad(configuredDecimalFieldFormatter: DecimalFieldFormatter) {
        // The system keyboard is kept hidden for this window because the custom keypad takes its
        // place.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        binding.editTotalPriceReceipt.visibility = View.GONE
        binding.totalReceiptKeypadEditText.visibility = View.VISIBLE

        val doneActionListener = object : DoneActionListener {
            override fun done() {
                // The predicate strips leading and trailing spaces and control characters before
                // the text is submitted.
                val text = binding.totalReceiptKeypadEditText.text.toString().trim { it <= ' ' }
                processInput(text)
            }

        }

        val currencyCode = consolidationTaskGroupResponse!!.specification.currencyCode
        // Currencies with fraction digits get a decimal-separator key and the app's default
        // locale. Other currencies get a keypad for whole numbers only.
        val keyPad = if (currencyHasFractionDigits(currencyCode)) {
            NumericKeyPad
                .Builder(this, layoutInflater, binding.totalReceiptKeypadEditText)
                .doneActionListener(doneActionListener)
                .withDecimalSeparator(true)
                .locale(Injection.getDefaultLocale())
                .createKeyPad()
        } else {
            NumericKeyPad
                .Builder(this, layoutInflater, binding.totalReceiptKeypadEditText)
                .doneActionListener(doneActionListener)
                .withDecimalSeparator(false)
                .createKeyPad()
        }

        binding.layoutKeypadContainer.addView(keyPad)
        binding.totalReceiptKeypadEditText.setContainer(binding.layoutKeypadContainer)

        // Tapping the field focuses it if needed and opens the keypad. Gaining focus also opens
        // it, while losing focus hides the keypad container.
        binding.totalReceiptKeypadEditText.setOnClickListener {
            if (!binding.totalReceiptKeypadEditText.hasFocus()) {
                binding.totalReceiptKeypadEditText.requestFocus()
            }
            openKeyPad()
        }

        binding.totalReceiptKeypadEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.layoutKeypadContainer.visibility = View.GONE
            } else {
                openKeyPad()
            }
        }


        binding.totalReceiptKeypadEditText.addTextChangedListener(
            NumericTextWatcher(
                binding.totalReceiptKeypadEditText, configuredDecimalFieldFormatter
            )
        )
        // From API 26 the key listener accepts digits and the locale's decimal separator but no
        // sign. This limits hardware or pasted input to unsigned amounts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.totalReceiptKeypadEditText.keyListener =
                DigitsKeyListener.getInstance(Injection.getDefaultLocale(), false, true)
        }
    }

    /**
     * The input type comes from TasksManager for the current task group. Pressing Done on the
     * field submits through editTextEnterPriceActionListener.
     */
    private fun setUpAbsoluteEditText() {
        binding.run {
            totalReceiptKeypadEditText.visibility = View.GONE
            editTotalPriceReceipt.run {
                visibility = View.VISIBLE
                inputType = TasksManager.getSupportedInputType(consolidationTaskGroupResponse)
                setOnEditorActionListener(editTextEnterPriceActionListener)
                setUpTotalConstraints(editTotalPriceReceipt)
            }
        }
    }

    /**
     * Clones the current constraints of clTotal so that its other rules are kept. It then links
     * the currency label's end and the given field's start to each other with a quarter margin on
     * each side. It is called with whichever field the mode made visible.
     */
    private fun setUpTotalConstraints(editText: EditText) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clTotal)
        constraintSet.connect(
            binding.textLabelCurrencySymbol.id,
            ConstraintSet.END,
            editText.id,
            ConstraintSet.START,
            resources.getDimensionPixelSize(R.dimen.quarter_general_view_margin)
        )
        constraintSet.connect(
            editText.id,
            ConstraintSet.START,
            binding.textLabelCurrencySymbol.id,
            ConstraintSet.END,
            resources.getDimensionPixelSize(R.dimen.quarter_general_view_margin)
        )
        constraintSet.applyTo(binding.clTotal)
    }

    /**
     * The system keyboard is dismissed first. After OPEN_KEYBOARD_DELAY the field is focused and
     * the keypad container is shown, so the two inputs are not requested at the same moment.
     */
    private fun openKeyPad() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.totalReceiptKeypadEditText.windowToken,
            0
        )
        binding.totalReceiptKeypadEditText.postDelayed({
            binding.totalReceiptKeypadEditText.requestFocus()
            binding.layoutKeypadContainer.visibility = View.VISIBLE
        }, OPEN_KEYBOARD_DELAY)
    }

    /**
     * Used for screen state 1 (loading). It shows the progress bar and removes the receipt layout,
     * and showUI reverses both.
     */
    fun hideUI() {
        with(binding) {
            progressBarContainer.progressBar.visibility = View.VISIBLE
            layoutReceipt.visibility = View.GONE
        }
    }

    fun showUI() {
        with(binding) {
            progressBarContainer.progressBar.visibility = View.GONE
            layoutReceipt.visibility = View.VISIBLE
        }
    }

    private fun clearEditTextAndDownKeyboard() {
        if (formatterMode) {
            binding.totalReceiptKeypadEditText.clearText()
            binding.layoutKeypadContainer.visibility = View.GONE
        } else {
            binding.editTotalPriceReceipt.clearText()
            this.hideKeyboard(binding.editTotalPriceReceipt.windowToken)
        }
    }

    private fun showInvalidAmountDialog() {
        DialogUtils.Builder(this)
            .title(getString(R.string.TOTAL_DOESNT_MATCH_ERROR_TITLE))
            .message(getString(R.string.TOTAL_DOESNT_MATCH_ERROR_MESSAGE))
            .negativeColor(resources.getColor(R.color.dialog_negative_option))
            .positiveText(getString(R.string.OK)).show()
    }

    private fun showMissingInformationDialog() {
        DialogUtils.Builder(this)
            .title(getString(R.string.NO_TOTAL_ERROR_TITLE))
            .message(getString(R.string.NO_TOTAL_ERROR_MESSAGE))
            .negativeColor(resources.getColor(R.color.dialog_negative_option))
            .positiveText(getString(R.string.OK)).show()
    }

    private val editTextEnterPriceActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val data = binding.editTotalPriceReceipt.text.toString()
            processInput(data)
            return@OnEditorActionListener true
        }
        false
    }

    companion object {
        /**
         * Delay in milliseconds used with postDelayed in openKeyPad.
         */
        const val OPEN_KEYBOARD_DELAY: Long = 200

        @JvmStatic
        fun launchTraining(
            context: Activity,
            consolidationTaskGroupResponse: TaskGroupResponse,
            taskId: String?,
            requestCode: Int
        ) {
            val extras = Bundle()
            extras.putParcelable("task_consolidation", Parcels.wrap(consolidationTaskGroupResponse))
            extras.putString("task_group_id", taskId)
            val intent = Intent(context, TrainingConsolidationActivity::class.java).putExtras(extras)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
