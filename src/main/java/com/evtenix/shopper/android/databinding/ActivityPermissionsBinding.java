/*
 * Gives typed access to the permissions layout's loading ProgressBar, TabLayout and ViewPager2.
 * inflate builds R.layout.activity_permissions and passes the root to bind. bind finds the three
 * views by id and hands them to the private constructor. The first view not found ends binding
 * with a NullPointerException that names its id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtenix.shopper.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TabLayout tlCircleIndicator;

  @NonNull
  public final ViewPager2 vpPermissions;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TabLayout tlCircleIndicator,
      @NonNull ViewPager2 vpPermissions) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tlCircleIndicator = tlCircleIndicator;
    this.vpPermissions = vpPermissions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind gets the inflated root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is
    // reported: pb_loading, then tl_circle_indicator, then vp_permissions.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tl_circle_indicator;
      TabLayout tlCircleIndicator = (TabLayout) rootView.findViewById(id);
      if (tlCircleIndicator == null) {
        break missingId;
      }

      id = R.id.vp_permissions;
      ViewPager2 vpPermissions = (ViewPager2) rootView.findViewById(id);
      if (vpPermissions == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, pbLoading,
          tlCircleIndicator, vpPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
