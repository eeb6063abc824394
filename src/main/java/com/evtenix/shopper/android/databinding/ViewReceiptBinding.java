/*
 * Binds the receipt row layout, a LinearLayout root, to typed fields for the card image, last card
 * numbers, receipt image, receipt total and a remove button. inflate builds the layout and hands
 * it to bind. bind looks up all five children in a fixed order and returns the binding only when
 * every one exists. The first missing child aborts with a NullPointerException that names its id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ViewReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardLastNumbers;

  @NonNull
  public final ImageView receiptImage;

  @NonNull
  public final TextView receiptTotal;

  /**
   * The binding sets no listener on this button, so click handling is left to whoever holds the
   * binding.
   */
  @NonNull
  public final ImageButton removeButton;

  private ViewReceiptBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardLastNumbers, @NonNull ImageView receiptImage,
      @NonNull TextView receiptTotal, @NonNull ImageButton removeButton) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardLastNumbers = cardLastNumbers;
    this.receiptImage = receiptImage;
    this.receiptTotal = receiptTotal;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the parent here only contributes layout parameters.
    // The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step overwrites id before its lookup. For example, if the card image and last numbers
    // are found but the receipt image is not, the block exits with id equal to R.id.receipt_image
    // and the later views are skipped.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_last_numbers;
      TextView cardLastNumbers = rootView.findViewById(id);
      if (cardLastNumbers == null) {
        break missingId;
      }

      id = R.id.receipt_image;
      ImageView receiptImage = rootView.findViewById(id);
      if (receiptImage == null) {
        break missingId;
      }

      id = R.id.receipt_total;
      TextView receiptTotal = rootView.findViewById(id);
      if (receiptTotal == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageButton removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      return new ViewReceiptBinding((LinearLayout) rootView, cardImage, cardLastNumbers,
          receiptImage, receiptTotal, removeButton);
    }
    // The resource name is resolved only on this failure path, so a successful bind makes no name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
