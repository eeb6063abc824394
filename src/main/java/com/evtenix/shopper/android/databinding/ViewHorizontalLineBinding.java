/*
 * Binds the view_horizontal_line layout, whose top view is itself the separator. The root is
 * exposed twice, as getRoot and as separator, with no child lookups. bind rejects a null root, and
 * both inflate methods funnel into it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ViewHorizontalLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as the root; bind sets both fields from one view.
   */
  @NonNull
  public final View separator;

  private ViewHorizontalLineBinding(@NonNull View rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the separator view is returned itself; adding it to parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalLineBinding bind(@NonNull View rootView) {
    // Without this check, a null root would be stored in both fields and only fail later, on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The separator is not looked up among children: the root view itself serves as the separator,
    // with any View type accepted.
    View separator = rootView;

    return new ViewHorizontalLineBinding(rootView, separator);
  }
}
