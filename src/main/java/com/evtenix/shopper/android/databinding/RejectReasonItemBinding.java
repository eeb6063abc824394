/*
 * Binds the reject_reason_item layout: a ConstraintLayout root with a single required TextView.
 * inflate builds the tree and ends in bind, and bind fails with a named NullPointerException if
 * that text view is absent.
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

public final class RejectReasonItemBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRejectReason;

  private RejectReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRejectReason) {
    this.rootView = rootView;
    this.tvRejectReason = tvRejectReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only sets LayoutParams. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.reject_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectReasonItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // tv_reject_reason is the only required child, so at most one lookup decides whether binding
      // succeeds.
      id = R.id.tv_reject_reason;
      TextView tvRejectReason = rootView.findViewById(id);
      if (tvRejectReason == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException.
      return new RejectReasonItemBinding((ConstraintLayout) rootView, tvRejectReason);
    }
    // Reached only when the text view was missing; getResourceName makes the id readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
