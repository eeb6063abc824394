/*
 * Binds one plain reason row: it shows the model's reason and description and shows the check mark
 * according to the open flag. It fades the edit field in or out by the same flag, reports row taps
 * through OnProductScanReasonClicked and attaches the adapter's text watcher. NumericViewHolder
 * overrides fillData with the same steps plus a numeric input type.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

import android.animation.Animator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.scanproducts.model.BarcodeModel

open class ViewHolder(val v: View,
                 var myCustomEditTextListener: ReasonListAdapter.MyCustomEditTextListener,
                      private val onProductScanReasonClicked: OnProductScanReasonClicked): RecyclerView.ViewHolder(v) {

    open fun fillData(request: BarcodeModel, position: Int, checked: Boolean) {
        val titleTextView = v.findViewById<TextView>(R.id.text_view_title)
        titleTextView.text = request.reason

        val editText = v.findViewById<EditText>(R.id.edit_text_reason)
        editText.setText(request.description)

        val imageViewCheck = v.findViewById<ImageView>(R.id.image_view_check)
        imageViewCheck.visibility = if (checked) View.VISIBLE else View.INVISIBLE

        // The field is made VISIBLE when the 150 ms fade-in starts and GONE after the fade-out
        // ends, so a closed row collapses its field only once it has faded.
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

        v.setOnClickListener {
            onProductScanReasonClicked?.let {
                it.onProductScanReasonClicked(v, layoutPosition, request)
            }
        }
        editText.addTextChangedListener(myCustomEditTextListener)
    }
}
