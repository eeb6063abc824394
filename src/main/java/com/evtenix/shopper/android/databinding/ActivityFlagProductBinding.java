/*
 * Binds the flag-product layout, rooted in a CoordinatorLayout, to typed references for its list
 * and its toolbar. inflate builds the tree from R.layout.activity_flag_product and hands it to
 * bind, which either returns a binding with both views found or throws naming the first missing
 * id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityFlagProductBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView flagsList;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityFlagProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView flagsList, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.flagsList = flagsList;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlagProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlagProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned for bind;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_flag_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlagProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // flagsList is checked before toolbarActionbar, so when both are missing the error names
    // flags_list.
    missingId: {
      id = R.id.flags_list;
      ListView flagsList = (ListView) rootView.findViewById(id);
      if (flagsList == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CoordinatorLayout.
      return new ActivityFlagProductBinding((CoordinatorLayout) rootView, flagsList,
          toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
