/*
 * Binds the pool_delivery_empty_item_row layout, whose root is a single TextView exposed both as
 * the root and as textViewEmptyText.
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

public final class PoolDeliveryEmptyItemRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewEmptyText;

  private PoolDeliveryEmptyItemRowBinding(@NonNull TextView rootView,
      @NonNull TextView textViewEmptyText) {
    this.rootView = rootView;
    this.textViewEmptyText = textViewEmptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolDeliveryEmptyItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolDeliveryEmptyItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated TextView instead of parent; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.pool_delivery_empty_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolDeliveryEmptyItemRowBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, so without this check a null root would pass the casts and
    // be stored; this throws a NullPointerException naming rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same TextView; a root of another type throws ClassCastException
    // here.
    TextView textViewEmptyText = (TextView) rootView;

    return new PoolDeliveryEmptyItemRowBinding((TextView) rootView, textViewEmptyText);
  }
}
