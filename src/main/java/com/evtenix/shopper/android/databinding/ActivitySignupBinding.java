/*
 * Holds typed references to the progress bar and web view of the activity_signup layout. inflate
 * builds the tree and calls bind, which looks up both views by ID and builds the binding only if
 * both are present; otherwise it throws.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbSignup;

  @NonNull
  public final WebView wvSignup;

  private ActivitySignupBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbSignup,
      @NonNull WebView wvSignup) {
    this.rootView = rootView;
    this.pbSignup = pbSignup;
    this.wvSignup = wvSignup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's ID; pb_signup is checked before
    // wv_signup, so if both are missing the message names pb_signup.
    missingId: {
      id = R.id.pb_signup;
      ProgressBar pbSignup = rootView.findViewById(id);
      if (pbSignup == null) {
        break missingId;
      }
      id = R.id.wv_signup;
      WebView wvSignup = rootView.findViewById(id);
      if (wvSignup == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySignupBinding((ConstraintLayout) rootView, pbSignup, wvSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
