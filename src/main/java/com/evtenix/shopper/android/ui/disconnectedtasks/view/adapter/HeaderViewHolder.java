/*
 * Renders a section header: bind casts the wrapper's payload to Header, shows its text, and picks
 * an icon from the header's type.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.OrderHeaderItemRowBinding;
import com.evtenix.shopper.android.entity.orders.Header;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    
    private OrderHeaderItemRowBinding binding;
    
    
    public HeaderViewHolder(OrderHeaderItemRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    
    
    public void bind(OrderHomeWrapper orderHomeWrapper) {
        
        // The payload must be a Header, otherwise the cast throws ClassCastException.
        Header header = (Header) orderHomeWrapper.getObject();
        
        binding.textViewOrderType.setText(header.getText());
    
        // DELIVERY gets the shipping icon, PICKING the grocery icon, and every other type falls to
        // the generic list icon; a null type would throw NullPointerException at the switch.
        switch (header.getType()) {
            case DELIVERY:
                binding.orderTypeIcon.setImageResource(R.drawable.ic_local_shipping_white_48dp);
                break;
            
            case PICKING:
                binding.orderTypeIcon.setImageResource(R.drawable.ic_local_grocery_store_white_48dp);
                break;
            default:
                binding.orderTypeIcon.setImageResource(R.drawable.list_icon);
        }
    }
}
