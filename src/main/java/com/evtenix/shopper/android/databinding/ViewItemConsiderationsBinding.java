/*
 * Holds typed references to the image and two text views of the considerations item layout, so
 * callers can reach them without their own lookups. The inflate overloads build the layout and
 * pass its root to bind. bind finds each required child by id and only then creates the binding.
 * If any child is absent, bind throws instead of returning a partly filled object.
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

public final class ViewItemConsiderationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView considerationImageView;

  @NonNull
  public final MaterialTextView considerationSubtitle;

  @NonNull
  public final MaterialTextView considerationTitle;

  private ViewItemConsiderationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView considerationImageView,
      @NonNull MaterialTextView considerationSubtitle, @NonNull MaterialTextView considerationTitle) {
    this.rootView = rootView;
    this.considerationImageView = considerationImageView;
    this.considerationSubtitle = considerationSubtitle;
    this.considerationTitle = considerationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemConsiderationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when a parent is given, so the parent only
    // supplies layout parameters for the root. Attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_considerations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemConsiderationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in order: image, then subtitle, then title. The first null breaks out of
    // this block with id still naming that view, so later views are never searched.
    missingId: {
      id = R.id.consideration_image_view;
      AppCompatImageView considerationImageView = rootView.findViewById(id);
      if (considerationImageView == null) {
        break missingId;
      }

      id = R.id.consideration_subtitle;
      MaterialTextView considerationSubtitle = rootView.findViewById(id);
      if (considerationSubtitle == null) {
        break missingId;
      }

      id = R.id.consideration_title;
      MaterialTextView considerationTitle = rootView.findViewById(id);
      if (considerationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException instead of
      // the missing-view error.
      return new ViewItemConsiderationsBinding((ConstraintLayout) rootView, considerationImageView,
          considerationSubtitle, considerationTitle);
    }
    // Runs only on the failure path; getResourceName turns the recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
