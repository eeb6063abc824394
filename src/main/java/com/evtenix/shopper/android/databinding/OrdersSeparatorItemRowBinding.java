/*
 * Binds the orders_separator_item_row layout, which exposes only its LinearLayout root and no
 * children, so bind just checks and casts the root.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class OrdersSeparatorItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrdersSeparatorItemRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersSeparatorItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersSeparatorItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_separator_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersSeparatorItemRowBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root;
    // without it the null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new OrdersSeparatorItemRowBinding((LinearLayout) rootView);
  }
}
