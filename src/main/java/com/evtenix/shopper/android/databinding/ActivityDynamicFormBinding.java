/*
 * Binds the activity_dynamic_form layout, exposing its start button, fragment container frame,
 * loading progress bar, start screen panel, instructions text and toolbar as final fields. Callers
 * either inflate through one of the inflate overloads, which end in bind, or call bind on a root
 * they already hold. bind checks the six views in a fixed order and throws naming the first one
 * that is absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityDynamicFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonStart;

  /**
   * Held as a plain FrameLayout; this binding places nothing inside it.
   */
  @NonNull
  public final FrameLayout contentRootFragment;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final LinearLayout startScreen;

  @NonNull
  public final TextView textViewInstructions;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityDynamicFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonStart, @NonNull FrameLayout contentRootFragment,
      @NonNull ProgressBar progressBarLoading, @NonNull LinearLayout startScreen,
      @NonNull TextView textViewInstructions, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.contentRootFragment = contentRootFragment;
    this.progressBarLoading = progressBarLoading;
    this.startScreen = startScreen;
    this.textViewInstructions = textViewInstructions;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own top view; attaching happens just
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dynamic_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicFormBinding bind(@NonNull View rootView) {
    int id;
    // Same pattern as the other bindings: set id, look up the view, break on null. A pass where
    // every view is found never reaches the throw.
    missingId: {
      id = R.id.button_start;
      Button buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.content_root_fragment;
      FrameLayout contentRootFragment = rootView.findViewById(id);
      if (contentRootFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.start_screen;
      LinearLayout startScreen = rootView.findViewById(id);
      if (startScreen == null) {
        break missingId;
      }

      id = R.id.textView_instructions;
      TextView textViewInstructions = rootView.findViewById(id);
      if (textViewInstructions == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // getRoot is declared to return CoordinatorLayout, so the root must be one; any other root
      // type makes this cast throw ClassCastException.
      return new ActivityDynamicFormBinding((CoordinatorLayout) rootView, buttonStart,
          contentRootFragment, progressBarLoading, startScreen, textViewInstructions,
          toolbarActionbar);
    }
    // Example: if everything up to start_screen is found but textView_instructions is not, id
    // holds R.id.textView_instructions and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
