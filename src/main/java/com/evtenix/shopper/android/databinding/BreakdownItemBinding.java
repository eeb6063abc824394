/*
 * Binds the breakdown_item layout, a ConstraintLayout with two required TextViews for an amount
 * and a description, to typed fields. inflate builds the tree and hands it to bind. bind finds
 * both views by ID and throws a NullPointerException naming the ID if either is absent.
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

public final class BreakdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBreakdownAmount;

  @NonNull
  public final TextView tvBreakdownDescription;

  private BreakdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBreakdownAmount, @NonNull TextView tvBreakdownDescription) {
    this.rootView = rootView;
    this.tvBreakdownAmount = tvBreakdownAmount;
    this.tvBreakdownDescription = tvBreakdownDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.breakdown_item, parent, false);
    // With a null parent, passing attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakdownItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Found first, so a missing tvBreakdownAmount stops bind before tvBreakdownDescription is
      // searched.
      id = R.id.tvBreakdownAmount;
      TextView tvBreakdownAmount = rootView.findViewById(id);
      if (tvBreakdownAmount == null) {
        break missingId;
      }

      // Reaching here means the amount view was found, so a failure now can only name
      // tvBreakdownDescription.
      id = R.id.tvBreakdownDescription;
      TextView tvBreakdownDescription = rootView.findViewById(id);
      if (tvBreakdownDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new BreakdownItemBinding((ConstraintLayout) rootView, tvBreakdownAmount,
          tvBreakdownDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
