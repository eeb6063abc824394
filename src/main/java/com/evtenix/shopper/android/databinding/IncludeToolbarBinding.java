/*
 * Wraps the include_toolbar layout. Either inflate overload builds the view tree, and bind finds
 * the one child with id toolbar_actionbar and pairs it with the root, which must be an
 * AppBarLayout. Callers reach the toolbar through the public field and the root through getRoot.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbarActionbar;

  private IncludeToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the call returns the
    // layout's own root rather than the parent, which bind can then cast; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an AppBarLayout.
      return new IncludeToolbarBinding((AppBarLayout) rootView, toolbarActionbar);
    }
    // Reached only after a break, with id still holding the id that failed; getResourceName
    // renders it as a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
