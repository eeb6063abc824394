/*
 * Gives typed, direct access to the views of the fragment_product_list layout so callers skip
 * repeated id lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * finds each required child by id, wraps the two included sub-layouts in their own bindings, and
 * throws on the first view it cannot find. All fields are final and set once in the private
 * constructor, so an instance only exists when every view was found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ComponentProductListBinding componentProductList;

  @NonNull
  public final ConstraintLayout containerViewProducts;

  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderInstructions;

  @NonNull
  public final ProgressBar progressBarLoading;

  private FragmentProductListBinding(@NonNull FrameLayout rootView, @NonNull Button buttonDone,
      @NonNull ComponentProductListBinding componentProductList,
      @NonNull ConstraintLayout containerViewProducts,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderInstructions,
      @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.componentProductList = componentProductList;
    this.containerViewProducts = containerViewProducts;
    this.layoutPlaceholderInstructions = layoutPlaceholderInstructions;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root gets no layout params from one and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent, which the cast in bind needs; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; with attachToParent true and a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the return; id is
    // reassigned before every lookup, so it holds the id that came back null.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.component_product_list;
      View componentProductList = rootView.findViewById(id);
      if (componentProductList == null) {
        break missingId;
      }
      ComponentProductListBinding binding_componentProductList = ComponentProductListBinding.bind(componentProductList);

      id = R.id.container_view_products;
      ConstraintLayout containerViewProducts = rootView.findViewById(id);
      if (containerViewProducts == null) {
        break missingId;
      }

      id = R.id.layout_placeholder_instructions;
      View layoutPlaceholderInstructions = rootView.findViewById(id);
      if (layoutPlaceholderInstructions == null) {
        break missingId;
      }
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderInstructions = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderInstructions);

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a FrameLayout.
      return new FragmentProductListBinding((FrameLayout) rootView, buttonDone,
          binding_componentProductList, containerViewProducts,
          binding_layoutPlaceholderInstructions, progressBarLoading);
    }
    // For example, if only component_product_list is absent, id still holds
    // R.id.component_product_list, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
