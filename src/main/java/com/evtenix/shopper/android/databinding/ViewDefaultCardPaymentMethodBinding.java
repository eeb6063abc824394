/*
 * Binds the view_default_card_payment_method layout under a ConstraintLayout root. Three of its
 * child views are required: the card-type image, the detail text and the title text. Three are
 * optional: a check image, an inner ConstraintLayout and a plain text view. bind checks only the
 * required ones, in field order, and stores the optional ones as found, possibly null. Both
 * inflate methods end in bind.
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

public final class ViewDefaultCardPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardTypeImageView;

  /**
   * May be null, because bind stores the lookup result unchecked; the same holds for
   * constraintLayout and textView.
   */
  @Nullable
  public final ImageView checkImageView;

  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView detailTextView;

  @Nullable
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  private ViewDefaultCardPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardTypeImageView, @Nullable ImageView checkImageView,
      @Nullable ConstraintLayout constraintLayout, @NonNull TextView detailTextView,
      @Nullable TextView textView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardTypeImageView = cardTypeImageView;
    this.checkImageView = checkImageView;
    this.constraintLayout = constraintLayout;
    this.detailTextView = detailTextView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root for binding; the attach step, when requested, runs
    // after it on a parent that must not be null.
    View root = inflater.inflate(R.layout.view_default_card_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultCardPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first required lookup. If the card image and the title are both missing, the
      // message names cardTypeImageView.
      id = R.id.cardTypeImageView;
      ImageView cardTypeImageView = rootView.findViewById(id);
      if (cardTypeImageView == null) {
        break missingId;
      }

      // This lookup is optional, so a missing checkImageView lets binding continue. The id
      // assigned here is replaced at the next step and never reaches the error message.
      id = R.id.checkImageView;
      ImageView checkImageView = rootView.findViewById(id);

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);

      id = R.id.detailTextView;
      TextView detailTextView = rootView.findViewById(id);
      if (detailTextView == null) {
        break missingId;
      }

      // Also optional, so textView can be null while titleTextView, looked up next, is still
      // required.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ViewDefaultCardPaymentMethodBinding((ConstraintLayout) rootView,
          cardTypeImageView, checkImageView, constraintLayout, detailTextView, textView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
