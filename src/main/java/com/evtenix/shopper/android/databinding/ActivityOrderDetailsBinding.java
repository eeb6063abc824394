/*
 * Binds the order details screen: a toolbar inside an AppBarLayout, a TabLayout with a ViewPager,
 * a checkout Button, a plain View used as an anchor, and an included progress bar section. bind
 * checks seven ids in declaration order and wraps the progress bar section in
 * ProgressbarDefaultBinding. It then passes everything with the RelativeLayout root to the private
 * constructor. The first id that is not found stops the lookups and raises NullPointerException
 * with its resource name. The tabs and pager are only referenced here; nothing in this class links
 * them, so any such wiring is done by the caller.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget class may carry this id in the layout.
   */
  @NonNull
  public final View anchorDropdown;

  @NonNull
  public final AppBarLayout appbarOrderDetails;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final TabLayout tabsProducts;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull View anchorDropdown, @NonNull AppBarLayout appbarOrderDetails,
      @NonNull Button checkoutButton, @NonNull ViewPager pager,
      @NonNull ProgressbarDefaultBinding progressBarContainer, @NonNull TabLayout tabsProducts,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.anchorDropdown = anchorDropdown;
    this.appbarOrderDetails = appbarOrderDetails;
    this.checkoutButton = checkoutButton;
    this.pager = pager;
    this.progressBarContainer = progressBarContainer;
    this.tabsProducts = tabsProducts;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params. The view is added to it afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.anchor_dropdown;
      // Because the variable is a plain View, this lookup accepts whatever class sits under this
      // id. The typed lookups that follow also throw ClassCastException when the class does not
      // match.
      View anchorDropdown = rootView.findViewById(id);
      if (anchorDropdown == null) {
        break missingId;
      }

      id = R.id.appbar_order_details;
      AppBarLayout appbarOrderDetails = rootView.findViewById(id);
      if (appbarOrderDetails == null) {
        break missingId;
      }

      // The search is limited to this rootView's subtree. The same id used in another screen's
      // layout does not interfere, as long as both layouts are not in this one tree.
      id = R.id.checkout_button;
      Button checkoutButton = rootView.findViewById(id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The nested bind runs before tabs_products is checked. An exception from the included
      // layout therefore ends bind before the remaining lookups.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.tabs_products;
      TabLayout tabsProducts = rootView.findViewById(id);
      if (tabsProducts == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root class fails here with
      // ClassCastException.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, anchorDropdown,
          appbarOrderDetails, checkoutButton, pager, binding_progressBarContainer, tabsProducts,
          toolbarActionbar);
    }
    // id still holds the id whose lookup failed, so the resource name in the message points
    // straight at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
