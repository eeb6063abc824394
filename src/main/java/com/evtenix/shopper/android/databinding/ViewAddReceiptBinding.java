/*
 * Wraps the view_add_receipt layout, exposing only its LinearLayout root. bind makes no child
 * lookups: it rejects a null root and casts it. The inflate methods pass their freshly inflated
 * view to bind.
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

public final class ViewAddReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewAddReceiptBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself; the optional attach step after it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_add_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddReceiptBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave getRoot returning null, so the null root is rejected
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new ViewAddReceiptBinding((LinearLayout) rootView);
  }
}
