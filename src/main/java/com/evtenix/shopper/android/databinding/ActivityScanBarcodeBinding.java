/*
 * Binds the activity_scan_barcode layout: a CoordinatorLayout root with a camera preview frame, a
 * scan image, an instructions container and a toolbar. inflate creates the views, and bind fetches
 * the four children by ID. It returns a binding only when each one is present and throws for the
 * first one that is not.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Must be a FrameLayout in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ImageView imageViewScanTicket;

  @NonNull
  public final LinearLayout linearLayoutScannerInstructions;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityScanBarcodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout cameraPreview, @NonNull ImageView imageViewScanTicket,
      @NonNull LinearLayout linearLayoutScannerInstructions, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.imageViewScanTicket = imageViewScanTicket;
    this.linearLayoutScannerInstructions = linearLayoutScannerInstructions;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, since attaching to the parent is left to addView
    // below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to its ID. If the camera preview is absent,
    // none of the three later views is searched.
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

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout.
      return new ActivityScanBarcodeBinding((CoordinatorLayout) rootView, cameraPreview,
          imageViewScanTicket, linearLayoutScannerInstructions, toolbarActionbar);
    }
    // Turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
