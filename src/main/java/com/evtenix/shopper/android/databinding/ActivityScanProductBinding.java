/*
 * Binds the activity_scan_product layout under a CoordinatorLayout root. It holds the same camera
 * preview, scan image, instructions and toolbar set as the barcode screen, plus a ProgressBar and
 * a TextView. inflate builds the tree, and bind looks up all six children by ID in field order,
 * building the binding only when none is missing. Unlike the progress containers in the other
 * layouts, progressBarBarcode is a plain ProgressBar found directly, not an included layout
 * binding.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityScanProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ImageView imageViewScanTicket;

  @NonNull
  public final LinearLayout linearLayoutScannerInstructions;

  /**
   * A direct ProgressBar view, so its methods are called on this field without going through a
   * nested binding.
   */
  @NonNull
  public final ProgressBar progressBarBarcode;

  @NonNull
  public final TextView textViewDefaultAddProductManually;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityScanProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout cameraPreview, @NonNull ImageView imageViewScanTicket,
      @NonNull LinearLayout linearLayoutScannerInstructions, @NonNull ProgressBar progressBarBarcode,
      @NonNull TextView textViewDefaultAddProductManually, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.imageViewScanTicket = imageViewScanTicket;
    this.linearLayoutScannerInstructions = linearLayoutScannerInstructions;
    this.progressBarBarcode = progressBarBarcode;
    this.textViewDefaultAddProductManually = textViewDefaultAddProductManually;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must attach getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, so bind
    // always receives the layout's top view. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_scan_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanProductBinding bind(@NonNull View rootView) {
    int id;
    // Ordered checks run inside a labeled block: the first null breaks out with id set to that
    // view's ID. For example, it is R.id.progressBarBarcode when the three earlier views exist but
    // no progress bar does.
    missingId: {
      id = R.id.camera_preview;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.imageView_scanTicket;
      ImageView imageViewScanTicket = rootView.findViewById(id);
      if (imageViewScanTicket == null) {
        break missingId;
      }

      id = R.id.linearLayout_scanner_instructions;
      LinearLayout linearLayoutScannerInstructions = rootView.findViewById(id);
      if (linearLayoutScannerInstructions == null) {
        break missingId;
      }

      id = R.id.progressBarBarcode;
      ProgressBar progressBarBarcode = rootView.findViewById(id);
      if (progressBarBarcode == null) {
        break missingId;
      }

      id = R.id.textView_default_add_product_manually;
      TextView textViewDefaultAddProductManually = rootView.findViewById(id);
      if (textViewDefaultAddProductManually == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      return new ActivityScanProductBinding((CoordinatorLayout) rootView, cameraPreview,
          imageViewScanTicket, linearLayoutScannerInstructions, progressBarBarcode,
          textViewDefaultAddProductManually, toolbarActionbar);
    }
    // Resolves the failing ID to its package:id/entry name; for the example above, the message
    // ends in id/progressBarBarcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
