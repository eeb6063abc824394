/*
 * Binds the bottom_sheet_image_codes layout, a ConstraintLayout with an image view and an error
 * text view, to typed fields. inflate creates the tree and calls bind, which resolves both
 * children by ID before building the binding.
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

public final class BottomSheetImageCodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBarcodeImage;

  @NonNull
  public final TextView tvBarcodeError;

  private BottomSheetImageCodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBarcodeImage, @NonNull TextView tvBarcodeError) {
    this.rootView = rootView;
    this.ivBarcodeImage = ivBarcodeImage;
    this.tvBarcodeError = tvBarcodeError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetImageCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetImageCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.bottom_sheet_image_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetImageCodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Searched first, so if both views are absent the error names iv_barcode_image, not
      // tv_barcode_error.
      id = R.id.iv_barcode_image;
      ImageView ivBarcodeImage = rootView.findViewById(id);
      if (ivBarcodeImage == null) {
        break missingId;
      }

      id = R.id.tv_barcode_error;
      TextView tvBarcodeError = rootView.findViewById(id);
      if (tvBarcodeError == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a ConstraintLayout for the cast to
      // pass.
      return new BottomSheetImageCodesBinding((ConstraintLayout) rootView, ivBarcodeImage,
          tvBarcodeError);
    }
    // The message uses the full package:type/entry name, for example ending in id/tv_barcode_error
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
