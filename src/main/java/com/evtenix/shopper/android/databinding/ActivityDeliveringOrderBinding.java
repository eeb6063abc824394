/*
 * Binds the delivering-order layout: a frame container, an included progress-bar layout and the
 * toolbar. The included layout becomes a nested binding rather than a raw view. Both inflate
 * overloads inflate detached, attach on request, and call bind. bind checks the container, wraps
 * the included root with ProgressbarDefaultBinding.bind, then checks the toolbar, throwing for the
 * first id not found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityDeliveringOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * This field holds the nested binding, not the view itself. The included root and its children
   * are reached through it.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityDeliveringOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarContainer = progressBarContainer;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveringOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveringOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delivering_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveringOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      // The included layout's root is fetched as a plain View, and only its presence is checked
      // here before it is handed to the nested binding.
      View progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        id = R.id.progress_bar_container;
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so any error it raises surfaces before a
      // missing toolbar would be reported.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        id = R.id.toolbar_actionbar;
        break missingId;
      }

      // The nested binding object is passed here, not the raw view found by
      // progress_bar_container.
      return new ActivityDeliveringOrderBinding((CoordinatorLayout) rootView, container,
          binding_progressBarContainer, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
