/*
 * Binds the layout_sent_text layout, whose only exposed view is its ConstraintLayout root. bind
 * therefore does no id lookups and cannot report a missing view.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class LayoutSentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private LayoutSentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSentTextBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. Casting null would not throw, so
    // without this check the binding would quietly hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are one object; a root of any other type throws ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new LayoutSentTextBinding((ConstraintLayout) rootView, container);
  }
}
