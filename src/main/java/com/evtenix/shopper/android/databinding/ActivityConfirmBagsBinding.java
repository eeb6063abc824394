/*
 * Binds the confirm-bags layout to typed fields for its confirm button, its list and its toolbar.
 * Both inflate overloads feed the inflated root into bind. bind looks the three children up in a
 * fixed order and casts each one. It returns a binding only when all three exist; otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id. The binding
 * keeps no state beyond these final references.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityConfirmBagsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonConfirmBags;

  @NonNull
  public final RecyclerView recyclerViewConfirmBags;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityConfirmBagsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonConfirmBags, @NonNull RecyclerView recyclerViewConfirmBags,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.buttonConfirmBags = buttonConfirmBags;
    this.recyclerViewConfirmBags = recyclerViewConfirmBags;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmBagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmBagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_bags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmBagsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup stores its id and breaks out of this labeled block, skipping the return. Only
    // the first missing view is reported. If both the button and the toolbar are absent, the
    // message names button_confirm_bags, because that one is checked first.
    missingId: {
      Button buttonConfirmBags = (Button) rootView.findViewById(R.id.button_confirm_bags);
      if (buttonConfirmBags == null) {
        id = R.id.button_confirm_bags;
        break missingId;
      }

      // The cast does not protect against a view with this id that has another class. That case
      // ends in ClassCastException, not the missing-view error.
      RecyclerView recyclerViewConfirmBags = (RecyclerView) rootView.findViewById(R.id.recycler_view_confirm_bags);
      if (recyclerViewConfirmBags == null) {
        id = R.id.recycler_view_confirm_bags;
        break missingId;
      }

      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        id = R.id.toolbar_actionbar;
        break missingId;
      }

      // The root is cast as well, so binding a view whose root is not a CoordinatorLayout throws
      // ClassCastException.
      return new ActivityConfirmBagsBinding((CoordinatorLayout) rootView, buttonConfirmBags,
          recyclerViewConfirmBags, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
