/*
 * Ties the considerations alert dialog layout to typed fields for its ConstraintLayout root,
 * banner view and submit button. Both inflate overloads end in bind. bind looks up each required
 * child by ID in a fixed order. It either returns a binding with every field set or throws naming
 * the first absent view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ConsiderationSimpleBannerView;

public final class LayoutConsiderationsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConsiderationSimpleBannerView simpleConsiderationsView;

  @NonNull
  public final Button submitButton;

  private LayoutConsiderationsAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConsiderationSimpleBannerView simpleConsiderationsView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.simpleConsiderationsView = simpleConsiderationsView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsiderationsAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsiderationsAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root still gets the parent's layout
    // parameters; parent must be non-null when attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_considerations_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsiderationsAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the message names
    // the first missing view: if the banner is found but submit_button is not, it reports the
    // resource name of submit_button.
    missingId: {
      id = R.id.simple_considerations_view;
      ConsiderationSimpleBannerView simpleConsiderationsView = rootView.findViewById(id);
      if (simpleConsiderationsView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutConsiderationsAlertDialogBinding((ConstraintLayout) rootView,
          simpleConsiderationsView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
