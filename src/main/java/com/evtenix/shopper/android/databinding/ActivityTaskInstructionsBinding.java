/*
 * Connects the activity_task_instructions layout to typed references for its eleven required
 * views, and refuses to build if any of them is absent. Both inflate overloads end in bind, and
 * bind can also be called directly on a view tree the caller already holds. Bind looks each id up
 * under the root in a fixed order and wraps the progress container in its own
 * ProgressbarDefaultBinding. It calls the private constructor only after every lookup succeeds,
 * and the first id not found ends the search with an exception naming it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances are immutable: every field is final and set once by the constructor, so the references
 * stay tied to the tree they were bound from.
 */
public final class ActivityTaskInstructionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final Button buttonRetryReceipt;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout layoutErrorReceipt;

  /**
   * Holds a ProgressbarDefaultBinding built from the view with id progress_bar_container, not that
   * view itself.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final TextView textErrorMessageReceipt;

  @NonNull
  public final TextView textErrorTitleReceipt;

  @NonNull
  public final TextView textViewInstructions;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityTaskInstructionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull Button buttonRetryReceipt,
      @NonNull Button checkoutButton, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout layoutErrorReceipt,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull TextView textErrorMessageReceipt, @NonNull TextView textErrorTitleReceipt,
      @NonNull TextView textViewInstructions, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonRetryReceipt = buttonRetryReceipt;
    this.checkoutButton = checkoutButton;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.layoutErrorReceipt = layoutErrorReceipt;
    this.progressBarContainer = progressBarContainer;
    this.textErrorMessageReceipt = textErrorMessageReceipt;
    this.textErrorTitleReceipt = textErrorTitleReceipt;
    this.textViewInstructions = textViewInstructions;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind needs. The parent still supplies matching layout parameters, and attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_task_instructions, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskInstructionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.bottom_sheet_layout;
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.button_retry_receipt;
      Button buttonRetryReceipt = rootView.findViewById(id);
      if (buttonRetryReceipt == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      Button checkoutButton = rootView.findViewById(id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.layout_error_receipt;
      RelativeLayout layoutErrorReceipt = rootView.findViewById(id);
      if (layoutErrorReceipt == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.text_error_message_receipt;
      TextView textErrorMessageReceipt = rootView.findViewById(id);
      if (textErrorMessageReceipt == null) {
        break missingId;
      }

      id = R.id.text_error_title_receipt;
      TextView textErrorTitleReceipt = rootView.findViewById(id);
      if (textErrorTitleReceipt == null) {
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

      // The root must itself be a CoordinatorLayout; any other root class makes this cast throw
      // ClassCastException even after all lookups succeeded.
      return new ActivityTaskInstructionsBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          buttonRetryReceipt, checkoutButton, fab, footerLayout, layoutErrorReceipt,
          binding_progressBarContainer, textErrorMessageReceipt, textErrorTitleReceipt,
          textViewInstructions, toolbarActionbar);
    }
    // getResourceName yields a package:type/entry name, so a missing fab gives a message ending in
    // id/fab. A null from findViewById is always reported this way and never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
