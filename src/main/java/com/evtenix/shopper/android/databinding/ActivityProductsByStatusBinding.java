/*
 * Turns the activity_products_by_status layout into an object with three typed fields: an
 * empty-state TextView, a ListView and a Toolbar. inflate builds the tree and may attach it, then
 * bind checks each id, casts the root to CoordinatorLayout and builds the instance. If any lookup
 * fails, bind throws with the missing id's resource name.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityProductsByStatusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by the framework id android.R.id.empty, not an app id, so the layout must declare it
   * that way.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView productsList;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityProductsByStatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView empty, @NonNull ListView productsList, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.productsList = productsList;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsByStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a fresh tree; attachToParent true with a null parent makes addView
   * dereference null.
   */
  @NonNull
  public static ActivityProductsByStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_products_by_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsByStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break lands on the throw below, with id holding the id of the view that was not found.
    missingId: {
      id = android.R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.products_list;
      ListView productsList = rootView.findViewById(id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The root passed to bind must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityProductsByStatusBinding((CoordinatorLayout) rootView, empty, productsList,
          toolbarActionbar);
    }
    // For example, if products_list is absent, the message names it as package:id/products_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
