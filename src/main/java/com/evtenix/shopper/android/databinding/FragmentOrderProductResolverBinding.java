/*
 * Binds a layout's tab strip and pager to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which finds both children by id and stores them
 * with the root. If either child is absent, bind throws instead of returning a partial object, so
 * every field of a returned instance is non-null.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtenix.shopper.android.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentOrderProductResolverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout productResolverTabLayout;

  @NonNull
  public final ViewPager productResolverViewPager;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentOrderProductResolverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout productResolverTabLayout, @NonNull ViewPager productResolverViewPager) {
    this.rootView = rootView;
    this.productResolverTabLayout = productResolverTabLayout;
    this.productResolverViewPager = productResolverViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderProductResolverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderProductResolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view. Attaching, when asked, happens on the next line, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_product_resolver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderProductResolverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.product_resolver_tab_layout;
      TabLayout productResolverTabLayout = (TabLayout) rootView.findViewById(id);
      if (productResolverTabLayout == null) {
        break missingId;
      }

      id = R.id.product_resolver_view_pager;
      ViewPager productResolverViewPager = (ViewPager) rootView.findViewById(id);
      if (productResolverViewPager == null) {
        break missingId;
      }

      return new FragmentOrderProductResolverBinding((ConstraintLayout) rootView,
          productResolverTabLayout, productResolverViewPager);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if the tab
    // layout was found but the pager was not, the message names product_resolver_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
