/*
 * Holds the ConstraintLayout root of menu_item_chat_badge together with its image and badge count
 * views. Inflation runs through the three-argument inflate and then bind, which finds both
 * children by id and only then casts the root, so a missing child is reported before a wrong root
 * type is.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class MenuItemChatBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOrderSummary;

  @NonNull
  public final TextView textBadgeQuantity;

  private MenuItemChatBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOrderSummary, @NonNull TextView textBadgeQuantity) {
    this.rootView = rootView;
    this.imageOrderSummary = imageOrderSummary;
    this.textBadgeQuantity = textBadgeQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemChatBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemChatBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the inflater returns the layout root itself, and addView
    // attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.menu_item_chat_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemChatBadgeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when both children are missing the error names
      // image_order_summary, the first one checked.
      id = R.id.image_order_summary;
      ImageView imageOrderSummary = rootView.findViewById(id);
      if (imageOrderSummary == null) {
        break missingId;
      }

      id = R.id.text_badge_quantity;
      TextView textBadgeQuantity = rootView.findViewById(id);
      if (textBadgeQuantity == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only type check on the root and runs only after both
      // children were found.
      return new MenuItemChatBadgeBinding((ConstraintLayout) rootView, imageOrderSummary,
          textBadgeQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
