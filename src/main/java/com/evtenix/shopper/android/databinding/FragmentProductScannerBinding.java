/*
 * Binds fragment_product_scanner: a CoordinatorLayout holding a ConstraintLayout, a barcode
 * progress bar, a FrameLayout container and a text view. inflate loads the layout detached and
 * passes the root to bind. bind looks the four views up in field order and builds the holder only
 * if all exist, otherwise it throws with the missing id. The belritra_scanner_container id is also
 * looked up by the receipt scanner binding, each within its own root.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentProductScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout productScannerConstraintlayout;

  @NonNull
  public final ProgressBar progressBarBarcode;

  /**
   * bind adds no children to this container; anything shown inside it is attached by whoever holds
   * the binding.
   */
  @NonNull
  public final FrameLayout belritraScannerContainer;

  @NonNull
  public final TextView textViewProductCannotBeScanned;

  private FragmentProductScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout productScannerConstraintlayout,
      @NonNull ProgressBar progressBarBarcode, @NonNull FrameLayout belritraScannerContainer,
      @NonNull TextView textViewProductCannotBeScanned) {
    this.rootView = rootView;
    this.productScannerConstraintlayout = productScannerConstraintlayout;
    this.progressBarBarcode = progressBarBarcode;
    this.belritraScannerContainer = belritraScannerContainer;
    this.textViewProductCannotBeScanned = textViewProductCannotBeScanned;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the CoordinatorLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_product_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.product_scanner_constraintlayout;
      ConstraintLayout productScannerConstraintlayout = rootView.findViewById(id);
      if (productScannerConstraintlayout == null) {
        break missingId;
      }

      // This layout's id is progressBarBarcode, while the mark-item layout uses
      // progress_bar_barcode; both end up in a field named progressBarBarcode, so the field name
      // alone does not tell which resource id backs it.
      id = R.id.progressBarBarcode;
      ProgressBar progressBarBarcode = rootView.findViewById(id);
      if (progressBarBarcode == null) {
        break missingId;
      }

      id = R.id.belritra_scanner_container;
      FrameLayout belritraScannerContainer = rootView.findViewById(id);
      if (belritraScannerContainer == null) {
        break missingId;
      }

      // Ids are matched exactly as declared in the layout, mixed case included; renaming one in
      // the layout requires the same change here.
      id = R.id.textView_productCannotBeScanned;
      TextView textViewProductCannotBeScanned = rootView.findViewById(id);
      if (textViewProductCannotBeScanned == null) {
        break missingId;
      }

      // Reached only after four non-null lookups, so every constructor argument is non-null.
      return new FragmentProductScannerBinding((CoordinatorLayout) rootView,
          productScannerConstraintlayout, progressBarBarcode, belritraScannerContainer,
          textViewProductCannotBeScanned);
    }
    // id holds whichever lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
