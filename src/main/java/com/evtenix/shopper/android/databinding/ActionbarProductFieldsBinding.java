/*
 * Binds the views of the product fields action bar layout to typed fields, so callers avoid
 * repeated lookups. Callers either inflate the layout, which then passes the new root to bind, or
 * bind a view that is already inflated. In both cases the result holds the root and four child
 * views. bind fails fast with a NullPointerException that names the first absent view ID, so a
 * layout that drops or renames one of these views breaks when it is bound rather than later.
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

public final class ActionbarProductFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageSaveForLater;

  /**
   * This is not a child lookup: bind sets it to the root view, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout layoutActionbarProducts;

  @NonNull
  public final TextView textHeaderSubtitle;

  @NonNull
  public final TextView textHeaderTitle;

  private ActionbarProductFieldsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView imageSaveForLater,
      @NonNull RelativeLayout layoutActionbarProducts, @NonNull TextView textHeaderSubtitle,
      @NonNull TextView textHeaderTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageSaveForLater = imageSaveForLater;
    this.layoutActionbarProducts = layoutActionbarProducts;
    this.textHeaderSubtitle = textHeaderSubtitle;
    this.textHeaderTitle = textHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarProductFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarProductFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so parent must be non-null when
    // attachToParent is true. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.actionbar_product_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarProductFieldsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_save_for_later;
      ImageView imageSaveForLater = rootView.findViewById(id);
      if (imageSaveForLater == null) {
        break missingId;
      }

      // The layout root itself fills this field, so no lookup is made; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout layoutActionbarProducts = (RelativeLayout) rootView;

      id = R.id.text_header_subtitle;
      TextView textHeaderSubtitle = rootView.findViewById(id);
      if (textHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      TextView textHeaderTitle = rootView.findViewById(id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      return new ActionbarProductFieldsBinding((RelativeLayout) rootView, imageBack,
          imageSaveForLater, layoutActionbarProducts, textHeaderSubtitle, textHeaderTitle);
    }
    // id still holds the ID whose lookup returned null, and it is turned here into that view's
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
