/*
 * Binds the item_header_product_category layout: a LinearLayout root holding a category TextView
 * and a Space. bind looks up the text and the space by ID and reuses the root as
 * productCategoryContainer, so that field and getRoot() return the same view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemHeaderProductCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final LinearLayout productCategoryContainer;

  /**
   * A Space widget that bind requires just like the text view, even though it draws nothing.
   */
  @NonNull
  public final Space productCategorySpace;

  private ItemHeaderProductCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productCategory, @NonNull LinearLayout productCategoryContainer,
      @NonNull Space productCategorySpace) {
    this.rootView = rootView;
    this.productCategory = productCategory;
    this.productCategoryContainer = productCategoryContainer;
    this.productCategorySpace = productCategorySpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params here. The root is added to it
    // afterwards when attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_header_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_category;
      TextView productCategory = rootView.findViewById(id);
      if (productCategory == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout productCategoryContainer = (LinearLayout) rootView;

      id = R.id.product_category_space;
      Space productCategorySpace = rootView.findViewById(id);
      if (productCategorySpace == null) {
        break missingId;
      }

      // The container and root arguments are the same object.
      return new ItemHeaderProductCategoryBinding((LinearLayout) rootView, productCategory,
          productCategoryContainer, productCategorySpace);
    }
    // For example, without product_category_space in the layout, id still holds that ID and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
