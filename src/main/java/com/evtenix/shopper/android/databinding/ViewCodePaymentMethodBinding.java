/*
 * Binds the view_code_payment_method layout, a ConstraintLayout root with a card-type image and
 * two text views. bind fetches the three children after either inflate method or a direct call.
 * Only the two text views are required; the image is stored even when absent, so its field may
 * hold null.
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

public final class ViewCodePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null, since bind stores whatever the lookup returns without checking it. Callers must
   * test this field before using it.
   */
  @Nullable
  public final ImageView cardTypeImageView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewCodePaymentMethodBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCodePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root is what comes back; attaching to parent,
    // if asked for, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_code_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodePaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No null check here, so a missing card image never stops binding. Because id is overwritten
      // before the next lookup, the error message can only name detailTextView or titleTextView.
      id = R.id.cardTypeImageView;
      ImageView cardTypeImageView = rootView.findViewById(id);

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

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewCodePaymentMethodBinding((ConstraintLayout) rootView, cardTypeImageView,
          detailTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
