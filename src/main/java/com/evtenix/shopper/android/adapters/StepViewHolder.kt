/*
 * Binds one payment step into a list row. The adapter passes the step, the list size and the
 * position. The holder sets the connector lines, the step number and the instruction text. It then
 * shows optional membership info and a scan-data link, whose click passes the barcode value and
 * type to the callback given at construction.
 */
package com.evtenix.shopper.android.adapters

import android.view.View
import com.evtenix.shopper.android.databinding.ItemPaymentStepBinding
import com.evtenix.shopper.android.utils.visible
import com.evtenix.shopper.commons.SupportedCodeType
import com.evtenix.shopper.domain.model.StepsInfo
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class StepViewHolder constructor(
    private val itemViewBinding: ItemPaymentStepBinding,
    private val showGeneratedBarcode: (String, SupportedCodeType) -> Unit
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * This method is in charge of binding all of the data into the view
     */
    fun bind(step: StepsInfo, totalElements: Int, position: Int) {
        with(itemViewBinding) {
            // The first row hides its top connector and the last row hides its bottom one. With
            // totalElements 3, position 2 hides the bottom line, and a single item hides both.
            lineTopView.visibility = if (position == 0) View.GONE else View.VISIBLE
            lineBottomView.visibility =
                if (position == totalElements - 1) View.GONE else View.VISIBLE
            // Positions start at zero, so position 0 is shown as step 1.
            val stepValue = (position + 1).toString()
            stepNumberTextView.text = stepValue
            instructionTextView.text = step.text

            step.extraData?.let { extraInfo ->
                tvMembershipNumber.text = extraInfo.text
                extraInfo.iconset?.let {
                    Picasso.get().load(it.correctDensityIcon).into(ivLoyaltyIcon)
                }
                tvMembershipNumber.visible()
                ivLoyaltyIcon.visible()
            }
            step.scanData?.let { scanData ->
                tvShowScanData.setOnClickListener {
                    showGeneratedBarcode.invoke(scanData.barcodeValue, scanData.barcodeTypes)
                }
                tvShowScanData.visible()
            }
        }
    }
}
