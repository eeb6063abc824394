/*
 * Binds the tab_title_product_resolver layout, whose ConstraintLayout root holds two text views,
 * count and title. The inflate methods build the view tree and pass it to bind. bind fetches both
 * children once and throws a NullPointerException naming the first one that is missing.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class TabTitleProductResolverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  private TabTitleProductResolverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView count, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleProductResolverBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, no LayoutParams are built from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleProductResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root is returned and can be given to bind. If
    // the caller asked to attach, the root is added to parent afterwards, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.tab_title_product_resolver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleProductResolverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // count is checked before title, so a layout missing both reports count.
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new TabTitleProductResolverBinding((ConstraintLayout) rootView, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
