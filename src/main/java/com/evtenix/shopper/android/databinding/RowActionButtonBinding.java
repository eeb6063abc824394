/*
 * Binds the row_action_button layout: a ConstraintLayout root holding an arrow image, a badge text
 * and a label text. inflate creates the tree and always ends in bind. bind locates the three
 * children by id and keeps them, with the root, in final fields. A missing child stops binding
 * with a NullPointerException naming its id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowActionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionArrow;

  /**
   * Declared as MaterialTextView, like actionText, so the view with this id must be that type or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView actionBadge;

  @NonNull
  public final MaterialTextView actionText;

  private RowActionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionArrow, @NonNull MaterialTextView actionBadge,
      @NonNull MaterialTextView actionText) {
    this.rootView = rootView;
    this.actionArrow = actionArrow;
    this.actionBadge = actionBadge;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only provides LayoutParams, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried as action_arrow, action_badge, action_text. Only the first absent one is
   * reported, since the labeled block is left at that point.
   */
  @NonNull
  public static RowActionButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.action_arrow;
      AppCompatImageView actionArrow = rootView.findViewById(id);
      if (actionArrow == null) {
        break missingId;
      }

      id = R.id.action_badge;
      MaterialTextView actionBadge = rootView.findViewById(id);
      if (actionBadge == null) {
        break missingId;
      }

      id = R.id.action_text;
      MaterialTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // lookups succeed.
      return new RowActionButtonBinding((ConstraintLayout) rootView, actionArrow, actionBadge,
          actionText);
    }
    // Only reached after a break; the message holds the resource name of the id still in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
