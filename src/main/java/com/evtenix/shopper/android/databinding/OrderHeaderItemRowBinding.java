/*
 * Inflates the order_header_item_row layout and keeps typed references to its order-type icon and
 * label under a LinearLayout root. Both inflate overloads lead to bind, which looks each child up
 * once by id and builds the binding only when both are present.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class OrderHeaderItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderTypeIcon;

  @NonNull
  public final TextView textViewOrderType;

  private OrderHeaderItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderTypeIcon, @NonNull TextView textViewOrderType) {
    this.rootView = rootView;
    this.orderTypeIcon = orderTypeIcon;
    this.textViewOrderType = textViewOrderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHeaderItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHeaderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; false keeps root as the inflated
    // LinearLayout instead of parent, and attaching is done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.order_header_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHeaderItemRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block is left by break at the first lookup that returns null, with id still
    // holding that view's id; a missing icon therefore produces a message with the full resource
    // name ending in id/order_type_icon, and the label lookup never runs.
    missingId: {
      id = R.id.order_type_icon;
      ImageView orderTypeIcon = rootView.findViewById(id);
      if (orderTypeIcon == null) {
        break missingId;
      }

      id = R.id.textView_orderType;
      TextView textViewOrderType = rootView.findViewById(id);
      if (textViewOrderType == null) {
        break missingId;
      }

      return new OrderHeaderItemRowBinding((LinearLayout) rootView, orderTypeIcon,
          textViewOrderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
