/*
 * Wraps the fragment_confirm_comment layout, whose root is a LinearLayout, and holds no child view
 * references. bind only checks the view for null and casts it, and the inflate overloads create
 * the tree and delegate to bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentConfirmCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentConfirmCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCommentBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast below and the binding would hold a null
    // root, since no lookup here dereferences it; a non-LinearLayout root throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentConfirmCommentBinding((LinearLayout) rootView);
  }
}
