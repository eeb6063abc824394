/*
 * Binds a reason row whose edit field takes a signed decimal number, otherwise repeating the base
 * ViewHolder.fillData steps: title, description, check mark, a fade of the edit field, and click
 * and text listeners.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

import android.animation.Animator
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.scanproducts.model.BarcodeModel

class NumericViewHolder(
    v: View,
    myCustomEditTextListener: ReasonListAdapter.MyCustomEditTextListener,
    private val onProductScanReasonClicked: OnProductScanReasonClicked) :
    ViewHolder(v, myCustomEditTextListener, onProductScanReasonClicked) {

    override fun fillData(request: BarcodeModel, position: Int, checked: Boolean) {
        val titleTextView = v.findViewById<TextView>(R.id.text_view_title)
        titleTextView.text = request.reason

        val editText = v.findViewById<EditText>(R.id.edit_text_reason)
        editText.setText(request.description)

        // This looks up the same field as editText again; the input type is set on every bind and
        // allows values such as -1.5.
        val editText_reason = v.findViewById<EditText>(R.id.edit_text_reason)
        editText_reason.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val imageViewCheck = v.findViewById<ImageView>(R.id.image_view_check)
        // INVISIBLE rather than GONE keeps the check mark's space in the layout, so the row does
        // not shift when toggled.
        imageViewCheck.visibility = if (checked) View.VISIBLE else View.INVISIBLE

        // The field becomes VISIBLE as the 150 ms fade-in starts and GONE only after the fade-out
        // ends, so both fades can be seen.
        if (checked){
            v.findViewById<EditText>(R.id.edit_text_reason).animate().alpha(1f).setListener(object: CustomAnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    v.findViewById<EditText>(R.id.edit_text_reason).visibility = View.VISIBLE
                }
            }).setDuration(150).start()
        }else{
            v.findViewById<EditText>(R.id.edit_text_reason).animate().alpha(0f).setListener(object: CustomAnimatorListener{
                override fun onAnimationEnd(animation: Animator) {
                    v.findViewById<EditText>(R.id.edit_text_reason).visibility = View.GONE
                }
            }).setDuration(150).start()
        }

        // layoutPosition is read at click time, so the callback gets the row's current position
        // rather than the bind-time position argument.
        v.setOnClickListener {
            onProductScanReasonClicked?.let {
                it.onProductScanReasonClicked(v, layoutPosition, request)
            }
        }
        // The watcher writes edits into the item at the position the adapter gave it in
        // onBindViewHolder.
        editText.addTextChangedListener(myCustomEditTextListener)
    }

}
