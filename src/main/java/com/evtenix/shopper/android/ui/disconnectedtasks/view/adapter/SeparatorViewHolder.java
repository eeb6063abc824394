/*
 * Holds a static divider row; the binding is used only for its root view and nothing is bound
 * afterwards.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.OrdersSeparatorItemRowBinding;

public class SeparatorViewHolder extends RecyclerView.ViewHolder {
    
    public SeparatorViewHolder(OrdersSeparatorItemRowBinding binding){
        super(binding.getRoot());
    }
}
