/*
 * Holds typed references to the views of the item_checkout_code layout: an add-receipt button, a
 * code image, a delete image button and two text views under a ConstraintLayout root. inflate
 * creates the layout from the inflater and delegates to bind. bind resolves each child by ID and
 * returns a binding only when every one exists; otherwise it throws with the name of the first
 * missing ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemCheckoutCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addReceiptButton;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView itemsTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemCheckoutCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addReceiptButton, @NonNull ImageView codeImageView,
      @NonNull ImageButton deleteButton, @NonNull TextView itemsTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addReceiptButton = addReceiptButton;
    this.codeImageView = codeImageView;
    this.deleteButton = deleteButton;
    this.itemsTextView = itemsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The root layout params declared in the layout file are
    // not applied, because there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would make the inflater return the parent instead of the
    // layout root. Adding the root by hand keeps the returned value as the layout root that bind
    // casts. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutCodeBinding bind(@NonNull View rootView) {
    // The order of lookups matters only for the error: the first ID not found is the one reported.
    int id;
    missingId: {
      // These IDs mix camelCase and snake_case names, and each must match the layout exactly or
      // bind throws.
      id = R.id.addReceiptButton;
      Button addReceiptButton = rootView.findViewById(id);
      if (addReceiptButton == null) {
        break missingId;
      }

      id = R.id.codeImageView;
      ImageView codeImageView = rootView.findViewById(id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.itemsTextView;
      TextView itemsTextView = rootView.findViewById(id);
      if (itemsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast here, after all lookups passed. A non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new ItemCheckoutCodeBinding((ConstraintLayout) rootView, addReceiptButton,
          codeImageView, deleteButton, itemsTextView, titleTextView);
    }
    // For example, a layout without delete_button leaves id at R.id.delete_button, giving a
    // message that names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
