/*
 * Binds no_accepted_orders, a LinearLayout root holding a card and an order_accepted TextView.
 * inflate builds the tree and delegates to bind, which looks up the card, casts the root, then
 * looks up the TextView, throwing a NullPointerException that names the first missing id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class NoAcceptedOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout noAcceptedOrdersLayout;

  @NonNull
  public final TextView orderAccepted;

  private NoAcceptedOrdersBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout noAcceptedOrdersLayout, @NonNull TextView orderAccepted) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.noAcceptedOrdersLayout = noAcceptedOrdersLayout;
    this.orderAccepted = orderAccepted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAcceptedOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAcceptedOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's LinearLayout root; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.no_accepted_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAcceptedOrdersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // A missing card_view throws before the root's type is ever checked.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The root doubles as noAcceptedOrdersLayout; a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout noAcceptedOrdersLayout = (LinearLayout) rootView;

      // For example, with card_view present but order_accepted absent, id is left at
      // order_accepted and the message names that resource.
      id = R.id.order_accepted;
      TextView orderAccepted = rootView.findViewById(id);
      if (orderAccepted == null) {
        break missingId;
      }

      return new NoAcceptedOrdersBinding((LinearLayout) rootView, cardView, noAcceptedOrdersLayout,
          orderAccepted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
