/*
 * Binds the fragment_product_list_resolver layout: inflate loads it detached and passes the root
 * to bind, which finds six required views in a fixed order and returns a holder for them. The
 * placeholder include is wrapped in its own binding; the other five are kept as plain widgets. A
 * missing view stops the lookups and raises an exception naming that id. The instance is immutable
 * after construction.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentProductListResolverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addCustomItemButton;

  /**
   * Typed as plain View, so any widget class under this id passes the lookup without a cast error.
   */
  @NonNull
  public final View addProductButtonSeparator;

  @NonNull
  public final LinearLayout containerViewProducts;

  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderInstructions;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * The binding only finds this view; it sets no adapter or layout manager, so configuring it
   * stays with the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewProducts;

  private FragmentProductListResolverBinding(@NonNull FrameLayout rootView,
      @NonNull Button addCustomItemButton, @NonNull View addProductButtonSeparator,
      @NonNull LinearLayout containerViewProducts,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderInstructions,
      @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView recyclerViewProducts) {
    this.rootView = rootView;
    this.addCustomItemButton = addCustomItemButton;
    this.addProductButtonSeparator = addProductButtonSeparator;
    this.containerViewProducts = containerViewProducts;
    this.layoutPlaceholderInstructions = layoutPlaceholderInstructions;
    this.progressBarLoading = progressBarLoading;
    this.recyclerViewProducts = recyclerViewProducts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListResolverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts to FrameLayout;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_product_list_resolver, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListResolverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, add_custom_item_button first and recycler_view_products last; if
    // two views are missing, only the earlier one in that order is reported.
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

      id = R.id.container_view_products;
      LinearLayout containerViewProducts = rootView.findViewById(id);
      if (containerViewProducts == null) {
        break missingId;
      }

      id = R.id.layout_placeholder_instructions;
      View layoutPlaceholderInstructions = rootView.findViewById(id);
      if (layoutPlaceholderInstructions == null) {
        break missingId;
      }
      // Reached only after the include was found, so the nested bind always receives a non-null
      // view.
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderInstructions = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderInstructions);

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_products;
      RecyclerView recyclerViewProducts = rootView.findViewById(id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what lets every field be
      // @NonNull.
      return new FragmentProductListResolverBinding((FrameLayout) rootView, addCustomItemButton,
          addProductButtonSeparator, containerViewProducts, binding_layoutPlaceholderInstructions,
          progressBarLoading, recyclerViewProducts);
    }
    // id still holds the failing lookup's value; getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
