/*
 * Holds the three views of fragment_product_mark_item under a CoordinatorLayout root. inflate
 * loads the layout detached and calls bind. bind checks the barcode progress bar, the submit
 * button and the scroll view in that order and throws on the first one that is absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentProductMarkItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBarBarcode;

  @NonNull
  public final Button submitProductList;

  @NonNull
  public final ScrollView svContent;

  private FragmentProductMarkItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBarBarcode, @NonNull Button submitProductList,
      @NonNull ScrollView svContent) {
    this.rootView = rootView;
    this.progressBarBarcode = progressBarBarcode;
    this.submitProductList = submitProductList;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself, not parent.
    View root = inflater.inflate(R.layout.fragment_product_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductMarkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor call and leaves id at the failing lookup; if sv_content alone
    // is missing, the first two lookups succeed and the message names sv_content.
    missingId: {
      id = R.id.progress_bar_barcode;
      ProgressBar progressBarBarcode = rootView.findViewById(id);
      if (progressBarBarcode == null) {
        break missingId;
      }

      id = R.id.submit_product_list;
      Button submitProductList = rootView.findViewById(id);
      if (submitProductList == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      // Runs only when all three views were found.
      return new FragmentProductMarkItemBinding((CoordinatorLayout) rootView, progressBarBarcode,
          submitProductList, svContent);
    }
    // Resolves the last assigned id to its resource name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
