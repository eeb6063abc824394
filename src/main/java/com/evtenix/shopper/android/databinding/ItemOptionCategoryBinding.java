/*
 * Wraps a layout whose root is a ConstraintLayout holding one TextView, and gives typed access to
 * both. Callers either inflate the layout, which then calls bind on the new root, or call bind on
 * a view that is already inflated. bind looks the TextView up by id and throws if it is absent, so
 * a returned binding always holds non-null views.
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

public final class ItemOptionCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOptionCategory;

  private ItemOptionCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOptionCategory) {
    this.rootView = rootView;
    this.tvOptionCategory = tvOptionCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is left to the next step. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_option_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records the id of the first missing view before leaving the block.
    int id;
    missingId: {
      TextView tvOptionCategory = rootView.findViewById(R.id.tv_option_category);
      if (tvOptionCategory == null) {
        id = R.id.tv_option_category;
        break missingId;
      }
      return new ItemOptionCategoryBinding((ConstraintLayout) rootView, tvOptionCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
