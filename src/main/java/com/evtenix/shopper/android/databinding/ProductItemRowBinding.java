/*
 * Inflates the product item row layout and binds its seven child views: a bags button group, the
 * increment, decrement and delete buttons, an item count EditText, and the barcode and status
 * texts. inflate always finishes in bind, which looks up each id once in a fixed order. bind
 * either returns a binding with every field non-null or throws, naming the first id it did not
 * find. The root is cast to ConstraintLayout only when the binding is built.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

@SuppressWarnings("all")
public final class ProductItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bagsButtons;

  @NonNull
  public final ImageButton btnDecrement;

  @NonNull
  public final ImageButton btnIncrement;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final EditText etProductItemCount;

  @NonNull
  public final TextView tvProductItemBarcode;

  @NonNull
  public final TextView tvStatus;

  private ProductItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bagsButtons, @NonNull ImageButton btnDecrement,
      @NonNull ImageButton btnIncrement, @NonNull ImageButton deleteButton,
      @NonNull EditText etProductItemCount, @NonNull TextView tvProductItemBarcode,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bagsButtons = bagsButtons;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.deleteButton = deleteButton;
    this.etProductItemCount = etProductItemCount;
    this.tvProductItemBarcode = tvProductItemBarcode;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params because attachToRoot is false; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.product_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still names the missing view.
    int id;
    // A break leaves the block before the return and falls through to the throw; checks stop at
    // the first missing view.
    missingId: {
      id = R.id.bags_buttons;
      LinearLayout bagsButtons = (LinearLayout) rootView.findViewById(id);
      if (bagsButtons == null) {
        break missingId;
      }

      id = R.id.btn_decrement;
      ImageButton btnDecrement = (ImageButton) rootView.findViewById(id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btn_increment;
      // btn_increment is also bound by the detail binding; each lookup is scoped to its own root.
      ImageButton btnIncrement = (ImageButton) rootView.findViewById(id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = (ImageButton) rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.et_product_item_count;
      // A view at this id that is not an EditText throws ClassCastException before the null check
      // runs.
      EditText etProductItemCount = (EditText) rootView.findViewById(id);
      if (etProductItemCount == null) {
        break missingId;
      }

      id = R.id.tv_product_item_barcode;
      TextView tvProductItemBarcode = (TextView) rootView.findViewById(id);
      if (tvProductItemBarcode == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens here, after all seven lookups succeed.
      return new ProductItemRowBinding((ConstraintLayout) rootView, bagsButtons, btnDecrement,
          btnIncrement, deleteButton, etProductItemCount, tvProductItemBarcode, tvStatus);
    }
    // For a missing tv_status, the message ends with ":id/tv_status", the entry part of
    // getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
