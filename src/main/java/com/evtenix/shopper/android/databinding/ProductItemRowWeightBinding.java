/*
 * Inflates the product item weight row layout and binds four child views: a delete button and the
 * barcode, weight and status texts. inflate ends in bind, which looks each id up once and stores
 * the views in final fields, or throws naming the first missing id. Unlike the count row, it has
 * no increment, decrement or count field. The root must be a ConstraintLayout.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

@SuppressWarnings("all")
public final class ProductItemRowWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView tvProductItemBarcode;

  @NonNull
  public final TextView tvProductItemWeight;

  @NonNull
  public final TextView tvStatus;

  private ProductItemRowWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull TextView tvProductItemBarcode,
      @NonNull TextView tvProductItemWeight, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.tvProductItemBarcode = tvProductItemBarcode;
    this.tvProductItemWeight = tvProductItemWeight;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemRowWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemRowWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent shape only the layout params; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.product_item_row_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemRowWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return, and id keeps the failed lookup, so lookups stop at the first
    // miss and only that id is reported.
    missingId: {
      id = R.id.delete_button;
      ImageButton deleteButton = (ImageButton) rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_product_item_barcode;
      TextView tvProductItemBarcode = (TextView) rootView.findViewById(id);
      if (tvProductItemBarcode == null) {
        break missingId;
      }

      id = R.id.tv_product_item_weight;
      TextView tvProductItemWeight = (TextView) rootView.findViewById(id);
      if (tvProductItemWeight == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast happens here, after all four lookups, so a wrong root type fails only when
      // every child was found.
      return new ProductItemRowWeightBinding((ConstraintLayout) rootView, deleteButton,
          tvProductItemBarcode, tvProductItemWeight, tvStatus);
    }
    // For example, a missing tv_product_item_weight gives a message ending in
    // ":id/tv_product_item_weight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
