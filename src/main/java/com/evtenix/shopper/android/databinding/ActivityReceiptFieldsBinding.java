/*
 * Holds typed references to the views of the activity_receipt_fields layout. These are a
 * RelativeLayout root, the app bar and toolbar, a scroll view with a linear container, a progress
 * bar, a StepBarView.StepBarWrapper and a nested StepBarViewBinding. inflate creates the view tree
 * and passes its root to bind, which resolves the seven ids in turn and stops at the first one
 * that is absent. Only when every lookup succeeds is the holder constructed. Otherwise a
 * NullPointerException carrying the missing id's resource name is thrown.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.StepBarView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityReceiptFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StepBarView.StepBarWrapper stepsBarContainer;

  /**
   * Holds a second binding built over the steps_bar_view subtree, so that subtree's child views
   * are reached through this object rather than through raw lookups.
   */
  @NonNull
  public final StepBarViewBinding stepsBarView;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityReceiptFieldsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout linearLayoutContainer,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull StepBarView.StepBarWrapper stepsBarContainer,
      @NonNull StepBarViewBinding stepsBarView,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.linearLayoutContainer = linearLayoutContainer;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.stepsBarContainer = stepsBarContainer;
    this.stepsBarView = stepsBarView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot is false, so the view is added manually
    // below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_receipt_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptFieldsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls to the throw below, with id
    // still holding the lookup that failed. For example, if progressBar is absent, id is
    // R.id.progressBar, the two earlier lookups have already succeeded and the later ones never
    // run.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_container;
      LinearLayout linearLayoutContainer = rootView.findViewById(id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.steps_bar_container;
      StepBarView.StepBarWrapper stepsBarContainer = rootView.findViewById(id);
      if (stepsBarContainer == null) {
        break missingId;
      }

      id = R.id.steps_bar_view;
      // Fetched as a plain View because it is only handed to StepBarViewBinding.bind to build the
      // nested holder.
      View stepsBarView = rootView.findViewById(id);
      if (stepsBarView == null) {
        break missingId;
      }
      // This nested bind runs before the toolbar lookup, so it has already happened even when the
      // toolbar check below fails.
      StepBarViewBinding binding_stepsBarView = StepBarViewBinding.bind(stepsBarView);

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException. The nested binding, not the raw steps_bar_view, is what gets stored.
      return new ActivityReceiptFieldsBinding((RelativeLayout) rootView, appBarLayout,
          linearLayoutContainer, progressBar, scrollView, stepsBarContainer, binding_stepsBarView,
          toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
