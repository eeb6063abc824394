/*
 * Binds a row from R.layout.item_product_item_breakdown and exposes its four text views as final
 * fields over a ConstraintLayout root. Both inflate overloads funnel into bind, which looks each
 * view up by id, stops at the first one absent with a NullPointerException naming it, and
 * otherwise hands them all to the private constructor.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemProductItemBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView unitsTextView;

  private ItemProductItemBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barcodeTextView, @NonNull TextView nameTextView,
      @NonNull TextView totalTextView, @NonNull TextView unitsTextView) {
    this.rootView = rootView;
    this.barcodeTextView = barcodeTextView;
    this.nameTextView = nameTextView;
    this.totalTextView = totalTextView;
    this.unitsTextView = unitsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are dropped.
   */
  @NonNull
  public static ItemProductItemBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductItemBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; attachment happens below, so
    // the returned view is the row root, not parent.
    View root = inflater.inflate(R.layout.item_product_item_breakdown, parent, false);
    if (attachToParent) {
      // Attaching precedes bind, so a row whose views are incomplete is still left in parent when
      // bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only when the result is built, so a root of another type
   * fails with ClassCastException, and only after all four lookups succeed.
   */
  @NonNull
  public static ItemProductItemBreakdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.barcodeTextView;
      TextView barcodeTextView = rootView.findViewById(R.id.barcodeTextView);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(R.id.nameTextView);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = rootView.findViewById(R.id.totalTextView);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.unitsTextView;
      TextView unitsTextView = rootView.findViewById(R.id.unitsTextView);
      if (unitsTextView == null) {
        break missingId;
      }

      return new ItemProductItemBreakdownBinding((ConstraintLayout) rootView, barcodeTextView,
          nameTextView, totalTextView, unitsTextView);
    }
    // id still holds the failed lookup's id; for a row lacking unitsTextView, the message ends
    // with that resource's full package:id/unitsTextView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
