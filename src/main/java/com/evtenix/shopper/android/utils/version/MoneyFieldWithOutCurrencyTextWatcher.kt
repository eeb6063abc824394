package com.evtenix.shopper.android.utils.version

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.evtenix.shopper.android.ui.dynaform.model.formatter.MoneyFieldWithOutCurrencyFormatter

/**
 * Rewrites the field with the formatter's money format (grouping and the currency's decimals, no
 * symbol) on each change, keeping the caret at the end.
 */
class MoneyFieldWithOutCurrencyTextWatcher(
    private val editText: EditText,
    private val formatter: MoneyFieldWithOutCurrencyFormatter
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Empty text is left untouched, so the field can be cleared.
        if (text.isNotEmpty()) {
            // The watcher is removed while setText runs; otherwise it would be called again.
            editText.removeTextChangedListener(this)
            editText.setText(formatter.format(text))
            editText.setSelection(editText.length())
            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
