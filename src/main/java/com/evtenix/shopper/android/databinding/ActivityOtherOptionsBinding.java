/*
 * Binds the activity_other_options layout, whose root is a ConstraintLayout, to an app bar, a
 * fragment container, and a toolbar. The inflate overloads pass the inflated root to bind. bind
 * looks up the three views in order and builds the binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOtherOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout containerFragmentOtherOptions;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOtherOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout containerFragmentOtherOptions, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerFragmentOtherOptions = containerFragmentOtherOptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attach is false so that the returned view is this
    // layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.activity_other_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup searches only below this root, so the app_bar_layout id also used in other
    // layouts causes no clash. id keeps the last id searched, for the error below.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container_fragment_other_options;
      FrameLayout containerFragmentOtherOptions = rootView.findViewById(R.id.container_fragment_other_options);
      if (containerFragmentOtherOptions == null) {
        break missingId;
      }

      // This layout's toolbar uses the id toolbar, not toolbar_actionbar, so code that handles
      // several of these bindings cannot assume one toolbar id.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all three views were found; the cast requires a ConstraintLayout root.
      return new ActivityOtherOptionsBinding((ConstraintLayout) rootView, appBarLayout,
          containerFragmentOtherOptions, toolbar);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
