/*
 * Fills an option row with its label, an optional disclaimer and a click handler on the label that
 * runs the option's action.
 */
package com.evtenix.shopper.android.ui.settings

import android.view.View
import com.evtenix.shopper.android.databinding.ItemOptionActionBinding

class OptionViewHolder(private val viewBinding: ItemOptionActionBinding)
    : GenericOptionViewHolder(viewBinding) {
    fun bind(option: AppSettingsActivity.OptionItem.Option) {
        viewBinding.tvOptionActionName.text = option.label
        if(option.optionalDescription != null) {
            viewBinding.tvOptionActionDisclaimer.visibility = View.VISIBLE
            viewBinding.tvOptionActionDisclaimer.text = option.optionalDescription
        }
        else {
            // Hiding with GONE also resets a recycled row that showed a disclaimer before.
            viewBinding.tvOptionActionDisclaimer.visibility = View.GONE
        }
        // A null action sets no listener.
        option.action?.let { actionable ->
            viewBinding.tvOptionActionName.setOnClickListener {
                actionable.invoke()
            }
        }
    }
}
