/*
 * Binds the number-of-bags screen: a RecyclerView of bags, a CheckedTextView, a checkout Button
 * inside a footer LinearLayout, a FloatingActionButton, a BottomSheetLayout, a toolbar, and an
 * included progress bar section. bind walks eight ids in declaration order and wraps the progress
 * bar section in ProgressbarDefaultBinding. Only after all eight are found does it build the
 * binding. The first missing id aborts with a NullPointerException that names it. Once
 * construction succeeds, every public field is non-null and final, so callers need no null checks
 * on them.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityNumberOfBagsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final CheckedTextView ctvNoBags;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The included progress bar section is held as its own binding. Its inner views are reached
   * through this object, not by searching the root again.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recyclerViewBags;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityNumberOfBagsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull Button checkoutButton,
      @NonNull CheckedTextView ctvNoBags, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recyclerViewBags, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.checkoutButton = checkoutButton;
    this.ctvNoBags = ctvNoBags;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.progressBarContainer = progressBarContainer;
    this.recyclerViewBags = recyclerViewBags;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberOfBagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberOfBagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The view is attached afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_number_of_bags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberOfBagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_sheet_layout;
      // The lookups run in this fixed order. For example, if both fab and footer_layout are
      // missing, the exception names fab, because the block is left at the fourth check.
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      Button checkoutButton = rootView.findViewById(id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.ctv_no_bags;
      CheckedTextView ctvNoBags = rootView.findViewById(id);
      if (ctvNoBags == null) {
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

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The nested bind runs between the container check and the next lookup. A failure inside the
      // included layout therefore surfaces before recycler_view_bags is checked.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recycler_view_bags;
      RecyclerView recyclerViewBags = rootView.findViewById(id);
      if (recyclerViewBags == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new ActivityNumberOfBagsBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          checkoutButton, ctvNoBags, fab, footerLayout, binding_progressBarContainer,
          recyclerViewBags, toolbarActionbar);
    }
    // The message carries the resource name of the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
