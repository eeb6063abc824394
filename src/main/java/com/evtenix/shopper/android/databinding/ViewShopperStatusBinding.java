/*
 * Binds the shopper status layout to typed fields. These are a scan-products button image, a
 * circular account icon, name, status and badge text views, and a plain View for the status
 * indicator. inflate creates the layout and passes it to bind, which resolves all six children in
 * order. The binding is built only if each child is present; otherwise bind throws, naming the
 * first absent id. As a result, no field of a returned binding is null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewShopperStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMenuScanProducts;

  /**
   * findViewById returns whatever type is assigned, so if the layout element is not a
   * CircleImageView the failure is a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final CircleImageView shopperAccountIcon;

  @NonNull
  public final TextView shopperName;

  @NonNull
  public final TextView shopperStatus;

  @NonNull
  public final TextView textviewBadgeicon;

  /**
   * Held as a plain View, so only View methods such as background or visibility are available
   * without a cast.
   */
  @NonNull
  public final View viewStatus;

  private ViewShopperStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonMenuScanProducts, @NonNull CircleImageView shopperAccountIcon,
      @NonNull TextView shopperName, @NonNull TextView shopperStatus,
      @NonNull TextView textviewBadgeicon, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.buttonMenuScanProducts = buttonMenuScanProducts;
    this.shopperAccountIcon = shopperAccountIcon;
    this.shopperName = shopperName;
    this.shopperStatus = shopperStatus;
    this.textviewBadgeicon = textviewBadgeicon;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopperStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopperStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_shopper_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopperStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order is button, icon, name, status, badge, then status view. If the badge is
    // missing, for example, id is left at R.id.textview_badgeicon and the status view is never
    // searched.
    missingId: {
      id = R.id.button_menu_scan_products;
      ImageView buttonMenuScanProducts = rootView.findViewById(id);
      if (buttonMenuScanProducts == null) {
        break missingId;
      }

      id = R.id.shopper_account_icon;
      CircleImageView shopperAccountIcon = rootView.findViewById(id);
      if (shopperAccountIcon == null) {
        break missingId;
      }

      id = R.id.shopper_name;
      TextView shopperName = rootView.findViewById(id);
      if (shopperName == null) {
        break missingId;
      }

      id = R.id.shopper_status;
      TextView shopperStatus = rootView.findViewById(id);
      if (shopperStatus == null) {
        break missingId;
      }

      id = R.id.textview_badgeicon;
      TextView textviewBadgeicon = rootView.findViewById(id);
      if (textviewBadgeicon == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ViewShopperStatusBinding((ConstraintLayout) rootView, buttonMenuScanProducts,
          shopperAccountIcon, shopperName, shopperStatus, textviewBadgeicon, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
