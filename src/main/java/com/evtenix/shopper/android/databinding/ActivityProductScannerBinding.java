/*
 * Turns the activity_product_scanner layout into an object with four typed view fields: a
 * CameraSourcePreview, a ConstraintLayout, a ProgressBar and a TextView. inflate builds the tree
 * and may attach it, then bind finds each view by id and builds the instance. A CoordinatorLayout
 * root is required.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.scanner.camera.CameraSourcePreview;

public final class ActivityProductScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as CameraSourcePreview from the app's scanner camera package, so the layout element with
   * the camera_preview id must be that class or a subclass of it.
   */
  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final ConstraintLayout productScannerConstraintlayout;

  @NonNull
  public final ProgressBar progressBarBarcode;

  @NonNull
  public final TextView textViewProductCannotBeScanned;

  private ActivityProductScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CameraSourcePreview cameraPreview,
      @NonNull ConstraintLayout productScannerConstraintlayout,
      @NonNull ProgressBar progressBarBarcode, @NonNull TextView textViewProductCannotBeScanned) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.productScannerConstraintlayout = productScannerConstraintlayout;
    this.progressBarBarcode = progressBarBarcode;
    this.textViewProductCannotBeScanned = textViewProductCannotBeScanned;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityProductScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductScannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks to the throw with id still set to the missing view's id. For
    // example, if progressBarBarcode is absent, it is that id that gets reported.
    missingId: {
      id = R.id.camera_preview;
      CameraSourcePreview cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.product_scanner_constraintlayout;
      ConstraintLayout productScannerConstraintlayout = rootView.findViewById(id);
      if (productScannerConstraintlayout == null) {
        break missingId;
      }

      id = R.id.progressBarBarcode;
      ProgressBar progressBarBarcode = rootView.findViewById(id);
      if (progressBarBarcode == null) {
        break missingId;
      }

      id = R.id.textViewProductCannotBeScanned;
      TextView textViewProductCannotBeScanned = rootView.findViewById(id);
      if (textViewProductCannotBeScanned == null) {
        break missingId;
      }

      // The root passed to bind must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityProductScannerBinding((CoordinatorLayout) rootView, cameraPreview,
          productScannerConstraintlayout, progressBarBarcode, textViewProductCannotBeScanned);
    }
    // Turns the failing id into its resource name so the exception message states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
