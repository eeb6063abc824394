/*
 * Binds the product fields layout, whose root is itself a NonSwipeableViewPager, so no child
 * lookup is needed. inflate builds R.layout.activity_product_fields and passes its root to bind,
 * which casts that root and stores it as both the private root and the public pagerFields.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.utils.NonSwipeableViewPager;

public final class ActivityProductFieldsBinding implements ViewBinding {
  @NonNull
  private final NonSwipeableViewPager rootView;

  @NonNull
  public final NonSwipeableViewPager pagerFields;

  private ActivityProductFieldsBinding(@NonNull NonSwipeableViewPager rootView,
      @NonNull NonSwipeableViewPager pagerFields) {
    this.rootView = rootView;
    this.pagerFields = pagerFields;
  }

  @Override
  @NonNull
  public NonSwipeableViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductFieldsBinding bind(@NonNull View rootView) {
    // A null root would cast without error and yield a binding holding null, so it is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a NonSwipeableViewPager.
    NonSwipeableViewPager viewPager = (NonSwipeableViewPager) rootView;

    // Both arguments are the same object, so getRoot() and pagerFields return the same view.
    return new ActivityProductFieldsBinding((NonSwipeableViewPager) rootView, viewPager);
  }
}
