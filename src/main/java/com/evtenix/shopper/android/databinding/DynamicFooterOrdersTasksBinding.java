/*
 * Binds dynamic_footer_orders_tasks, a layout with a LinearLayout root and no child views for bind
 * to look up. The binding therefore carries just the root, obtained from inflate or from bind on
 * an existing view.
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

public final class DynamicFooterOrdersTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DynamicFooterOrdersTasksBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFooterOrdersTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFooterOrdersTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_footer_orders_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFooterOrdersTasksBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only null check, and it throws a NullPointerException
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not a LinearLayout; nothing else is validated.
    return new DynamicFooterOrdersTasksBinding((LinearLayout) rootView);
  }
}
