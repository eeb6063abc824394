/*
 * Wraps the activity_receipt_help_image layout, giving typed access to its CoordinatorLayout root,
 * a ViewPager, a CircleIndicator and a Toolbar. inflate builds the tree and hands it to bind. bind
 * checks the three ids in order and throws a NullPointerException naming the first missing one, so
 * a returned holder never has a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.evtenix.shopper.android.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityReceiptHelpImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityReceiptHelpImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager pager, @NonNull CircleIndicator pagerIndicator,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptHelpImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached; the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptHelpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since attachToRoot is false. The explicit addView
    // below attaches the view and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_receipt_help_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptHelpImageBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw, carrying the id that was not
    // found. For example, with pager present but pager_indicator absent, the message names
    // pager_indicator and the toolbar is never looked up.
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CircleIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reaching this line means all three views were found; the cast needs the layout root to be
      // a CoordinatorLayout.
      return new ActivityReceiptHelpImageBinding((CoordinatorLayout) rootView, pager,
          pagerIndicator, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
