/*
 * Ties the other-reject-reason dialog layout to typed fields: a ConstraintLayout root with a done
 * button, a comment EditText, and title and description TextViews. Inflation funnels into bind,
 * which resolves the four children in the order button, comment, description, title. It throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

/**
 * Each public field holds a view found under the root at bind time, and all are final, so they
 * stay fixed for the life of the binding.
 */
public final class LayoutConsolidationOtherRejectReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etRejectReasonComment;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutConsolidationOtherRejectReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull EditText etRejectReasonComment,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etRejectReasonComment = etRejectReasonComment;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsolidationOtherRejectReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsolidationOtherRejectReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below rather than the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_consolidation_other_reject_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsolidationOtherRejectReasonBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID of the lookup that failed; if btn_done and
    // et_reject_reason_comment resolve but tv_dialog_description does not, the exception names
    // tv_dialog_description and the title is never searched.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_reject_reason_comment;
      EditText etRejectReasonComment = rootView.findViewById(id);
      if (etRejectReasonComment == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = rootView.findViewById(id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new LayoutConsolidationOtherRejectReasonBinding((ConstraintLayout) rootView, btnDone,
          etRejectReasonComment, tvDialogDescription, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
