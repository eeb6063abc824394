/*
 * Shows one text row by casting the wrapper's payload to a String and writing it into the
 * binding's empty-text view.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.EmptyItemRowBinding;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    
    private EmptyItemRowBinding binding;
    
    public EmptyViewHolder(EmptyItemRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    
    public void bind(OrderHomeWrapper orderHomeWrapper) {
    
        // The payload must be a String; any other object type throws ClassCastException here.
        String text = (String) orderHomeWrapper.getObject();
        
        binding.textViewEmptyText.setText(text);
      
    }
}
