/*
 * Row holder for the entry that opens the add-card flow. Binding makes the card token label
 * visible and routes any tap on the row to the OnClickListener supplied by PaymentAdapter. bind
 * never reads its wrapper argument, and the adapter passes null.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.CardLayoutItemAddOtherBinding;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.PaymentMethodActivity;

public class GenericViewHolder extends RecyclerView.ViewHolder {
    private final PaymentMethodActivity.OnClickListener onClickListener;
    private CardLayoutItemAddOtherBinding binding;

    public GenericViewHolder(CardLayoutItemAddOtherBinding binding, PaymentMethodActivity.OnClickListener onClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onClickListener = onClickListener;
    }

    public void bind(final PaymentItemWrapper paymentItemWrapper) {
        binding.cardToken.setVisibility(View.VISIBLE);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick();
            }
        });
    }

}
