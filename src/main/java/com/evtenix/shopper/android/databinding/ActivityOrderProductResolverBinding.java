/*
 * Turns the activity_order_product_resolver layout into one object with a typed field for each of
 * its fifteen named views. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each view by id in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup fails, bind throws a NullPointerException that names the first
 * missing id, and no binding object is created. After construction the fields are final, so the
 * binding keeps pointing at the views found during that one bind call.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityOrderProductResolverBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before this field
   * is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final FrameLayout callerFragmentContainer;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final TextView checkoutSubtitle;

  @NonNull
  public final TextView checkoutTitle;

  @NonNull
  public final FloatingActionButton footerFab;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout resolverBottomAreaContainer;

  @NonNull
  public final FrameLayout resolverContainer;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * its lookup returned non-null.
   */
  private ActivityOrderProductResolverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomSheetLayout bottomSheetLayout,
      @NonNull FrameLayout callerFragmentContainer, @NonNull Button checkoutButton,
      @NonNull TextView checkoutSubtitle, @NonNull TextView checkoutTitle,
      @NonNull FloatingActionButton footerFab, @NonNull ConstraintLayout footerLayout,
      @NonNull View footerLine, @NonNull TextView footerSubtitle, @NonNull TextView footerTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout resolverBottomAreaContainer,
      @NonNull FrameLayout resolverContainer, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.callerFragmentContainer = callerFragmentContainer;
    this.checkoutButton = checkoutButton;
    this.checkoutSubtitle = checkoutSubtitle;
    this.checkoutTitle = checkoutTitle;
    this.footerFab = footerFab;
    this.footerLayout = footerLayout;
    this.footerLine = footerLine;
    this.footerSubtitle = footerSubtitle;
    this.footerTitle = footerTitle;
    this.progressBar = progressBar;
    this.resolverBottomAreaContainer = resolverBottomAreaContainer;
    this.resolverContainer = resolverContainer;
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * Returns the same root object that was given to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityOrderProductResolverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderProductResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets LayoutInflater build the root's
    // LayoutParams for the parent's type. Attach stays false because with true, inflate would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_order_product_resolver, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderProductResolverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code below. id is
    // set right before each lookup, so at the break it holds the id that was missing. Lookups stop
    // at the first miss. For example, if checkout_button is absent, the three views before it were
    // found and the eleven after it are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      // This id is camel-cased, unlike the others, so a rename in the layout must keep exactly
      // this spelling.
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(R.id.bottomSheetLayout);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.caller_fragment_container;
      FrameLayout callerFragmentContainer = rootView.findViewById(R.id.caller_fragment_container);
      if (callerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      Button checkoutButton = rootView.findViewById(R.id.checkout_button);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.checkout_subtitle;
      TextView checkoutSubtitle = rootView.findViewById(R.id.checkout_subtitle);
      if (checkoutSubtitle == null) {
        break missingId;
      }

      id = R.id.checkout_title;
      TextView checkoutTitle = rootView.findViewById(R.id.checkout_title);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.footer_fab;
      FloatingActionButton footerFab = rootView.findViewById(R.id.footer_fab);
      if (footerFab == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = rootView.findViewById(R.id.footer_layout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_line;
      // Fetched as a plain View, so a view of any type with this id satisfies the check.
      View footerLine = rootView.findViewById(R.id.footer_line);
      if (footerLine == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      TextView footerSubtitle = rootView.findViewById(R.id.footer_subtitle);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = rootView.findViewById(R.id.footer_title);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resolver_bottom_area_container;
      ConstraintLayout resolverBottomAreaContainer = rootView.findViewById(R.id.resolver_bottom_area_container);
      if (resolverBottomAreaContainer == null) {
        break missingId;
      }

      id = R.id.resolver_container;
      FrameLayout resolverContainer = rootView.findViewById(R.id.resolver_container);
      if (resolverContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which keeps every public field
      // non-null.
      return new ActivityOrderProductResolverBinding((ConstraintLayout) rootView, appBarLayout,
          bottomSheetLayout, callerFragmentContainer, checkoutButton, checkoutSubtitle,
          checkoutTitle, footerFab, footerLayout, footerLine, footerSubtitle, footerTitle,
          progressBar, resolverBottomAreaContainer, resolverContainer, toolbarActionbar);
    }
    // getResourceName turns the last id that was set into its full package:type/entry name, which
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
