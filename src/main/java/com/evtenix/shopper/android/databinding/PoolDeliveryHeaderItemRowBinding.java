/*
 * Wraps a layout whose top view is a single TextView, and exposes it both as the root and as
 * textViewHeader. Callers can inflate the layout through inflate, which ends in bind, or pass an
 * already inflated view straight to bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

@SuppressWarnings("all")
public final class PoolDeliveryHeaderItemRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewHeader;

  private PoolDeliveryHeaderItemRowBinding(@NonNull TextView rootView,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolDeliveryHeaderItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolDeliveryHeaderItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent without adding the view; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pool_delivery_header_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolDeliveryHeaderItemRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root object itself, so rootView and textViewHeader refer to one view.
    TextView textViewHeader = (TextView) rootView;

    return new PoolDeliveryHeaderItemRowBinding((TextView) rootView, textViewHeader);
  }
}
