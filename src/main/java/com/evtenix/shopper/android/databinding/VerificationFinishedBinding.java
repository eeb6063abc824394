/*
 * Wraps the verification_finished layout, whose only bound view is its LinearLayout root. There
 * are no children to look up. bind only checks the root for null and casts it, and both inflate
 * methods feed their result to bind.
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

public final class VerificationFinishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VerificationFinishedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the root itself is returned; if asked, it is added to
    // parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.verification_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationFinishedBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and store it, so a null root would only
    // fail later, on use. This makes it fail here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new VerificationFinishedBinding((LinearLayout) rootView);
  }
}
