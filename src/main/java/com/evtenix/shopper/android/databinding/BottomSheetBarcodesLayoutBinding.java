/*
 * Binds the bottom_sheet_barcodes_layout layout to typed fields: the LinearLayout root plus a list
 * TextView and a title TextView. inflate builds the tree and passes it to bind. bind looks up the
 * two text views by ID and throws if either is missing.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class BottomSheetBarcodesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutBarcodes;

  @NonNull
  public final TextView textViewBarcodeList;

  @NonNull
  public final TextView textViewBarcodesTitle;

  private BottomSheetBarcodesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutBarcodes, @NonNull TextView textViewBarcodeList,
      @NonNull TextView textViewBarcodesTitle) {
    this.rootView = rootView;
    this.linearLayoutBarcodes = linearLayoutBarcodes;
    this.textViewBarcodeList = textViewBarcodeList;
    this.textViewBarcodesTitle = textViewBarcodesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBarcodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBarcodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_barcodes_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBarcodesLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This field gets no ID lookup; the root view itself is used, so linearLayoutBarcodes and
      // getRoot() return the same object. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout linearLayoutBarcodes = (LinearLayout) rootView;

      // Only the two text views can trigger the missing-ID error, because the root needs no
      // search.
      id = R.id.text_view_barcode_list;
      TextView textViewBarcodeList = rootView.findViewById(id);
      if (textViewBarcodeList == null) {
        break missingId;
      }

      id = R.id.text_view_barcodes_title;
      TextView textViewBarcodesTitle = rootView.findViewById(id);
      if (textViewBarcodesTitle == null) {
        break missingId;
      }

      // The same root reference is passed twice: once as the private root and once as the public
      // linearLayoutBarcodes field.
      return new BottomSheetBarcodesLayoutBinding((LinearLayout) rootView, linearLayoutBarcodes,
          textViewBarcodeList, textViewBarcodesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
