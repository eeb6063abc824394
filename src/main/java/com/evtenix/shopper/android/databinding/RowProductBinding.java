/*
 * Binds the row_product layout: a ConstraintLayout root with a product image and three
 * MaterialTextViews for info, name and units. inflate produces the view tree and always finishes
 * through bind. bind resolves each child by id in a fixed order. It builds an immutable binding
 * only when all four are present.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView; a view with product_image of another type throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final MaterialTextView productInfo;

  @NonNull
  public final MaterialTextView productName;

  @NonNull
  public final MaterialTextView productUnits;

  private RowProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productImage, @NonNull MaterialTextView productInfo,
      @NonNull MaterialTextView productName, @NonNull MaterialTextView productUnits) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productInfo = productInfo;
    this.productName = productName;
    this.productUnits = productUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a parent supply LayoutParams without attaching;
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.row_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order is product_image, product_info, product_name, product_units. id is set before each
    // lookup, so a break leaves it on the first missing view, and later ones are not checked.
    missingId: {
      id = R.id.product_image;
      AppCompatImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_info;
      MaterialTextView productInfo = rootView.findViewById(id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_name;
      MaterialTextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_units;
      MaterialTextView productUnits = rootView.findViewById(id);
      if (productUnits == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowProductBinding((ConstraintLayout) rootView, productImage, productInfo,
          productName, productUnits);
    }
    // Reached only when a lookup returned null; the resource name makes the message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
