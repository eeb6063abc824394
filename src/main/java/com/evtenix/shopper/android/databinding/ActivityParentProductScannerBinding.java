/*
 * Binds the activity_parent_product_scanner layout. Its only named view is the root
 * ConstraintLayout itself, so bind does no id lookups and just casts the root. The binding's root
 * and fragmentContainer both point to that same view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityParentProductScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  private ActivityParentProductScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentProductScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentProductScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams, and attachment is separate so that bind gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_parent_product_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentProductScannerBinding bind(@NonNull View rootView) {
    // Explicit check, so a null argument fails here with the message rootView rather than at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById: the container is the root itself, so the root must be a ConstraintLayout or
    // this cast throws ClassCastException.
    ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

    // Both constructor arguments are the same object, so getRoot() and fragmentContainer always
    // return the same view.
    return new ActivityParentProductScannerBinding((ConstraintLayout) rootView, fragmentContainer);
  }
}
