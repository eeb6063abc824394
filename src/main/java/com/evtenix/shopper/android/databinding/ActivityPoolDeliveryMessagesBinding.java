/*
 * Gives typed access to the pool-delivery messages layout. Its views are an included action bar, a
 * reject-order card with its inner layout and disclaimer text, a NestedScrollView container, a
 * progress bar and the messages list. inflate builds R.layout.activity_pool_delivery_messages and
 * passes its root to bind. bind looks up seven ids in order, wraps the included action bar in its
 * own binding, and calls the private constructor. The first id that finds nothing ends binding
 * with a NullPointerException naming it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

/**
 * The payment, deliveries and go-to-branch bindings have CoordinatorLayout roots, but the root
 * here is a RelativeLayout.
 */
public final class ActivityPoolDeliveryMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionbarProductFieldsBinding actionbarProductFields;

  @NonNull
  public final CardView cardRejectOrder;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final LinearLayout layoutRejectOrder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final TextView textDisclaimerRejectOrder;

  private ActivityPoolDeliveryMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionbarProductFieldsBinding actionbarProductFields,
      @NonNull CardView cardRejectOrder, @NonNull NestedScrollView container,
      @NonNull LinearLayout layoutRejectOrder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewMessages,
      @NonNull TextView textDisclaimerRejectOrder) {
    this.rootView = rootView;
    this.actionbarProductFields = actionbarProductFields;
    this.cardRejectOrder = cardRejectOrder;
    this.container = container;
    this.layoutRejectOrder = layoutRejectOrder;
    this.progressBar = progressBar;
    this.recyclerViewMessages = recyclerViewMessages;
    this.textDisclaimerRejectOrder = textDisclaimerRejectOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoolDeliveryMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoolDeliveryMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root instead of the parent. parent
    // still decides the root's layout params.
    View root = inflater.inflate(R.layout.activity_pool_delivery_messages, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoolDeliveryMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out keeps id at the failed lookup, so the message below names that view. Only a
    // full pass reaches the return.
    missingId: {
      id = R.id.actionbar_product_fields;
      View actionbarProductFields = rootView.findViewById(id);
      if (actionbarProductFields == null) {
        break missingId;
      }
      // The action bar is an included layout. Its root is handed to
      // ActionbarProductFieldsBinding.bind, and the field keeps that result.
      ActionbarProductFieldsBinding binding_actionbarProductFields = ActionbarProductFieldsBinding.bind(actionbarProductFields);

      id = R.id.card_reject_order;
      CardView cardRejectOrder = (CardView) rootView.findViewById(id);
      if (cardRejectOrder == null) {
        break missingId;
      }

      // The same container id is cast to RelativeLayout and FrameLayout in other bindings here. In
      // this layout it must be a NestedScrollView, or the cast throws ClassCastException.
      id = R.id.container;
      NestedScrollView container = (NestedScrollView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_reject_order;
      LinearLayout layoutRejectOrder = (LinearLayout) rootView.findViewById(id);
      if (layoutRejectOrder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_messages;
      RecyclerView recyclerViewMessages = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.text_disclaimer_reject_order;
      TextView textDisclaimerRejectOrder = (TextView) rootView.findViewById(id);
      if (textDisclaimerRejectOrder == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ActivityPoolDeliveryMessagesBinding((RelativeLayout) rootView,
          binding_actionbarProductFields, cardRejectOrder, container, layoutRejectOrder,
          progressBar, recyclerViewMessages, textDisclaimerRejectOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
