/*
 * Binds the item_closest_branch layout: three text views and a logo image under a ConstraintLayout
 * root. bind looks up all four by ID. It either builds the binding with every field non-null or
 * throws NullPointerException naming the first absent ID. Both inflate overloads end in bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemClosestBranchBinding implements ViewBinding {
  /**
   * Root view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView branchAddress;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final ImageView branchStoreLogo;

  @NonNull
  public final TextView branchStoreName;

  private ItemClosestBranchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView branchAddress, @NonNull TextView branchName,
      @NonNull ImageView branchStoreLogo, @NonNull TextView branchStoreName) {
    this.rootView = rootView;
    this.branchAddress = branchAddress;
    this.branchName = branchName;
    this.branchStoreLogo = branchStoreLogo;
    this.branchStoreName = branchStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClosestBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosestBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually after inflation, so the returned root is the layout's own
    // view rather than the parent. That manual add needs a non-null parent.
    View root = inflater.inflate(R.layout.item_closest_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClosestBranchBinding bind(@NonNull View rootView) {
    // Set before each lookup so the fallthrough below can report which ID failed.
    int id;
    missingId: {
      id = R.id.branch_address;
      TextView branchAddress = rootView.findViewById(id);
      if (branchAddress == null) {
        break missingId;
      }

      id = R.id.branch_name;
      TextView branchName = rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.branch_store_logo;
      ImageView branchStoreLogo = rootView.findViewById(id);
      if (branchStoreLogo == null) {
        break missingId;
      }

      id = R.id.branch_store_name;
      TextView branchStoreName = rootView.findViewById(id);
      if (branchStoreName == null) {
        break missingId;
      }

      // All four lookups have succeeded here, so the constructor receives only non-null children.
      return new ItemClosestBranchBinding((ConstraintLayout) rootView, branchAddress, branchName,
          branchStoreLogo, branchStoreName);
    }
    // Resolves the integer ID to its resource name for the message. For example, a missing
    // branch_store_logo is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
