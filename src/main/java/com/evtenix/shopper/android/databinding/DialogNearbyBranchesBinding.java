/*
 * Holds the views of the dialog_nearby_branches layout: a LinearLayout root with an OK button, a
 * ProgressBar, a RecyclerView and a TextView. Callers inflate or bind once and then reach each
 * child through the final fields, with no further findViewById calls.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class DialogNearbyBranchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewBranches;

  @NonNull
  public final TextView textViewEmptyBranches;

  private DialogNearbyBranchesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewBranches,
      @NonNull TextView textViewEmptyBranches) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.progressBar = progressBar;
    this.recyclerViewBranches = recyclerViewBranches;
    this.textViewEmptyBranches = textViewEmptyBranches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type itself rather than View, so callers can use layout-specific
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static DialogNearbyBranchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNearbyBranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the view is added to the
    // parent afterward, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.dialog_nearby_branches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNearbyBranchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first child that findViewById cannot find in rootView or its descendants; the
    // break skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_branches;
      RecyclerView recyclerViewBranches = rootView.findViewById(id);
      if (recyclerViewBranches == null) {
        break missingId;
      }

      id = R.id.textView_emptyBranches;
      TextView textViewEmptyBranches = rootView.findViewById(id);
      if (textViewEmptyBranches == null) {
        break missingId;
      }

      return new DialogNearbyBranchesBinding((LinearLayout) rootView, buttonOk, progressBar,
          recyclerViewBranches, textViewEmptyBranches);
    }
    // Only reached through a break, with id still set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
