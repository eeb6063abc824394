/*
 * Binds the layout_placeholder layout, whose ConstraintLayout root holds a button plus title and
 * paragraph text views. It can be inflated on its own or bound to an existing view, as
 * FragmentChatBinding does for its included placeholder. bind checks the three children by id in
 * order and throws naming the first one missing.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class LayoutPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPlaceholder;

  /**
   * The same object as the root view, exposed under its id name. It is never looked up, so it
   * cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout layoutPlaceholder;

  @NonNull
  public final TextView textParagraphPlaceholder;

  @NonNull
  public final TextView textTitlePlaceholder;

  private LayoutPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPlaceholder, @NonNull ConstraintLayout layoutPlaceholder,
      @NonNull TextView textParagraphPlaceholder, @NonNull TextView textTitlePlaceholder) {
    this.rootView = rootView;
    this.buttonPlaceholder = buttonPlaceholder;
    this.layoutPlaceholder = layoutPlaceholder;
    this.textParagraphPlaceholder = textParagraphPlaceholder;
    this.textTitlePlaceholder = textTitlePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the placeholder root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonPlaceholder;
      Button buttonPlaceholder = rootView.findViewById(id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findViewById, so there is no missing-id check for
      // it. A root that is not a ConstraintLayout throws ClassCastException here, before the text
      // views are searched.
      ConstraintLayout layoutPlaceholder = (ConstraintLayout) rootView;

      // Checked after the button, so if the button and both text views are all absent, the error
      // names buttonPlaceholder.
      id = R.id.textParagraphPlaceholder;
      TextView textParagraphPlaceholder = rootView.findViewById(id);
      if (textParagraphPlaceholder == null) {
        break missingId;
      }

      id = R.id.textTitlePlaceholder;
      TextView textTitlePlaceholder = rootView.findViewById(id);
      if (textTitlePlaceholder == null) {
        break missingId;
      }

      return new LayoutPlaceholderBinding((ConstraintLayout) rootView, buttonPlaceholder,
          layoutPlaceholder, textParagraphPlaceholder, textTitlePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
