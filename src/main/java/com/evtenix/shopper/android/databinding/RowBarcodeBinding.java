/*
 * Binds the row_barcode layout: a ConstraintLayout root with one required MaterialTextView.
 * inflate builds the tree and ends in bind. bind throws a NullPointerException naming
 * barcode_field if that view cannot be found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView barcodeField;

  /**
   * Private, so instances come only from bind, after the lookup has passed.
   */
  private RowBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView barcodeField) {
    this.rootView = rootView;
    this.barcodeField = barcodeField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only sets LayoutParams here, and attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.row_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBarcodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The single lookup; if barcode_field is absent, id still holds it when the block breaks to
      // the throw below.
      id = R.id.barcode_field;
      MaterialTextView barcodeField = rootView.findViewById(id);
      if (barcodeField == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new RowBarcodeBinding((ConstraintLayout) rootView, barcodeField);
    }
    // getResourceName formats the failed id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
