/*
 * Holds the two TextViews of a ConstraintLayout row that pairs a title with a value, found by
 * tv_order_information_item_title and tv_order_information_item_value. Inflating builds the row
 * and passes its root to bind. bind looks up the title before the value and throws a
 * NullPointerException naming the first absent id, so callers get either both views or nothing.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemOrderInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderInformationItemTitle;

  @NonNull
  public final TextView tvOrderInformationItemValue;

  private ItemOrderInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderInformationItemTitle,
      @NonNull TextView tvOrderInformationItemValue) {
    this.rootView = rootView;
    this.tvOrderInformationItemTitle = tvOrderInformationItemTitle;
    this.tvOrderInformationItemValue = tvOrderInformationItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root are not turned into params, and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInformationBinding bind(@NonNull View rootView) {
    // Each lookup records the id of the first missing view before leaving the block.
    int id;
    missingId: {
      TextView tvOrderInformationItemTitle = rootView.findViewById(R.id.tv_order_information_item_title);
      if (tvOrderInformationItemTitle == null) {
        id = R.id.tv_order_information_item_title;
        break missingId;
      }
      TextView tvOrderInformationItemValue = rootView.findViewById(R.id.tv_order_information_item_value);
      if (tvOrderInformationItemValue == null) {
        id = R.id.tv_order_information_item_value;
        break missingId;
      }
      return new ItemOrderInformationBinding((ConstraintLayout) rootView,
          tvOrderInformationItemTitle, tvOrderInformationItemValue);
    }
    // Only a break reaches this line, so id has always been assigned; the resource name makes the
    // error readable instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
