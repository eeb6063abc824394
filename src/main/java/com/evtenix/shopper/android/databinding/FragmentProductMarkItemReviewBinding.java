/*
 * Binds fragment_product_mark_item_review, a CoordinatorLayout whose only required child is the
 * submit button. inflate loads the layout detached and passes its root to bind. bind looks up that
 * button and either returns the holder or throws with the button's resource name.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentProductMarkItemReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button submitProductList;

  private FragmentProductMarkItemReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button submitProductList) {
    this.rootView = rootView;
    this.submitProductList = submitProductList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductMarkItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductMarkItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root, not the parent, and its
    // CoordinatorLayout cast holds.
    View root = inflater.inflate(R.layout.fragment_product_mark_item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductMarkItemReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break here can only mean submit_product_list is missing.
    missingId: {
      id = R.id.submit_product_list;
      Button submitProductList = rootView.findViewById(id);
      if (submitProductList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentProductMarkItemReviewBinding((CoordinatorLayout) rootView,
          submitProductList);
    }
    // id equals R.id.submit_product_list whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
