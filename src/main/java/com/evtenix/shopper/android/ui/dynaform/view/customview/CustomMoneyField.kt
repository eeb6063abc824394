/*
 * Shows a money input with a label, help text and an error label, keeping the text formatted and
 * the model's value in step with it. init must run first: it inflates the layout, builds the
 * formatter from the model's currency, picks the keyboard type and attaches the watcher. Each edit
 * then goes through the watcher, which parses the text into the model and writes the formatted
 * text back. setValue also enters that path, since it calls setText.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel
import com.evtenix.shopper.android.ui.dynaform.model.MoneyFieldModel
import com.evtenix.shopper.android.ui.dynaform.model.formatter.MoneyFieldFormatter
import com.evtenix.shopper.android.ui.dynaform.model.validator.NumericValidator
import com.evtenix.shopper.android.utils.SpannableUtils
import com.evtenix.shopper.android.utils.Utils

class CustomMoneyField : LinearLayout, CustomField {

    /**
     * These lateinit fields are set only in init; calling setValue, showErrors or hideErrors
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var fieldModel: MoneyFieldModel
    private lateinit var formatter: MoneyFieldFormatter
    /**
     * Stays -1 until init supplies the position.
     */
    private var currentIndex = -1

    private lateinit var field: EditText
    private lateinit var errorLabel: TextView

    private lateinit var validator: NumericValidator

    override fun getIndex(): Int {
            return currentIndex
        }

    private val numericTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Runs after every change, including the text this watcher writes itself.
        override fun afterTextChanged(s: Editable) {
            val currentString = s.toString()

            // Empty text clears the model's value and is not reformatted.
            if (currentString.isEmpty()) {
                fieldModel.setValue("")
            }
            if (!(currentString.isEmpty())) {

                // Detaching first keeps the setText below from re-entering this method for its own
                // output; the watcher is reattached at the end.
                field.removeTextChangedListener(this)

                // Parse string to BigDecimal value
                var bigDecimal = formatter.parseValue(currentString)

                // Apply format to the input string
                val formatted = formatter.format(currentString)

                // Set the parsed value to fieldModel
                fieldModel.setValue(
                        bigDecimal?.toString() ?: ""
                )

                // The field shows the formatted text while the model holds the parsed number's
                // plain string, or "" when parsing fails. The cursor moves to the end because
                // grouping marks can change the text's length.
                field.setText(formatted ?: "")
                field.setSelection(formatted?.length ?: 0)

                field.addTextChangedListener(this)

            }
        }
    }


    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    fun init(fieldModel: MoneyFieldModel, index: Int) {
        currentIndex = index
        this.fieldModel = fieldModel

        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_money_field, this, true)
        validator = fieldModel.validator

        this.formatter = MoneyFieldFormatter(
                fieldModel.currencyCode
        )

        // Set label
        val labelTextView = rootView.findViewById<TextView>(R.id.textview_label_textfield)
        labelTextView.text = fieldModel.label

        // Set input


        field = rootView.findViewById(R.id.edittext_input_textfield)
        // Attached before the initial setText below, so a stored value is formatted and parsed
        // back into the model as soon as it is shown.
        field.addTextChangedListener(numericTextWatcher)

        // The decimal key is offered only when the formatter reports fraction digits for the
        // currency.
        if (formatter.hasFractionDigits()) {
            field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            field.inputType = InputType.TYPE_CLASS_NUMBER
        }

        if (fieldModel.value != null) {
            field.setText(fieldModel.value)
        }

        // Set Helptext
        val helpTextView = rootView.findViewById<TextView>(R.id.textview_helptext_numericfield)
        // When the help text is null or empty, the view keeps the layout's default visibility.
        if (Utils.checkStringNotNullOrEmpty(fieldModel.helpText)) {
            helpTextView.text = fieldModel.helpText
            helpTextView.visibility = View.VISIBLE
        }

        // Get error label
        errorLabel = rootView.findViewById(R.id.textview_error)
    }


    /**
     * Reads the value of the given model, not this field's own one. setText then triggers the
     * watcher, which reformats the text and stores the parsed value in this field's model. A null
     * value leaves the text unchanged.
     */
    fun setValue(fieldModel: FieldModel) {
        if (fieldModel.value != null) {
            field.setText(
                    formatter.format(
                            fieldModel.value
                    )
            )
        }
    }


    override fun showErrors(errorMessages: Array<String>?) {

        // Null or empty messages leave the label as it is, so earlier errors stay visible until
        // hideErrors.
        if (errorMessages != null && errorMessages.isNotEmpty()) {
            errorLabel.visibility = View.VISIBLE
            errorLabel.text = SpannableUtils.getBulletListFromStringArray(errorMessages)
        }

    }

    override fun hideErrors() {
        errorLabel.visibility = View.GONE
    }

    companion object {
        private const val TAG = "CustomNumericField"
    }

}
