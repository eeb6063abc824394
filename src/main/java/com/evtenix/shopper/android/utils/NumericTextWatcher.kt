/*
 * Reformats an EditText's contents through a DecimalFieldFormatter on each change and then moves
 * the caret to the end.
 */
package com.evtenix.shopper.android.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.evtenix.shopper.android.ui.dynaform.model.formatter.DecimalFieldFormatter

open class NumericTextWatcher(
    private val editText: EditText,
    private val decimalFieldFormatter: DecimalFieldFormatter
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Posted so the caret move runs after the current edit finishes and lands at the final
        // text length.
        editText.post {
            editText.setSelection(editText.length())
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val sequence = s.toString()

        // Empty text is left alone, so clearing the field does not trigger formatting.
        if (sequence.isNotEmpty()) {
            val textWatcher = this
            // Detaching first keeps setText from calling this watcher again and looping; a null
            // result from the formatter clears the field.
            editText.removeTextChangedListener(textWatcher)
            editText.setText(decimalFieldFormatter.format(sequence) ?: "")
            editText.addTextChangedListener(textWatcher)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
}
