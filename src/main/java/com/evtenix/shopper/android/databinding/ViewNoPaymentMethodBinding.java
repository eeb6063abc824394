/*
 * Binds the no-payment-method layout to typed fields for a title, a detail text and an optional
 * card type image. Inflation passes the root to bind. bind requires the two text views and throws
 * a NullPointerException naming the first one it does not find.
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

public final class ViewNoPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final ImageView cardTypeImageView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewNoPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView cardTypeImageView, @NonNull TextView detailTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardTypeImageView = cardTypeImageView;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here. The root is attached through
    // addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_no_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoPaymentMethodBinding bind(@NonNull View rootView) {
    // The card type image is optional; the remaining views are required.
    ImageView cardTypeImageView = rootView.findViewById(R.id.cardTypeImageView);

    int id;
    // The detail view is checked before the title, so when both are missing the error names the
    // detail view.
    missingId: {
      id = R.id.detailTextView;
      TextView detailTextView = rootView.findViewById(id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reaching this point means both required views were found, though the image may still be
      // null.
      return new ViewNoPaymentMethodBinding((ConstraintLayout) rootView, cardTypeImageView,
          detailTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
