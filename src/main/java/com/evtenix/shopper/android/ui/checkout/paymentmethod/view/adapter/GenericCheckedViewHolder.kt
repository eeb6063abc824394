/*
 * Shows one selectable payment row: the label reads personal or partner, the checkbox mirrors the
 * wrapper, and a click notifies the activity listener and then the adapter listener.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.CardLayoutItemGenericBinding
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.PaymentMethodActivity

class GenericCheckedViewHolder @JvmOverloads constructor(
    val binding: CardLayoutItemGenericBinding,
    private val personalCard: Boolean = false,
    private val onSelectedItemListener: PaymentMethodActivity.OnClickSelectedItemListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        itemWrapper: PaymentItemWrapper,
        onSelectItemListener: PaymentAdapter.OnSelectItemListener
    ) {
        // The listener is reset on each bind, so a recycled holder reports only its current
        // wrapper's card, which may be null.
        itemView.setOnClickListener {
            onSelectedItemListener.onClickSelectedItem(itemWrapper.shopperCard)
            onSelectItemListener.onSelect()
        }

        val shopperCard = itemWrapper.shopperCard
        // Both the constructor flag and a card are needed, so a personal holder bound to a wrapper
        // with a null card falls back to the partner label.
        val cardLabel = if (personalCard && shopperCard != null) {
            itemView.context.getString(R.string.PAYMENT_METHOD_PERSONAL)
        } else {
            itemView.context.getString(R.string.PAYMENT_METHOD_PARTNER)
        }

        binding.cardToken.visibility = View.VISIBLE
        binding.cardToken.text = cardLabel
        binding.checkBox.isChecked = itemWrapper.isChecked
    }
}
