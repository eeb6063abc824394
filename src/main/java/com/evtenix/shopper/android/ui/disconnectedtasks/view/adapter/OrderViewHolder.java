/*
 * Renders one row summarizing a group of orders. bind casts the payload to a list of
 * OrderResponse, takes the type, branch name, brand color and logo from the first order, and
 * counts pending orders across the whole list to choose between a new-count label and the active
 * label. The list, the first order's type and the wrapper are kept so onClick can hand them to
 * OnOrderClicked.
 */
package com.evtenix.shopper.android.ui.disconnectedtasks.view.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.OrdersAdapterItemBinding;
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper;
import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.interfaces.OnOrderClicked;
import com.evtenix.shopper.android.utils.HexValidator;

import java.util.ArrayList;
import java.util.List;

public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private OrdersAdapterItemBinding binding;
    private OnOrderClicked onOrderClicked;
    private ArrayList<OrderResponse> orders;
    private OrderTypes orderType;
    private OrderHomeWrapper orderHomeWrapper;

    public OrderViewHolder(OrdersAdapterItemBinding binding, OnOrderClicked onOrderClicked) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);
        this.onOrderClicked = onOrderClicked;
    }
    
    
    public void bind(OrderHomeWrapper orderHomeWrapper) {
        
        this.orderHomeWrapper = orderHomeWrapper;
        // The payload must be a non-empty ArrayList of OrderResponse: a different type fails the
        // cast and an empty list makes get(0) throw IndexOutOfBoundsException.
        this.orders = (ArrayList<OrderResponse>) orderHomeWrapper.getObject();
        
        OrderResponse order = orders.get(0);
        
        // The badge is hidden up front so only a single picking order of the gift kind shows it.
        binding.badgeGroup.setVisibility(View.GONE);
        // A single order first gets the count label by passing "1" to X_ORDERS; if that order is
        // PICKING, the label is replaced with its uuid and the badge is shown when its kind equals
        // GIFT_ORDER ignoring case, a null kind counting as not a gift.
        if(orders.size() == 1) {
            String ordersSizeString = itemView.getContext()
              .getResources()
              .getString(R.string.X_ORDERS, String.valueOf(orders.size()));
    
            binding.textViewOrderCount.setText(ordersSizeString);
            
            if (order.getType() == OrderTypes.PICKING) {
                if (order.getOrderKind() != null && order.getOrderKind()
                                                                   .equalsIgnoreCase("GIFT_ORDER")) {
                    binding.badgeGroup.setVisibility(View.VISIBLE);
                } else {
                    binding.badgeGroup.setVisibility(View.GONE);
                }
                
                binding.textViewOrderCount.setText(order.getUuid());
            }
            
        } else {
            String ordersSizeString = itemView.getContext()
              .getResources()
              .getString(R.string.X_ORDERS, String.valueOf(orders.size()));

            binding.textViewOrderCount.setText(ordersSizeString);
        }
        
        orderType = order.getType();
        binding.orderBranch.setText(order.getStoreBranch().getBranchName());
    
        // Reset the logo first so a recycled item doesn't show the previous image
        binding.orderStoreLogo.setImageResource(R.drawable.image_placeholder);
    
        int defaultColor = ActivityCompat.getColor(itemView.getContext(), R.color.title_text_placeholder);
    
        HexValidator hexValidator = new HexValidator();
    
        String hex = order.getStoreBranch().getStoreBrandColor();
    
        // Only a hex string the validator accepts is parsed, with "#" prepended, so an accepted
        // "FF5722" becomes "#FF5722"; anything else uses the placeholder title color.
        int color = hexValidator.validate(hex) ? Color.parseColor("#" + hex) : defaultColor;
    
        binding.orderStoreBackground.setColorFilter(color);
        
        ImageLoader.with(itemView.getContext())
          .load(order.getStoreBranch().getImageUrl())
          .into(binding.orderStoreLogo, new ImageLoader.Callback() {
              @Override
              public void onSuccess() {
                  binding.progressBarImage.setVisibility(View.GONE);
              }
      
              @Override
              public void onError() {
                  binding.progressBarImage.setVisibility(View.GONE);
              }
          });
        
        // Counts across every order in the group: with three pending the counter shows
        // X_NEW_PLURALIZE with "3", with one it uses X_NEW, and with none the counter hides and
        // the active label shows instead.
        int pendingCounter = getPendingCounter(orders);
        
        if (pendingCounter > 0) {
            binding.textViewCounter.setVisibility(View.VISIBLE);
            binding.textViewActive.setVisibility(View.GONE);
            
            String pendingString;
        
            if (pendingCounter == 1) {
                pendingString = itemView.getContext()
                  .getResources()
                  .getString(R.string.X_NEW, String.valueOf(pendingCounter));
            } else {
                pendingString = itemView.getContext()
                  .getResources()
                  .getString(R.string.X_NEW_PLURALIZE, String.valueOf(pendingCounter));
            }
            
            binding.textViewCounter.setText(pendingString);
        } else {
            binding.textViewCounter.setVisibility(View.GONE);
            binding.textViewActive.setVisibility(View.VISIBLE);
        }
        
    }
    
    @Override
    public void onClick(View view) {
        int position = getLayoutPosition();
        // Clicks are forwarded only when a listener exists and the bound wrapper is of type ORDER;
        // the position comes from the current layout, the type and list from the last bind.
        if(onOrderClicked != null && orderHomeWrapper.getType() == OrderHomeWrapper.Type.ORDER)
            onOrderClicked.onOrdersClicked(view, position, orderType, orders);
    }
    
    
    /**
     * Returns how many orders report isPending; an empty list gives 0.
     */
    private int getPendingCounter(List<OrderResponse> orders) {
        int pendingCounter = 0;
        
        for (OrderResponse order : orders) {
            if (order.isPending()) {
                pendingCounter++;
            }
        }
        
        return pendingCounter;
    }
    
    
}
