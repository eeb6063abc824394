/*
 * Binds the activity_samplings layout: a CoordinatorLayout screen with an app bar, toolbar and
 * title, a RecyclerView, a footer with a finish-trip button, a floating action button, a
 * BottomSheetLayout from the fabtransitionlayout library and an included progress layout. inflate
 * builds the tree and passes its root to bind, which resolves nine views by ID in field order. It
 * creates the binding only when all nine are found. The fields are final and set once in the
 * private constructor, so each binding keeps the view references found at bind time.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySamplingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as the library's BottomSheetLayout, so the view found under bottom_sheet_layout must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Button finishTheTripButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivitySamplingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomSheetLayout bottomSheetLayout,
      @NonNull FloatingActionButton fab, @NonNull Button finishTheTripButton,
      @NonNull LinearLayout footerLayout, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.fab = fab;
    this.finishTheTripButton = finishTheTripButton;
    this.footerLayout = footerLayout;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySamplingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySamplingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params from it and still
    // returns the inflated root. Attaching then happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_samplings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamplingsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so on a break id names the missing view. For example,
    // it is R.id.fab when the app bar and bottom sheet exist but no fab does.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.finish_the_trip_button;
      Button finishTheTripButton = rootView.findViewById(id);
      if (finishTheTripButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The included progress layout is bound only once its container is found.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      return new ActivitySamplingsBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomSheetLayout, fab, finishTheTripButton, footerLayout, binding_progressBarContainer,
          recyclerView, textViewTitle, toolbarActionbar);
    }
    // The full resource name, such as <package>:id/fab, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
