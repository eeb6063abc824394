/*
 * Binds a LinearLayout root holding two text views, textViewInsertBarcode and
 * textViewManuallyAddProduct. inflate creates the tree and calls bind, which finds both children
 * by id and only then casts the root while building the binding. A missing child ends in a
 * NullPointerException naming its id.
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

public final class LayoutShowOtherOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewInsertBarcode;

  @NonNull
  public final TextView textViewManuallyAddProduct;

  private LayoutShowOtherOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewInsertBarcode, @NonNull TextView textViewManuallyAddProduct) {
    this.rootView = rootView;
    this.textViewInsertBarcode = textViewInsertBarcode;
    this.textViewManuallyAddProduct = textViewManuallyAddProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller adds getRoot to a container if needed.
   */
  @NonNull
  public static LayoutShowOtherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowOtherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching. Attachment happens only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_show_other_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowOtherOptionsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can name a missing view.
    int id;
    missingId: {
      id = R.id.text_view_insert_barcode;
      TextView textViewInsertBarcode = rootView.findViewById(id);
      if (textViewInsertBarcode == null) {
        break missingId;
      }

      id = R.id.text_view_manually_add_product;
      TextView textViewManuallyAddProduct = rootView.findViewById(id);
      if (textViewManuallyAddProduct == null) {
        break missingId;
      }

      // The root cast runs only here, after both lookups, so a missing child is reported before a
      // non-LinearLayout root could raise ClassCastException.
      return new LayoutShowOtherOptionsBinding((LinearLayout) rootView, textViewInsertBarcode,
          textViewManuallyAddProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
