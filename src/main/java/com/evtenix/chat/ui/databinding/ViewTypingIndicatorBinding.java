/*
 * Wraps a layout whose root is a FrameLayout holding a single shimmer view used as a typing
 * indicator. Unlike the parent-bound bindings, inflate creates a standalone root, attaches it only
 * on request and binds that root.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;
import com.evtenix.chat.ui.widget.ShimmerView;

public final class ViewTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerView shimmerView;

  private ViewTypingIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the parent only supplies layout parameters; the manual add below means
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerView;
      ShimmerView shimmerView = (ShimmerView) rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewTypingIndicatorBinding((FrameLayout) rootView, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
