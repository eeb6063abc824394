/*
 * Wraps the login screen, whose layout has a single required child: an included section bound
 * through StateContentLoginLandingBinding. inflate builds R.layout.activity_login, and bind finds
 * that child, binds it, and returns an object that exposes it as stateContent beside the
 * CoordinatorLayout root.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StateContentLoginLandingBinding stateContent;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StateContentLoginLandingBinding stateContent) {
    this.rootView = rootView;
    this.stateContent = stateContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. Passing true for
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.state_content;
      // Typed as plain View because it is only handed to the nested binding, which resolves its
      // own children.
      View stateContent = rootView.findViewById(id);
      if (stateContent == null) {
        break missingId;
      }
      StateContentLoginLandingBinding binding_stateContent = StateContentLoginLandingBinding.bind(stateContent);

      // The cast fails with ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, binding_stateContent);
    }
    // With only one lookup, id can only be R.id.state_content when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
