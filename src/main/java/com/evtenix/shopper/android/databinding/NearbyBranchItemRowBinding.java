/*
 * Binds nearby_branch_item_row, a RelativeLayout root with a check image and branch address and
 * name TextViews. inflate creates the tree and delegates to bind, which resolves the three
 * children by id in field order and only then casts the root, throwing on the first absent child.
 * The binding keeps these references and no other state.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class NearbyBranchItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewChecked;

  @NonNull
  public final TextView textViewBranchAddress;

  @NonNull
  public final TextView textViewBranchName;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private NearbyBranchItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewChecked, @NonNull TextView textViewBranchAddress,
      @NonNull TextView textViewBranchName) {
    this.rootView = rootView;
    this.imageViewChecked = imageViewChecked;
    this.textViewBranchAddress = textViewBranchAddress;
    this.textViewBranchName = textViewBranchName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyBranchItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyBranchItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own RelativeLayout; attachToParent
    // then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.nearby_branch_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyBranchItemRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // If both imageView_checked and textView_branchName are missing, only imageView_checked is
      // reported, as it is checked first.
      id = R.id.imageView_checked;
      ImageView imageViewChecked = rootView.findViewById(id);
      if (imageViewChecked == null) {
        break missingId;
      }

      id = R.id.textView_branchAddress;
      TextView textViewBranchAddress = rootView.findViewById(id);
      if (textViewBranchAddress == null) {
        break missingId;
      }

      id = R.id.textView_branchName;
      TextView textViewBranchName = rootView.findViewById(id);
      if (textViewBranchName == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type surfaces only after all three
      // children were found.
      return new NearbyBranchItemRowBinding((RelativeLayout) rootView, imageViewChecked,
          textViewBranchAddress, textViewBranchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
