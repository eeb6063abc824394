/*
 * Binds the shopper_info_loyalty_membership layout, keeping its ConstraintLayout root and four
 * required children, one ImageView and three TextViews, as fields. Both inflate overloads delegate
 * to bind. bind resolves each child by id in a fixed order and throws on the first one absent, so
 * no binding is ever built with a missing view.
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

public final class ShopperInfoLoyaltyMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names match the layout ids: imageView2 is found under R.id.imageView2, and the text view
   * fields match their ids in the same way.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ShopperInfoLoyaltyMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperInfoLoyaltyMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopperInfoLoyaltyMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. When attachToParent is true, parent must be
    // non-null because addView is called on it, and if bind fails afterwards the root stays
    // attached.
    View root = inflater.inflate(R.layout.shopper_info_loyalty_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperInfoLoyaltyMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so the throw after the block names the view whose
    // lookup ended it.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new ShopperInfoLoyaltyMembershipBinding((ConstraintLayout) rootView, imageView2,
          textView2, textView3, textView4);
    }
    // Reached only through a break; the message carries the full resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
