/*
 * Binds menu_item_recent_order_chat_badge, whose RelativeLayout root holds an account image and a
 * badge count TextView. inflate builds the tree without attaching it through the inflater,
 * optionally adds it to the parent, and passes it to bind; bind resolves both children by id and
 * builds the binding, throwing if either is absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class MenuItemRecentOrderChatBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAccount;

  @NonNull
  public final TextView textBadgeQuantity;

  private MenuItemRecentOrderChatBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageAccount, @NonNull TextView textBadgeQuantity) {
    this.rootView = rootView;
    this.imageAccount = imageAccount;
    this.textBadgeQuantity = textBadgeQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRecentOrderChatBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRecentOrderChatBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root; true would return parent,
    // and the RelativeLayout cast in bind would then be applied to parent instead.
    View root = inflater.inflate(R.layout.menu_item_recent_order_chat_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRecentOrderChatBadgeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.image_account;
      ImageView imageAccount = rootView.findViewById(id);
      if (imageAccount == null) {
        break missingId;
      }

      // text_badge_quantity is the same id MenuItemChatBadgeBinding looks up; findViewById
      // searches only beneath this root, so each layout resolves its own view.
      id = R.id.text_badge_quantity;
      TextView textBadgeQuantity = rootView.findViewById(id);
      if (textBadgeQuantity == null) {
        break missingId;
      }

      return new MenuItemRecentOrderChatBadgeBinding((RelativeLayout) rootView, imageAccount,
          textBadgeQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
