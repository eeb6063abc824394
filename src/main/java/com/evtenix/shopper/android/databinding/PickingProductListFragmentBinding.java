/*
 * Inflates the picking_product_list_fragment layout and binds its add-custom-item button, a
 * separator view, an empty-list text, a header barrier, a ConsiderationBannerView and the product
 * RecyclerView under a ConstraintLayout root. bind resolves them in that order and the constructor
 * stores them, so a caller holding the binding can use any field without a null check.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ConsiderationBannerView;

public final class PickingProductListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCustomItemButton;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View addProductButtonSeparator;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final Barrier headerBarrier;

  /**
   * A custom view class from the app's ui.views package; if the view with this id is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConsiderationBannerView layoutBannerConsideration;

  @NonNull
  public final RecyclerView productItemList;

  private PickingProductListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addCustomItemButton, @NonNull View addProductButtonSeparator,
      @NonNull TextView emptyList, @NonNull Barrier headerBarrier,
      @NonNull ConsiderationBannerView layoutBannerConsideration,
      @NonNull RecyclerView productItemList) {
    this.rootView = rootView;
    this.addCustomItemButton = addCustomItemButton;
    this.addProductButtonSeparator = addProductButtonSeparator;
    this.emptyList = emptyList;
    this.headerBarrier = headerBarrier;
    this.layoutBannerConsideration = layoutBannerConsideration;
    this.productItemList = productItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickingProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickingProductListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps root as the inflated layout rather
    // than parent; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.picking_product_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickingProductListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding that view's id. For instance, a layout that
    // lacks only product_item_list passes the first five checks and then throws with a message
    // naming that view.
    missingId: {
      id = R.id.add_custom_item_button;
      Button addCustomItemButton = rootView.findViewById(id);
      if (addCustomItemButton == null) {
        break missingId;
      }

      id = R.id.add_product_button_separator;
      View addProductButtonSeparator = rootView.findViewById(id);
      if (addProductButtonSeparator == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = rootView.findViewById(id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.layout_banner_consideration;
      ConsiderationBannerView layoutBannerConsideration = rootView.findViewById(id);
      if (layoutBannerConsideration == null) {
        break missingId;
      }

      id = R.id.product_item_list;
      RecyclerView productItemList = rootView.findViewById(id);
      if (productItemList == null) {
        break missingId;
      }

      return new PickingProductListFragmentBinding((ConstraintLayout) rootView, addCustomItemButton,
          addProductButtonSeparator, emptyList, headerBarrier, layoutBannerConsideration,
          productItemList);
    }
    // The resource name is looked up only on failure, through the root's Resources, and then
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
