/*
 * Binds fragment_products, a RelativeLayout with an empty-state text, a ListView and a banner view
 * of the app's own class. inflate loads the layout detached and passes the root to bind. bind
 * checks the three ids in field order and throws with the name of the first missing one.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ConsiderationBannerView;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView itemsList;

  /**
   * The lookup in bind assigns straight to this class, so a view of another class under that id
   * throws ClassCastException there instead of yielding null.
   */
  @NonNull
  public final ConsiderationBannerView layoutBannerConsideration;

  private FragmentProductsBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull ListView itemsList,
      @NonNull ConsiderationBannerView layoutBannerConsideration) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.itemsList = itemsList;
    this.layoutBannerConsideration = layoutBannerConsideration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root that bind casts, rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing id breaks out before the constructor; e.g. with items_list absent, emptyText is
    // found, then id becomes R.id.items_list and the throw names it.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.items_list;
      ListView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.layout_banner_consideration;
      ConsiderationBannerView layoutBannerConsideration = rootView.findViewById(id);
      if (layoutBannerConsideration == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new FragmentProductsBinding((RelativeLayout) rootView, emptyText, itemsList,
          layoutBannerConsideration);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
