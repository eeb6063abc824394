/*
 * Binds the item_option_action layout: a CardView and two text views under a ConstraintLayout
 * root. Both inflate overloads build the layout and call bind. bind finds each child by ID in
 * order and either returns a binding with all three set or throws NullPointerException naming the
 * first missing ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemOptionActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup assigns the result to the androidx CardView type, so the view with this ID must be
   * of that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final CardView cvOption;

  @NonNull
  public final TextView tvOptionActionDisclaimer;

  @NonNull
  public final TextView tvOptionActionName;

  private ItemOptionActionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvOption,
      @NonNull TextView tvOptionActionDisclaimer, @NonNull TextView tvOptionActionName) {
    this.rootView = rootView;
    this.cvOption = cvOption;
    this.tvOptionActionDisclaimer = tvOptionActionDisclaimer;
    this.tvOptionActionName = tvOptionActionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the returned root stays the layout's root.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionActionBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, which the error path reads after a break.
    int id;
    missingId: {
      id = R.id.cv_option;
      CardView cvOption = rootView.findViewById(id);
      if (cvOption == null) {
        break missingId;
      }

      id = R.id.tv_option_action_disclaimer;
      TextView tvOptionActionDisclaimer = rootView.findViewById(id);
      if (tvOptionActionDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_option_action_name;
      TextView tvOptionActionName = rootView.findViewById(id);
      if (tvOptionActionName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found.
      return new ItemOptionActionBinding((ConstraintLayout) rootView, cvOption,
          tvOptionActionDisclaimer, tvOptionActionName);
    }
    // With tv_option_action_name missing, the first two lookups pass and the exception message
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
