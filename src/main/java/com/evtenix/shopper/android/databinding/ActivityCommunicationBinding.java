/*
 * Wraps the inflated communication layout so callers get its toolbar as a typed field instead of
 * looking it up each time. Both inflate overloads load the layout and pass the root to bind. bind
 * finds the one required child, casts the root to CoordinatorLayout, and throws a
 * NullPointerException naming the id if the child is absent. Instances hold only these view
 * references.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityCommunicationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCommunicationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params. The view is
    // added by hand below when requested, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_communication, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers asking to attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar id comes from the Intercom library's resources
      Toolbar toolbar = (Toolbar) rootView.findViewById(io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        id = io.intercom.android.R.id.toolbar;
        break missingId;
      }

      return new ActivityCommunicationBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
